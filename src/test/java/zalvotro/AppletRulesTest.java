package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitFor;

import java.awt.Window;
import java.util.Arrays;

import org.junit.Test;

/**
 * The applet session's rules: the master ID (the teacher.password setting) opens any student's
 * file and only that student's unread messages pop up; with the server gone, choosing a class
 * says there are no students; stopping and destroying the applet with no file open closes the
 * main window.
 */
public class AppletRulesTest {

	@Test
	public void masterIdOwnMessagesServerGoneAndStopWithoutFile() throws Exception {
		System.setProperty("teacher.password", "head-teacher");
		AppletSteps.start();
		AppletSteps.openStudentFile("Keyboarding 1", "James Carter", "head-teacher");
		assertFalse(onEdt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof MessageDialog && w.isShowing())));
		assertEquals(3002, (int) onEdt(() -> AppState.getStudentFile().getStudent().getId()));
		assertEquals(1, AppState.server.getMessages(3001, 201, "UNREAD_MESSAGES").length);
		click(AppState.mainFrame.getJMenuBar(), "Save & Close File");
		waitFor(() -> AppletSteps.applet.appState.mainPanel.isShowing());

		AppletSteps.server.stop(0);
		StudentFileDialog dialog = AppletSteps.openFileDialog();
		AppletSteps.pick(dialog.selectionPanel.classList, "Keyboarding 1");
		waitFor(() -> AppConstants.noStudentFilesMessage[0].equals(
				String.valueOf(dialog.selectionPanel.studentList.getModel().getElementAt(0))));
		click(dialog, "Cancel");
		waitFor(() -> !dialog.isShowing());

		assertNull(AppState.getStudentFile());
		AppletSteps.stop();
	}
}
