/*
 * Routes a setup dialog's window events: closing calls closeWindow, which saves and disposes only
 * once setup is complete, and opening highlights the selected tab and focuses it.
 */
package zalvotro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class SetupWindowListener extends WindowAdapter {
    private SetupDialog dialog;
    
    SetupWindowListener(SetupDialog dialog) {
        super();
        this.dialog = dialog;
    }
    
    public final void windowClosing(WindowEvent e) { 
        dialog.closeWindow();
    }
    
    public final void windowOpened(WindowEvent e) {
        LessonUtil.highlightSelectedTab(dialog.tabPanel);
        dialog.setFocus();
    }
}
