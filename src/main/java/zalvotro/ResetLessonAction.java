/*
 * Action listener that resets the lesson screen directly, without the save check the submit action
 * makes.
 */
package zalvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetLessonAction implements ActionListener {
  private LessonScreen lessonScreen;

  ResetLessonAction(LessonScreen lessonScreen) {
    this.lessonScreen = lessonScreen;
  }

  @Override
  public final void actionPerformed(ActionEvent ae) {
    lessonScreen.resetLessonScreen();
  }
}
