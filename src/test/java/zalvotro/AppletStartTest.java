package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.fill;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * The applet against the school data server: the evaluation notice, the start panel, and a
 * student opening her file with her ID, not the teacher password unless set (the prompt's Forgot
 * Password help shows), her teacher's unread message popping up and being marked read on the
 * server.
 */
public class AppletStartTest {

	@Test
	public void studentOpensHerFileAndReadsHerMessage() throws Exception {
		AppletSteps.start();
		assertFalse(onEdt(() -> AppState.application.getValidLicense()));

		VerifyIdDialog verify = AppletSteps.choose(AppletSteps.openFileDialog(), "Keyboarding 1", "Maria Lopez");
		click(verify, "Forgot Password");
		waitFor(() -> ProgramDriver.inView(ProgramDriver.find(verify, JTextArea.class,
				a -> a.getText().startsWith("If you forgot your password"))));
		fill(verify.idField, AppConstants.teacherPasswords[0]);
		click(verify, "OK");
		click(waitDialog("Invalid ID number/phrase"), "OK");
		waitFor(() -> verify.idField.getText().isEmpty());
		fill(verify.idField, "pear2");
		click(verify, "OK");
		click(waitDialog("Invalid ID number/phrase"), "OK");
		assertFalse(onEdt(() -> AppState.mainMenu.isShowing()));

		fill(verify.idField, "apple1");
		click(verify, "OK");
		JDialog message = (JDialog) waitWindow(w -> w instanceof MessageDialog);
		assertEquals("Message: Welcome", message.getTitle());
		click(message, "Close");
		waitFor(() -> AppState.mainMenu.isShowing());
		assertEquals(3001, (int) onEdt(() -> AppState.getStudentFile().getStudent().getId()));
		assertEquals(0, AppState.server.getMessages(3001, 201, "UNREAD_MESSAGES").length);
		assertEquals(1, AppState.server.getMessages(3001, 201, "TO_STUDENT").length);
		assertTrue(AppState.saveOnExit);
	}
}
