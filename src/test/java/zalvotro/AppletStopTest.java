package zalvotro;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.JDialog;

import org.junit.Test;

import stubs.SchoolDataServer;

/**
 * With the school data server gone, Save & Close warns (SaveProblemDialog) and Go Back keeps the
 * student's file open; once the server is back, the applet's stop uploads the work and closes the
 * main window.
 */
public class AppletStopTest {

	@Test
	public void failedUploadWarnsAndStopUploadsOnceTheServerIsBack() throws Exception {
		AppletSteps.start();
		int port = AppletSteps.server.getAddress().getPort();
		AppletSteps.openStudentFile("Keyboarding 2", "Aisha Khan", "plum3");
		onEdt(() -> {
			AppState.getStudentFile().getStudent().setNewWorkDone(true);
			return null;
		});

		AppletSteps.server.stop(0);
		click(AppState.mainFrame.getJMenuBar(), "Save & Close File");
		JDialog problem = waitDialog("WARNING: Saving Problem!");
		// Save & Close waits for the choice: its upload notice is still up.
		assertTrue(onEdt(() -> Arrays.stream(Window.getWindows())
				.anyMatch(w -> w instanceof AutoSaveProgressDialog && w.isShowing())));
		click(problem, "Go Back");
		waitFor(() -> !problem.isDisplayable());
		assertTrue(onEdt(() -> AppState.mainMenu.isShowing()));
		assertTrue(onEdt(() -> AppState.getStudentFile().getStudent().getNewWorkDone()));

		AppletSteps.server = SchoolDataServer.start(port);
		assertNull(AppState.server.getStudentFile(3003).getStudent().getLastWorked());
		AppletSteps.stop();
		assertNotNull(AppState.server.getStudentFile(3003).getStudent().getLastWorked());
	}
}
