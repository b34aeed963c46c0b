/*
 * Countdown bound to a lesson screen. Finishing ends the timing, while a timeout stops the timer,
 * checks whether to save the effort and resets the screen, in that order.
 */
package zalvotro;

final class TimedLessonTask extends CountdownTask {
  private LessonScreen lessonScreen;

  public TimedLessonTask(LessonScreen lessonScreen, AppState app, TimerButton
      timerButton, int seconds) {
    super(app, timerButton, seconds);
    this.lessonScreen = lessonScreen;

  }


  @Override
  public final void onFinished() {
    lessonScreen.timingEnded();
  }

  @Override
  public final void onTimeout() {
    stopTimer();
    lessonScreen.checkToSaveEffort();

    lessonScreen.resetLessonScreen();
  }
}
