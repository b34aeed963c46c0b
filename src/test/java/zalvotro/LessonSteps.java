package zalvotro;

import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.openLessonWindow;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import java.io.File;

import javax.swing.JButton;

/**
 * Steps of the lesson tests: start with a completed setup, choose a lesson, open a free-form
 * lesson.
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
		waitFor(() -> ProgramDriver.find(AppState.mainMenu, JButton.class,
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

	/** Clicks Free Form and waits for its dialog to take the typing. */
	static FreeFormTimerDialog openFreeFormDialog() throws Exception {
		click(AppState.mainMenu, "Free Form");
		FreeFormTimerDialog dialog = (FreeFormTimerDialog) waitDialog("Free Form - Select Timing Length");
		waitFor(dialog.input::hasFocus);
		return dialog;
	}

	/** The screen of the lesson window showing, other than the one before. */
	static LessonScreen screenAfter(LessonScreen before) throws Exception {
		LessonFrame frame = (LessonFrame) waitWindow(w -> w instanceof LessonFrame
				&& ((LessonFrame) w).lessonScreens[0] != null && ((LessonFrame) w).lessonScreens[0] != before
				&& ((LessonFrame) w).lessonScreens[0].isShowing());
		return frame.lessonScreens[0];
	}
}
