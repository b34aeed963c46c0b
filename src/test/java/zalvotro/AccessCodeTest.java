package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.later;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.Test;

import com.lorlelio.value.AccessCode;

/**
 * The access-code prompt of the standalone program against the refusing access-code service, and
 * the evaluation lessons it leaves.
 */
public class AccessCodeTest {

	@Test
	public void promptRefusesCodesAndOpensTheEvaluationLessons() throws Exception {
		AccessCodePanel panel = openPrompt();
		JDialog prompt = waitDialog("Access Code");
		assertTrue(panel instanceof AccessCodeInstructionsDialog);

		enterCode(panel, "1234", "ABCD", "EFGH", "567");
		click(prompt, "OK");
		assertTrue(warning("Invalid Access Code").contains("too short"));
		enterCode(panel, "1234", "ABCD", "EFGH", "5678");
		click(prompt, "OK");
		assertTrue(warning("Invalid Access Code").contains("is invalid"));

		click(prompt, "Skip");
		LessonFrame window = (LessonFrame) waitWindow(w -> w instanceof LessonFrame);
		List<String> lessons = lessonNames(window);
		assertEquals(15, lessons.size());
		assertEquals("Course Entry", lessons.get(0));
		assertEquals("1 - Home Row", lessons.get(1));
		assertEquals("14 - 1 and 2", lessons.get(2));
		assertEquals("1 - Proof Reading #1", lessons.get(13));
		assertEquals("Course Exit", lessons.get(14));
		assertFalse(AppState.application.getValidLicense());

		// The student still has no code, so the next lesson window asks again.
		click(AppState.mainMenu, "Lessons");
		JDialog again = waitDialog("Access Code");
		click(again, "Cancel");
		assertEquals(lessons, lessonNames((LessonFrame) waitWindow(w -> w instanceof LessonFrame && w != window)));
	}

	/**
	 * Without the service a full code asks for an Internet connection and the prompt stays usable;
	 * then what the panel makes of each status the service can give: only a code whose use the
	 * service saves would make the licence valid, and the stand-in saves none.
	 */
	@Test
	public void noServiceAndStatusesWarnOrTryToSaveTheCode() throws Exception {
		System.setProperty("accesscode.wsdl", "http://127.0.0.1:" + ProgramDriver.freePort() + "/HomeVersion/HomeVersionImpl?wsdl");
		AccessCodePanel offline = openPrompt();
		JDialog unreachable = waitDialog("Access Code");
		enterCode(offline, "1234", "ABCD", "EFGH", "5678");
		click(unreachable, "OK");
		assertEquals("Please verify that you have an Internet connection.", warning("Internet Connection Needed"));
		waitFor(() -> unreachable.getCursor().getType() == Cursor.DEFAULT_CURSOR);
		click(unreachable, "Cancel");
		waitFor(() -> !unreachable.isDisplayable());

		System.clearProperty("accesscode.wsdl");
		ProgramDriver.useAccessCodeService();
		click(AppState.mainMenu, "Lessons");
		JDialog prompt = waitDialog("Access Code");
		AccessCodePanel panel = onEdt(() -> find(prompt, AccessCodePanel.class, p -> true));
		assertTrue(checkCode(panel, -3).contains("re-used the maximum"));
		assertTrue(checkCode(panel, -4).contains("already been used"));
		assertTrue(prompt.isShowing());

		later(() -> panel.checkCode(status(1)));
		waitFor(() -> !prompt.isDisplayable());
		assertFalse(AppState.application.getValidLicense());
		assertEquals("", AppState.getStudentFile().getStudent().getAccessCode());
		assertEquals(15, lessonNames((LessonFrame) waitWindow(w -> w instanceof LessonFrame)).size());
	}

	/** Starts the program with a completed setup and clicks Lessons; returns the prompt's panel. */
	private static AccessCodePanel openPrompt() throws Exception {
		startStandalone(null);
		SetupSteps.completeSetup(SetupSteps.openSetup(), "Ann Lee", "1234");
		ProgramDriver.useAccessCodeService();
		click(AppState.mainMenu, "Lessons");
		JDialog prompt = waitDialog("Access Code");
		return onEdt(() -> find(prompt, AccessCodePanel.class, p -> true));
	}

	private static void enterCode(AccessCodePanel panel, String... segments) throws Exception {
		for (int i = 0; i < segments.length; i++)
			ProgramDriver.fill(panel.codeFields[i], segments[i]);
	}

	/** Waits for the warning with the title, answers it and returns its text. */
	private static String warning(String title) throws Exception {
		JDialog warning = waitDialog(title);
		String text = onEdt(() -> find(warning, JOptionPane.class, p -> true).getMessage().toString());
		click(warning, "OK");
		waitFor(() -> !warning.isShowing());
		return text;
	}

	/** Lets the panel check an answer of the status and returns the warning it shows. */
	private static String checkCode(AccessCodePanel panel, int status) throws Exception {
		later(() -> panel.checkCode(status(status)));
		return warning(status == -4 ? "Access Code Already Used" : "Invalid Access Code");
	}

	private static AccessCode status(int status) {
		AccessCode code = new AccessCode();
		code.setCode("1234-ABCD-EFGH-5678");
		code.setStatus(status);
		code.setDDStatus(status);
		return code;
	}

	/** The lessons in the window's tree, in order. */
	private static List<String> lessonNames(LessonFrame window) throws Exception {
		return onEdt(() -> {
			List<String> names = new ArrayList<String>();
			for (LessonTreeNode leaf = (LessonTreeNode) ((LessonTreeNode) window.lessonTree.getModel().getRoot())
					.getFirstLeaf(); leaf != null; leaf = (LessonTreeNode) leaf.getNextLeaf())
				names.add(leaf.getName());
			return names;
		});
	}
}
