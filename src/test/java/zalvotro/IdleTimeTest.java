package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;

import org.junit.Test;

import dalbevik.value.ScoreObject;

/**
 * Idle time: a timing the student stops typing in is reset with the "Timing Stopped" message, and
 * a timing that ends long after the last save saves the data file.
 */
public class IdleTimeTest {

	@Test
	public void idleTimingStopsAndLateTimingAutoSaves() throws Exception {
		File dir = Files.createTempDirectory("sbm").toFile();
		LessonFrame window = LessonSteps.start(dir);
		onEdt(() -> {
			AppState.getStudentFile().getProfile().setTimerTimeOut(2);
			return null;
		});
		LessonScreen screen = LessonSteps.choose(window, "1 - Home Row");
		type(screen.exercisePane.textArea, "asdf");
		// No more keys: the timer's ticks run out the time-out.
		runOut(screen.timingTask);
		JDialog stopped = waitDialog("Timing Stopped");
		waitFor(() -> screen.exercisePane.textArea.getText().isEmpty());
		assertNull(screen.timingTask);
		assertEquals(0, AppState.getStudentFile().getScoreFile().getLineScoreObject(0, 0, 0, ScoreObject.REG).getScore());
		click(stopped, "OK");
		waitFor(() -> !stopped.isShowing());

		// Without a time-out, a typed line runs to its end.
		onEdt(() -> {
			AppState.getStudentFile().getProfile().setTimerTimeOut(0);
			return null;
		});
		type(screen.exercisePane.textArea, "asdf jkl; asdf jkl; fdsa ;lkj fdsa ;lkj");
		// The last save was longer ago than the warning time.
		screen.app.lastActivityTime = System.currentTimeMillis() - AppConstants.standaloneIdleMillis - 1000;
		runOut(screen.timingTask);
		assertEquals(15, TypingErrorChecker.loadStudentFile(new File(dir, "MySBM.jsbm")).getScoreFile()
				.getLineScoreObject(0, 0, 0, ScoreObject.REG).getScore());
	}
}
