/*
 * Forwards focus gained by a setup panel to its setFocus method, so each subclass chooses which
 * field gets focus.
 */
package zalvotro;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class SetupFocusListener extends FocusAdapter {
    private SetupPanel panel;
    
    SetupFocusListener(SetupPanel panel) {
        super();
        this.panel = panel;
    }
    
    public void focusGained(FocusEvent e) {
        panel.setFocus();
    }
}
