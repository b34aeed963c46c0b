/*
 * Passes each typed key to LessonUtil.restrictKeyToDigits; the dialog given to the constructor is
 * ignored.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DetailFieldKeyListener extends KeyAdapter {
    DetailFieldKeyListener(EditScoreDialog dialog) {
        super();
    }
    
    @Override
    public final void keyTyped(KeyEvent e) {
        LessonUtil.restrictKeyToDigits(e);
    }
}
