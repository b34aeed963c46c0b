/*
 * Key listener that hands each typed key event to LessonUtil.restrictKeyToDigits.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class InputFilterListener extends KeyAdapter{
	InputFilterListener(final ProfileSettingsPanel panel){}
	
	public final void keyTyped(final KeyEvent e){
		LessonUtil.restrictKeyToDigits(e);
	}
}
