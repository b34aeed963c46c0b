/*
 * Forwards the window-closing event of the dialog it was built with to that dialog's closeWindow,
 * so flashing stops before the dialog is disposed.
 */
package zalvotro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener extends WindowAdapter
{
    private KeyboardDialog dialog;


    DialogCloseListener(KeyboardDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public final void windowClosing(WindowEvent evt)
    {
        dialog.closeWindow();
    }

}
