/*
 * Opens an HTML message dialog titled "Profile help" that shows the help text stored on a heading
 * button, each time that button fires an action.
 */
package zalvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HeadingHelpListener implements ActionListener {
    
    private HeadingButton button;
    
    HeadingHelpListener(SetupPanel panel, HeadingButton button) {
        this.button = button;
    }
    
    public final void actionPerformed(ActionEvent e) {
        HtmlMessageDialog helpDialog = new HtmlMessageDialog("Profile help",
                button.getButtonDesc());
        helpDialog.setVisible(true);
    }
}
