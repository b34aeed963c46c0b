/*
 * On submit, marks the timer button as clicked and checks whether to save the effort. Lessons of a
 * type other than PR then reset the screen; PR lessons end the timing instead.
 */
package zalvotro;

import dalbevik.value.ScoreObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LessonSubmitAction implements ActionListener {
  private LessonScreen lessonScreen;

  LessonSubmitAction(LessonScreen lessonScreen) {
    this.lessonScreen = lessonScreen;
  }


  @Override
  public final void actionPerformed(ActionEvent ae) {
    lessonScreen.timerButton.setButtonClicked(true);
    lessonScreen.checkToSaveEffort();
    if (lessonScreen.lesson.getType() != ScoreObject.PR) {
      lessonScreen.resetLessonScreen();
    } else {
      lessonScreen.timingEnded();
    }
  }
}
