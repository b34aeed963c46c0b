package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import javax.swing.JDialog;

import org.junit.Test;

import sbm.screenbased.SBMSBStartApplet;
import stubs.AppletHost;
import stubs.SchoolDataServer;

/**
 * The applet under a school licence by access codes (expired, as the licence server stand-in
 * answers): the student without a code is asked for one with the plain panel, and skipping it
 * leaves the evaluation lessons.
 */
public class AccessCodeAppletTest {

	@Test
	public void studentWithoutCodeIsAskedAndGetsTheEvaluationLessons() throws Exception {
		System.setProperty("school.licenceType", "2");
		AppletSteps.server = SchoolDataServer.start(0);
		AppletSteps.applet = new SBMSBStartApplet();
		AppletSteps.applet.setStub(new AppletHost(AppletSteps.server.getAddress().getPort()));
		AppletSteps.applet.init();
		AppletSteps.applet.start();
		waitFor(() -> AppState.mainFrame.isShowing());
		AppletSteps.openStudentFile("Keyboarding 1", "James Carter", "pear2");

		ProgramDriver.useAccessCodeService();
		click(AppState.mainMenu, "Lessons");
		JDialog prompt = waitDialog("Access Code");
		assertEquals(AccessCodePanel.class, onEdt(() -> find(prompt, AccessCodePanel.class, p -> true)).getClass());
		click(prompt, "Skip");
		LessonFrame window = (LessonFrame) waitWindow(w -> w instanceof LessonFrame);
		assertEquals(15, (int) onEdt(() -> ((LessonTreeNode) window.lessonTree.getModel().getRoot()).getLeafCount()));
		assertFalse(AppState.application.getValidLicense());
	}
}
