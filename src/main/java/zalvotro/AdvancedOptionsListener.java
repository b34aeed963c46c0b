/*
 * Opens the owning OptionsPanel's advanced options dialog by calling advancedDialog.showMe
 * whenever the Advanced Options button fires.
 */
package zalvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AdvancedOptionsListener implements ActionListener {

    private OptionsPanel owner;
    
    AdvancedOptionsListener(OptionsPanel owner) {
       this.owner = owner; 
    }
    
    public final void actionPerformed(ActionEvent ae) {
        owner.advancedDialog.showMe();
        }
}
