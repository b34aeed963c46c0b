/*
 * Switches a heading button's cursor to the hand cursor whenever the mouse enters it; the panel
 * argument is accepted but not stored.
 */
package zalvotro;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class HeadingCursorListener extends MouseAdapter {
    private HeadingButton button;
    
    HeadingCursorListener(SetupPanel panel, HeadingButton button) {
        super();
        this.button = button;
    }
    
    public final void mouseEntered(MouseEvent e) {
        this.button.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
}
