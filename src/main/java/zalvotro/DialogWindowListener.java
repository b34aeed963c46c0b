/*
 * Links the lesson dialog's window events to it: opening highlights the selected intro tab, and
 * closing goes through closeWindow(true).
 */
package zalvotro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogWindowListener extends WindowAdapter {

  private LessonDialog dialog;

  DialogWindowListener(LessonDialog dialog) {
    this.dialog = dialog;
  }
  public final void windowOpened(WindowEvent we) {
    LessonUtil.highlightSelectedTab(dialog.introPanel);
  }
  public final void windowClosing(WindowEvent we) {
    dialog.closeWindow(true);
  }
}
