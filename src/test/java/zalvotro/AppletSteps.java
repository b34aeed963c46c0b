package zalvotro;

import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.fill;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import javax.swing.JButton;
import javax.swing.JList;

import com.sun.net.httpserver.HttpServer;

import sbm.screenbased.SBMSBStartApplet;
import stubs.SchoolDataServer;

/**
 * Steps of the applet tests: a school data server on a free port, the applet against it, a
 * student's file opened from the start panel as the student would, and her first timing.
 */
final class AppletSteps {

	static SchoolDataServer school;
	static HttpServer server;
	static SBMSBStartApplet applet;
	static LessonFrame window;

	private AppletSteps() {
	}

	/** Starts the seeded school's server and the applet against it. */
	static void start() throws Exception {
		school = SchoolDataServer.seeded();
		server = school.serve(0);
		applet = ProgramDriver.startApplet(server.getAddress().getPort());
	}

	/** Stops and destroys the applet as the applet viewer does on leaving the page. */
	static void stop() throws Exception {
		applet.stop();
		applet.destroy();
		waitFor(() -> !AppState.mainFrame.isDisplayable());
	}

	/** Clicks Open on the start panel and waits for the class and student lists. */
	static StudentFileDialog openFileDialog() throws Exception {
		JButton open = onEdt(() -> find(applet.appState.mainPanel, JButton.class,
				b -> b.isShowing() && ProgramDriver.plain(b.getText()).startsWith("Open")));
		ProgramDriver.later(open::doClick);
		StudentFileDialog dialog = (StudentFileDialog) waitWindow(w -> w instanceof StudentFileDialog);
		waitFor(dialog::isActive);
		return dialog;
	}

	/** Chooses the class and then the student by name, and clicks Open: the ID check follows. */
	static VerifyIdDialog choose(StudentFileDialog dialog, String className, String student) throws Exception {
		pick(dialog.selectionPanel.classList, className);
		pick(dialog.selectionPanel.studentList, student);
		waitFor(dialog.openButton::isEnabled);
		click(dialog, "Open");
		return (VerifyIdDialog) waitWindow(w -> w instanceof VerifyIdDialog);
	}

	/** Opens the student's file with the ID and waits for the main menu; unread messages follow. */
	static void openStudentFile(String className, String student, String id) throws Exception {
		VerifyIdDialog verify = choose(openFileDialog(), className, student);
		fill(verify.idField, id);
		click(verify, "OK");
		waitFor(() -> AppState.mainMenu.isShowing());
	}

	/** Opens Maria's file and closes the message she has not read. */
	static void openMariasFile() throws Exception {
		openStudentFile("Keyboarding 1", "Maria Lopez", "apple1");
		click(waitWindow(w -> w instanceof MessageDialog), "Close");
	}

	/**
	 * Starts the applet, opens Maria's file and the lesson window (kept in window), types the first
	 * line of lesson 1 and makes her last save older than the auto-save time; returns the line's screen.
	 */
	static LessonScreen startAndTypeLessonOne() throws Exception {
		start();
		openMariasFile();
		window = ProgramDriver.openLessonWindow();
		LessonScreen screen = LessonSteps.choose(window, "1 - Home Row");
		type(screen.exercisePane.textArea, "asdf jkl; asdf jkl; fdsa ;lkj fdsa ;lkj\nasdf jkl; asdf jkl; fdsa ;lkj fdsa ;lkj");
		applet.appState.lastActivityTime = System.currentTimeMillis() - AppConstants.appletIdleMillis - 1000;
		return screen;
	}

	/**
	 * Selects the row whose text is the given one, as a new choice even where the row is still
	 * selected: a dialog shown again keeps its last choice until its activation clears it, and
	 * without a window manager the focus manager may take it as still active and never activate it.
	 */
	static void pick(JList<?> list, String text) throws Exception {
		waitFor(() -> {
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (String.valueOf(list.getModel().getElementAt(i)).equals(text)) {
					list.clearSelection();
					list.setSelectedIndex(i);
					return true;
				}
			return false;
		});
	}
}
