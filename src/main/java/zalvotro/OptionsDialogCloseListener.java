/*
 * Disposes the options dialog it was given when that window's close is requested.
 */
package zalvotro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class OptionsDialogCloseListener extends WindowAdapter {
  private OptionsDialog dialog;

  OptionsDialogCloseListener(OptionsDialog dialog) {
    this.dialog = dialog;
  }

  public final void windowClosing(WindowEvent we) {
    dialog.dispose();
  }
}
