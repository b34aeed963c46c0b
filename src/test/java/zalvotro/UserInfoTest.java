/*
 * Drives the program from a completed setup through the main menu's User Info dialog and checks
 * its edits against the student's data file. A mismatched ID and confirmation must first be
 * refused without closing the dialog or touching the stored ID. Only after the confirmation is
 * corrected does OK close the dialog, and then the file is read back from disk.
 */
package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.fill;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;
import static zalvotro.SetupSteps.startWithCompletedSetup;

import java.io.File;

import javax.swing.JDialog;

import org.junit.Test;

import dalbevik.value.Student;

/**
 * User Info from the main menu: e-mail, phone with its hyphens and a confirmed ID change, saved to
 * the data file.
 */
public class UserInfoTest {

	@Test
	public void userInfoChangesAreSavedToTheFile() throws Exception {
		File dir = startWithCompletedSetup();
		click(AppState.mainMenu, "User Info");
		EditUserInfoDialog info = (EditUserInfoDialog) waitWindow(w -> w instanceof EditUserInfoDialog);
		// The e-mail field and the first ID field start enabled, so the edits below can be made.
		assertTrue(onEdt(() -> info.fields[0].isEnabled() && info.passwordFields[0].isEnabled()));

		fill(info.fields[0], "ann@example.org");
		// Ten digits are typed; the field shows them grouped 3-3-4 with hyphens.
		type(info.fields[1], "5550101234");
		assertEquals("555-010-1234", onEdt(info.fields[1]::getText));

		// An ID that does not match its confirmation is refused and the dialog stays.
		fill(info.passwordFields[0], "B34");
		fill(info.passwordFields[1], "B35");
		click(info, "OK");
		JDialog mismatch = waitDialog("ID/Password and Confirmation DO NOT MATCH");
		click(mismatch, "OK");
		waitFor(() -> !mismatch.isShowing());
		assertTrue(info.isDisplayable());
		// The stored ID is still the starting A12, so the refused change was not applied.
		assertEquals("A12", AppState.getStudentFile().getStudent().getPasswd());

		// Only the confirmation is corrected, so the same OK now succeeds and closes the dialog.
		fill(info.passwordFields[1], "B34");
		click(info, "OK");
		waitFor(() -> !info.isDisplayable());
		// Reading the file back from the setup folder checks what reached disk, not only the state
		// in memory.
		Student saved = TypingErrorChecker.loadStudentFile(new File(dir, "MySBM.jsbm")).getStudent();
		assertEquals("ann@example.org", saved.getEmail1());
		assertEquals("555-010-1234", saved.getPhone1());
		assertEquals("B34", saved.getPasswd());
	}
}
