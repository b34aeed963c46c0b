/*
 * Filters keystrokes in EditScoreDialog's score and error fields by handing each typed key to
 * LessonUtil.restrictKeyToDigits.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ScoreFieldKeyListener extends KeyAdapter {
    ScoreFieldKeyListener(EditScoreDialog dialog) {
        super();
    }
    
    @Override
    public final void keyTyped(KeyEvent e) {
        LessonUtil.restrictKeyToDigits(e);
    }
}
