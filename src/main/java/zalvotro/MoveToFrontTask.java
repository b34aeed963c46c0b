/*
 * Runnable that asks the applet to bring its frame to the front.
 */
package zalvotro;

final class MoveToFrontTask implements Runnable {
  private StartApplet applet;

  MoveToFrontTask(StartApplet applet) {
    this.applet = applet;
  }

  @Override
  public final void run() {
    applet.moveFrameToFront();
  }
}
