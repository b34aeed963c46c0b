/*
 * Passes each key typed in the time-out field to LessonUtil.restrictKeyToDigits, keeping nothing
 * from its constructor argument.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TimeoutKeyListener extends KeyAdapter {

    TimeoutKeyListener(OptionsPanel owner) {
        /* no instance variables to initialize */
    }

    public final void keyTyped(KeyEvent e) { LessonUtil.restrictKeyToDigits(e);}
}
