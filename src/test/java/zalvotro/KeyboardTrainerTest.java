package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.concurrent.ExecutorService;

import javax.swing.JDialog;

import org.junit.Test;

/**
 * The tool bar's Keyboard Trainer: a clicked or typed key flashes in its home-row finger's
 * colour until another key is chosen; with Shift the opposite Shift key is held with it; closing
 * ends the flashing.
 */
public class KeyboardTrainerTest {

	@Test
	public void clickedOrTypedKeyFlashesItsReach() throws Exception {
		startStandalone(null);
		click(AppState.mainFrame.getJMenuBar(), "Open Keyboard Trainer - Learn home row keys and key reaches");
		JDialog trainer = waitDialog("Keyboard Trainer");
		KeyboardPanel keyboard = onEdt(() -> find(trainer, KeyboardPanel.class, k -> true));
		KeyButton q = keyboard.keys[15], u = keyboard.keys[21], a = keyboard.keys[29], j = keyboard.keys[35];

		// Q is reached from A: it flashes in A's colour, again and again.
		click(trainer, "Q");
		waitFor(() -> q.getFaceColor().equals(a.getFaceColor()));
		ExecutorService reachOfQ = keyboard.executor;
		waitFor(() -> q.getFaceColor().equals(Color.white));
		waitFor(() -> q.getFaceColor().equals(a.getFaceColor()));

		// Typing U stops Q and flashes U in the colour of J, its home key.
		onEdt(() -> {
			q.dispatchEvent(new KeyEvent(q, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_U, 'u'));
			return null;
		});
		waitFor(reachOfQ::isTerminated);
		assertEquals(Color.white, q.getFaceColor());
		waitFor(() -> u.getFaceColor().equals(j.getFaceColor()));

		// Shift and Q: the right Shift key (52) is held for a left-hand key.
		onEdt(() -> {
			q.dispatchEvent(new KeyEvent(q, KeyEvent.KEY_PRESSED, 0, InputEvent.SHIFT_MASK, KeyEvent.VK_Q, 'Q'));
			return null;
		});
		waitFor(() -> keyboard.keys[52].getFaceColor().equals(Color.blue));
		assertEquals(Color.white, keyboard.keys[41].getFaceColor());

		ExecutorService reach = keyboard.executor;
		close(trainer);
		waitFor(() -> !trainer.isDisplayable());
		assertNull(keyboard.executor);
		waitFor(reach::isTerminated);
		assertEquals(Color.white, keyboard.keys[52].getFaceColor());
	}
}
