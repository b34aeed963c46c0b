/*
 * Starts with no folder given, checks that the data file exists and that the main frame shows its
 * menu bar, then changes the student's name and closes the frame. Reloading the data file
 * afterward must give the new name.
 */
package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitFor;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import org.junit.Test;

/**
 * The standalone start: a new data file, the main menu, and a close that saves and lets the
 * process end.
 */
public class StandaloneStartTest {

	@Test
	public void startShowsMenuAndCloseSavesTheFile() throws Exception {
		File dir = startStandalone(null);
		File data = new File(dir, "MySBM.jsbm");
		assertTrue(data.exists());
		assertTrue(onEdt(() -> AppState.mainFrame.getJMenuBar() != null && AppState.mainFrame.isShowing()));

		onEdt(() -> {
			// The student is changed on the event thread, where the rest of the program's state is
			// changed.
			AppState.getStudentFile().getStudent().setName("Ann Lee");
			AppState.getStudentFile().getStudent().setNewWorkDone(true);
			return null;
		});
		Window main = AppState.mainFrame;
		close(main);
		waitFor(() -> !main.isDisplayable());
		// Waiting for every window, not only the main frame, lets the save on close finish before
		// the file is read.
		waitFor(() -> Arrays.stream(Window.getWindows()).noneMatch(Window::isDisplayable));
		assertEquals("Ann Lee", TypingErrorChecker.loadStudentFile(data).getStudent().getName());
		// AppState still refers to the closed frame, so no new main frame took its place.
		assertFalse(AppState.mainFrame.isDisplayable());
	}
}
