/*
 * Runs lesson one in a new temporary folder, lets its timing run out, and closes the main frame.
 * It then starts again in that folder and looks for the saved result.
 */
package zalvotro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitFor;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTabbedPane;

import org.junit.Test;

/**
 * Scores survive: a second start in the same folder shows the scores of the first.
 */
public class ScoresSurviveTest {

	@Test
	public void secondStartShowsEarlierScores() throws Exception {
		File dir = Files.createTempDirectory("sbm").toFile();
		LessonFrame window = LessonSteps.start(dir);
		LessonScreen screen = LessonSteps.choose(window, "1 - Home Row");
		type(screen.exercisePane.textArea, "asdf jkl; asdf jkl; fdsa ;lkj fdsa ;lkj");
		// Finishing the timing leaves a score to be saved before the main frame closes.
		runOut(screen.timingTask);
		MainFrame first = AppState.mainFrame;
		close(first);
		waitFor(() -> !first.isDisplayable());

		LessonFrame again = LessonSteps.start(dir);
		LessonScreen shown = LessonSteps.choose(again, "1 - Home Row");
		// The label reads score over errors, as 45/2 does in the progress report. Here it is 15
		// with no errors.
		assertNotNull(onEdt(() -> find(shown, ScoreLabel.class, l -> "15/0".equals(l.getText()))));
		// The completed-line icon on the second tab shows that the line's completion also survived
		// the restart.
		assertSame(AppState.programGraphics.completedLineIcon,
				onEdt(() -> find(again, JTabbedPane.class, t -> true).getIconAt(1)));
	}
}
