package zalvotro;

import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.openLessonWindow;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitFor;

import java.io.File;

import javax.swing.JButton;

/**
 * Steps of the lesson tests: start with a completed setup, choose a lesson, let a line's time
 * run out.
 */
final class LessonSteps {

	private LessonSteps() {
	}

	/**
	 * Starts the program in the folder, completes the setup when the file has none and opens the
	 * lesson window.
	 */
	static LessonFrame start(File folder) throws Exception {
		startStandalone(folder);
		if (!onEdt(() -> AppState.getStudentFile().getProfile().getSetupComplete()))
			SetupSteps.completeSetup(SetupSteps.openSetup(), "Ann Lee", "1234");
		waitFor(() -> ProgramDriver.find(AppState.audioManager, JButton.class,
				b -> "Lessons".equals(ProgramDriver.plain(b.getText())) && b.isEnabled()) != null);
		return openLessonWindow();
	}

	/** Chooses the lesson in the tree and returns the screen of its first line. */
	static LessonScreen choose(LessonFrame window, String lesson) throws Exception {
		onEdt(() -> {
			for (int r = 0; r < window.lessonTree.getRowCount(); r++)
				if (window.lessonTree.getPathForRow(r).getLastPathComponent().toString().equals(lesson))
					window.lessonTree.setSelectionRow(r);
			return null;
		});
		LessonScreen screen = onEdt(() -> ProgramDriver.find(window, LessonScreen.class, s -> s.isShowing()));
		waitFor(screen::isShowing);
		return screen;
	}

	/** Runs the line's timer task until its time is up, as the timer thread does each second. */
	static void timeUp(LessonScreen screen) {
		CountdownTask timing = screen.timingTask;
		timing.cancel();
		do
			timing.run();
		while (timing.running);
	}
}
