package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;
import static zalvotro.SetupSteps.startWithCompletedSetup;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Test;

import dalbevik.value.ScoreObject;

/**
 * The Introduction from the main menu: its typing steps, the practice timing of step 8 and the
 * progress report of step 9 that shows the timing's score.
 */
public class IntroductionTest {

	@Test
	public void stepsPracticeTimingAndReport() throws Exception {
		startWithCompletedSetup();
		click(AppState.mainMenu, "Introduction");
		LessonDialog intro = (LessonDialog) waitWindow(w -> w instanceof LessonDialog);
		IntroTabbedPane steps = intro.introPanel;

		// Step 4 takes only the next key of its line; a wrong key is kept out.
		onEdt(() -> { steps.setSelectedIndex(3); return null; });
		JTextArea line = onEdt(() -> find((Container) steps.getComponentAt(3), JTextArea.class, JTextArea::isEditable));
		type(line, "j jx j");
		assertEquals("j j j", onEdt(line::getText));
		// Shift alone is no wrong key; the line's last key stays in, and the key after it starts over.
		onEdt(() -> { line.dispatchEvent(new KeyEvent(line, KeyEvent.KEY_PRESSED, 0, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED)); return null; });
		assertTrue(onEdt(line::isEditable));
		type(line, " jj jjj jj jjj j jjj j jj j jjj j j j");
		assertEquals("j j j jj jjj jj jjj j jjj j jj j jjj j j j", onEdt(line::getText));
		type(line, "j");
		assertEquals("", onEdt(line::getText));

		// Step 5: Enter ends a column's line and the next column takes the typing.
		onEdt(() -> { steps.setSelectedIndex(4); return null; });
		Container step5 = (Container) steps.getComponentAt(4);
		JTextArea first = onEdt(() -> find(step5, JTextArea.class, JTextArea::isEditable));
		JTextArea second = onEdt(() -> find(step5, JTextArea.class, a -> a.isEditable() && a != first));
		waitFor(first::hasFocus);
		type(first, "jj\njj\njj\njj\njj\njj\njj\njj\n");
		waitFor(second::hasFocus);

		// Step 6: a line left part way starts afresh once the last line has cleared the lines.
		onEdt(() -> { steps.setSelectedIndex(5); return null; });
		List<JTextArea> rows = onEdt(() -> {
			List<JTextArea> areas = ProgramDriver.all((Container) steps.getComponentAt(5), JTextArea.class);
			areas.removeIf(a -> !a.isEditable());
			return areas;
		});
		for (int i = 0; i < 3; i++) {
			JTextArea row = rows.get(i);
			onEdt(() -> row.requestFocusInWindow());
			waitFor(row::hasFocus);
			type(row, i == 0 ? "aa ss" : i == 1 ? "jj kk ll ;; jj kk ll ;; jj kk ll ;;\n" : "aa ss dd ff jj kk ll ;; aa ss dd ff\n");
		}
		waitFor(rows.get(0)::hasFocus);
		type(rows.get(0), "aa ss dd ff aa ss dd ff aa ss dd ff");
		assertEquals("aa ss dd ff aa ss dd ff aa ss dd ff", onEdt(rows.get(0)::getText));

		// Step 8: the window holds the whole practice screen; the first key starts the practice
		// timing of lesson 1, line 1.
		onEdt(() -> { steps.setSelectedIndex(7); return null; });
		LessonScreen practice = steps.practiceScreen;
		waitFor(() -> ProgramDriver.inView(practice));
		assertEquals(30, practice.line.getLineSeconds());
		assertNull(practice.timingTask);
		type(practice.exercisePane.textArea, "asdf jkl; asdf jkl; fdsa ;lkj ");
		// 30 characters in 30 seconds are 12 words a minute.
		runOut(practice.timingTask);
		assertFalse(onEdt(practice.exercisePane.textArea::isEditable));
		assertEquals(12, AppState.getStudentFile().getScoreFile().getLineScoreObjects(0, 0, ScoreObject.REG)[0].getScore());

		// Step 9: the progress report shows the score for lesson 1, line 1.
		onEdt(() -> { steps.setSelectedIndex(8); return null; });
		waitFor(() -> find((Container) steps.getComponentAt(8), JLabel.class,
				l -> l.isShowing() && l.getText() != null && l.getText().startsWith("12/")) != null);

		close(intro);
		waitFor(() -> !intro.isDisplayable());
		assertNull(practice.timingTask);
		assertTrue(onEdt(practice.exercisePane.textArea::isEditable));
	}
}
