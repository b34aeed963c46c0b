/*
 * Runnable that moves keyboard focus to the lesson text area, then sets the font slider to the
 * user's saved font size.
 */
package zalvotro;

final class ApplyFontSizeTask implements Runnable {
  private LessonScreen lessonScreen;

  ApplyFontSizeTask(LessonScreen lessonScreen) {
    this.lessonScreen = lessonScreen;
  }

  @Override
  public final void run() {
    lessonScreen.exercisePane.textArea.requestFocus();
    lessonScreen.fontSlider.setValue(AppState.userProperties.getFontSize());
  }
}
