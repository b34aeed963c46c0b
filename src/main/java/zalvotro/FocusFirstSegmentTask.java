/*
 * Runnable queued by AccessCodePanel.setFocus that selects the first segment's text and focuses
 * that segment.
 */
package zalvotro;

final class FocusFirstSegmentTask implements Runnable {
  private AccessCodePanel panel;

  FocusFirstSegmentTask(AccessCodePanel panel) {
    this.panel = panel;
  }

  public final void run() {
    panel.codeFields[0].selectAll();
    panel.codeFields[0].requestFocus();
  }
}
