package zalvotro;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import sbm.screenbased.SBMSBStartApplet;
import sbm.screenbased.SBMSBStartMain;
import stubs.AccessCodeService;
import stubs.AppletHost;

/**
 * Drives the program's windows from the tests as a user would: start, find, click, type, close.
 */
public final class ProgramDriver {

	public static final long TIMEOUT = 20000;

	private ProgramDriver() {
	}

	/**
	 * Starts the standalone program in a new working folder (or the given one) and waits for its
	 * main menu, answering the new data file notice on a first start.
	 */
	public static File startStandalone(File folder) throws Exception {
		File dir = folder != null ? folder : Files.createTempDirectory("sbm").toFile();
		System.setProperty("user.dir", dir.getAbsolutePath());
		boolean firstStart = !new File(dir, "MySBM.jsbm").exists();
		Thread main = new Thread(() -> SBMSBStartMain.main(new String[0]), "main-program");
		main.setDaemon(true);
		main.start();
		if (firstStart)
			click(waitDialog("Are you a licensed user?"), "OK");
		main.join(TIMEOUT);
		waitFor(() -> AppState.mainFrame != null && AppState.mainMenu != null
				&& AppState.mainMenu.isShowing());
		return dir;
	}

	/**
	 * Starts the applet as the applet viewer would (init, then start) against the school data
	 * server on this machine's port, answers the evaluation notice and waits for the start panel.
	 */
	public static SBMSBStartApplet startApplet(int port) throws Exception {
		SBMSBStartApplet applet = new SBMSBStartApplet();
		applet.setStub(new AppletHost(port));
		Thread init = new Thread(applet::init, "applet-init");
		init.setDaemon(true);
		init.start();
		click(waitDialog("Evaluation Version"), "OK");
		init.join(TIMEOUT);
		applet.start();
		waitFor(() -> AppState.mainFrame != null && AppState.mainFrame.isShowing()
				&& AppState.mainFrame.getContentPane().getComponent(0) instanceof StartPanel);
		return applet;
	}

	/**
	 * Clicks Lessons on the main menu and waits for the lesson window; where the access-code
	 * prompt comes first, it is answered with Skip.
	 */
	public static LessonFrame openLessonWindow() throws Exception {
		useAccessCodeService();
		click(AppState.mainMenu, "Lessons");
		waitWindow(w -> w instanceof LessonFrame
				|| (w instanceof JDialog && "Access Code".equals(((JDialog) w).getTitle())));
		Window prompt = onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && "Access Code".equals(((JDialog) w).getTitle()))
					return w;
			return null;
		});
		if (prompt != null)
			click((JDialog) prompt, "Skip");
		return (LessonFrame) waitWindow(w -> w instanceof LessonFrame);
	}

	/**
	 * Publishes the access-code stand-in once on a free port of this machine and points the
	 * program's access-code prompt at it.
	 */
	public static void useAccessCodeService() throws Exception {
		if (System.getProperty("accesscode.wsdl") != null)
			return;
		int port = freePort();
		AccessCodeService.start(port);
		System.setProperty("accesscode.wsdl", "http://127.0.0.1:" + port + "/HomeVersion/HomeVersionImpl?wsdl");
	}

	/** A port of this machine where nothing listens. */
	public static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** Waits until the condition holds (checked on the event thread). */
	public static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!onEdt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			Thread.sleep(50);
		}
	}

	/** Runs the call on the event thread and returns its result. */
	public static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	/** Runs the action later on the event thread, for actions that open a modal dialog. */
	public static void later(Runnable action) {
		SwingUtilities.invokeLater(action);
	}

	/** Waits for a showing window that the test accepts. */
	public static Window waitWindow(Predicate<Window> test) throws Exception {
		AtomicReference<Window> found = new AtomicReference<>();
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && test.test(w)) {
					found.set(w);
					return true;
				}
			return false;
		});
		return found.get();
	}

	/** Waits for a showing dialog with the given title. */
	public static JDialog waitDialog(String title) throws Exception {
		return (JDialog) waitWindow(w -> w instanceof JDialog && title.equals(((JDialog) w).getTitle()));
	}

	/** The first component of the type inside the container that the test accepts, or null. */
	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c)))
				return type.cast(c);
			if (c instanceof Container) {
				T inner = find((Container) c, type, test);
				if (inner != null)
					return inner;
			}
		}
		return null;
	}

	/** The components of the type inside the container, in layout order. */
	public static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	/** Replaces the field's text as a paste would. */
	public static void fill(JTextComponent field, String text) throws Exception {
		onEdt(() -> {
			field.setText(text);
			return null;
		});
	}

	/** Presses and types each character of the text into the field. */
	public static void type(Component field, String text) throws Exception {
		for (char c : text.toCharArray())
			onEdt(() -> {
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
				field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c));
				return null;
			});
	}

	/** Presses Enter in the field. */
	public static void enter(Component field) throws Exception {
		onEdt(() -> {
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			return null;
		});
	}

	/** Clicks the button with the given text (or tool tip) later on the event thread. */
	public static void click(Container root, String text) throws Exception {
		AbstractButton button = onEdt(() -> find(root, AbstractButton.class,
				b -> b.isShowing() && (text.equals(plain(b.getText())) || text.equals(b.getToolTipText()))));
		if (button == null)
			throw new AssertionError("no button " + text);
		if (!onEdt(() -> inView(button)))
			throw new AssertionError("button " + text + " is out of sight");
		later(button::doClick);
	}

	/** Whether the whole component lies inside its window, where a user sees it (on the event thread). */
	public static boolean inView(JComponent component) {
		return component.isShowing() && component.getVisibleRect().getSize().equals(component.getSize());
	}

	/** The text without its HTML tags. */
	public static String plain(String text) {
		return text == null ? null : text.replaceAll("<[^>]*>", "").trim();
	}

	/**
	 * Runs a timing's task second by second, as its timer would, until the time is up; the timer
	 * itself no longer runs it.
	 */
	public static void runOut(CountdownTask timing) {
		runOut(timing, false);
	}

	/** As runOut; with keepTyping each second counts as typing, so the idle time-out never stops it. */
	public static void runOut(CountdownTask timing, boolean keepTyping) {
		timing.cancel();
		do {
			if (keepTyping)
				timing.resetCountdown();
			timing.run();
		} while (timing.running);
	}

	/** Closes the window as its close box does. */
	public static void close(Window window) {
		later(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
	}
}
