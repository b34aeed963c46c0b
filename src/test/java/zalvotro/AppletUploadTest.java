package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.waitFor;

import java.util.Date;

import org.junit.Test;

import dalbevik.value.ScoreObject;

/**
 * The student's work goes to the school data server: after a timing when the last save is old
 * (the auto-save, whose reply gives the scores their server ids), on closing Setup, and on Save &
 * Close, which then shows the start panel for the next student.
 */
public class AppletUploadTest {

	@Test
	public void workIsUploadedAfterTimingOnSetupCloseAndOnSaveAndClose() throws Exception {
		LessonScreen screen = AppletSteps.startAndTypeLessonOne();
		runOut(screen.timingTask, true);

		ScoreObject stored = AppState.server.getStudentFile(3001).getScoreFile().getLineScoreObject(0, 0, 0, ScoreObject.REG);
		ScoreObject kept = onEdt(() -> AppState.getStudentFile().getScoreFile().getLineScoreObject(0, 0, 0, ScoreObject.REG));
		assertEquals(31, stored.getScore());
		assertTrue(stored.getId() > 0);
		assertEquals(stored.getId(), kept.getId());
		assertFalse(onEdt(() -> AppState.getStudentFile().getStudent().getNewWorkDone()));
		close(AppletSteps.window);

		Date beforeSetup = new Date();
		SetupDialog setup = SetupSteps.openSetup();
		close(setup);
		waitFor(() -> !setup.isDisplayable());
		assertFalse(lastWorked().before(beforeSetup));

		onEdt(() -> {
			AppState.getStudentFile().getStudent().setNewWorkDone(true);
			return null;
		});
		Date beforeClose = new Date();
		click(AppState.mainFrame.getJMenuBar(), "Save & Close File");
		waitFor(() -> AppletSteps.applet.appState.mainPanel.isShowing());
		assertFalse(lastWorked().before(beforeClose));
		assertNull(AppState.getStudentFile());
		assertTrue(AppState.mainFrame.isShowing());
	}

	/** When the server last took Maria's work. */
	private static Date lastWorked() {
		return AppState.server.getStudentFile(3001).getStudent().getLastWorked();
	}
}
