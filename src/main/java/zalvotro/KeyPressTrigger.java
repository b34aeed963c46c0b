package zalvotro;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * Keeps a countdown alive while the user types. Building one marks the countdown as having a
 * key trigger attached, which starts its idle count.
 */
public final class KeyPressTrigger implements KeyListener {
	private CountdownTask ct;
	
	public KeyPressTrigger(CountdownTask ct) {
		this.ct = ct;
		ct.keyTriggerAttached = true;
	}
	
	/**
	 * Key codes are read on key press, since typed events carry no key code.
	 */
	@Override
	public void keyTyped(KeyEvent e) {
	}
	
	// The countdown is reset if a keyPressed event occurs that is a:
	// ENTER, TAB, SPACEBAR, letter, number pad key
	// or any of the punctuation or other key characters
	@Override
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER
			|| keyCode == KeyEvent.VK_TAB
			|| keyCode == KeyEvent.VK_EQUALS
			|| keyCode == KeyEvent.VK_QUOTE) {
				ct.resetCountdown();
		} else if (keyCode == KeyEvent.VK_SPACE) {
			ct.resetCountdown();
		} else if (keyCode >= KeyEvent.VK_COMMA && keyCode <= KeyEvent.VK_SEMICOLON) {
			ct.resetCountdown();
		} else if (keyCode >= KeyEvent.VK_A && keyCode <= KeyEvent.VK_Z) {
			ct.resetCountdown();
		} else if (keyCode >= KeyEvent.VK_OPEN_BRACKET && keyCode <= KeyEvent.VK_CLOSE_BRACKET) {
			ct.resetCountdown();
		} else if (keyCode >= KeyEvent.VK_NUMPAD0 && keyCode <= KeyEvent.VK_DIVIDE) {
			ct.resetCountdown();
		} 
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

} // end KeyPressTrigger class
