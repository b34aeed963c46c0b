/*
 * Drives the lesson window end to end through ProgramDriver. It opens the window on a fresh
 * working folder and checks the order of the tree rows. It then types three timings into the first
 * line of lesson 1 and runs each timer out. After each timing it reads the saved score, the tab
 * icon, the error count and the highlights.
 */
package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitFor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.Test;

import dalbevik.value.ScoreFile;
import dalbevik.value.ScoreObject;

/**
 * The lesson window: the course tree, one tab per line, a timed line scored and saved, its tab
 * marked, Take Again, and the errors marked in the typing.
 */
public class LessonWindowTest {

	@Test
	public void lessonLineIsTimedScoredAndMarked() throws Exception {
		// Null makes the program start in a new temporary folder.
		LessonFrame window = LessonSteps.start(null);
		List<String> rows = onEdt(() -> {
			List<String> paths = new ArrayList<String>();
			for (int r = 0; r < window.lessonTree.getRowCount(); r++)
				paths.add(window.lessonTree.getPathForRow(r).toString());
			return paths;
		});
		assertEquals("[Lessons, Course Entry]", rows.get(0));
		assertTrue(rows.contains("[Lessons, Alphabetic Keys, 1 - Home Row]"));
		assertTrue(rows.contains("[Lessons, Proof Reading Lessons, 1 - Proof Reading #1]"));
		assertEquals("[Lessons, Course Exit]", rows.get(rows.size() - 1));

		LessonScreen screen = LessonSteps.choose(window, "1 - Home Row");
		JTabbedPane tabs = onEdt(() -> find(window, JTabbedPane.class, t -> true));
		// There is one tab more than the lesson has lines; tab 1 is the first line's tab and has
		// no icon until a timing is saved.
		assertEquals(1 + screen.lesson.getNumberOfLines(), (int) onEdt(tabs::getTabCount));
		assertNull(onEdt(() -> tabs.getIconAt(1)));

		type(screen.exercisePane.textArea, "asdf jkl; asdf jkl; fdsa ;lkj fdsa ;lkj");
		// Typing has started a timing task.
		assertNotNull(screen.timingTask);
		runOut(screen.timingTask);
		ScoreFile scores = AppState.getStudentFile().getScoreFile();
		// 39 characters in 30 seconds are 15 words a minute.
		assertEquals(15, scores.getLineScoreObject(0, 0, 0, ScoreObject.REG).getScore());
		assertEquals(0, scores.getLineScoreObject(0, 0, 0, ScoreObject.REG).getErrorCount());
		assertSame(AppState.programGraphics.completedLineIcon, onEdt(() -> tabs.getIconAt(1)));

		// Yes takes the line again; the test waits for the text to be cleared and for no timing to
		// be running before typing.
		click(screen, "Yes");
		waitFor(() -> screen.exercisePane.textArea.getText().isEmpty() && screen.timingTask == null);
		// Two slips, jkk for jkl and ;lkk for ;lkj, and each is marked with a non-empty highlight.
		type(screen.exercisePane.textArea, "asdf jkk; asdf jkl; fdsa ;lkj fdsa ;lkk");
		runOut(screen.timingTask);
		assertEquals(2, screen.currentScore.getErrorCount());
		assertEquals(2, (long) onEdt(() -> Arrays.stream(screen.exercisePane.textArea.getHighlighter().getHighlights())
				.filter(h -> h.getEndOffset() > h.getStartOffset()).count()));
		// The setup allows no errors, so this timing is not saved.
		assertEquals(0, scores.getLineScoreObject(0, 0, 1, ScoreObject.REG).getScore());

		click(screen, "Yes");
		waitFor(() -> screen.exercisePane.textArea.getText().isEmpty());
		// Every word differs from the line's text, so the count reaches its cap.
		type(screen.exercisePane.textArea, "qqqq wwww eeee rrrr tttt yyyy uuuu iiii oooo pppp zzzz xxxx cccc vvvv");
		runOut(screen.timingTask);
		// Past 10 errors the checker stops counting.
		assertEquals(11, screen.currentScore.getErrorCount());
	}
}
