package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class AccuracyFieldKeyListener extends KeyAdapter {
    AccuracyFieldKeyListener(EditScoreDialog panel) {
        super();
    }
    
    @Override
    public final void keyTyped(KeyEvent e) {
        LessonUtil.restrictKeyToDigits(e);
    }
}
