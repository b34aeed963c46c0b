package zalvotro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener2 extends WindowAdapter {
  private OptionsDialog dialog;

  DialogCloseListener2(OptionsDialog dialog) {
    this.dialog = dialog;
  }

  public final void windowClosing(WindowEvent we) {
    dialog.dispose();
  }
}
