package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.StudentFile;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * The main window. It carries the main tool bar and shows one panel at a time, the start panel or
 * the main menu; dialogs are centred and shown through addFrame.
 */
public abstract class MainFrame extends JFrame {

	private AppState app;

	/**
	 * Becomes the main window, takes app.toolbar (made before it) as its menu bar and shows a new
	 * start panel, which becomes app.mainPanel. Closing the window goes through the window
	 * placer, which saves the student file and disposes the window once the save did not fail.
	 */
	public MainFrame(AppState app) {
		this.app = app;
		AppState.mainFrame = this;
		setMySize();
		setFrameTitle();
		setJMenuBar(app.toolbar);
		app.mainPanel = new StartPanel(app);
		addPanel(app.mainPanel);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				AppState.startUpHandler.stopApplet();
			}
		});
		AppState.startUpHandler.centerWindow(this);
	}

	public abstract void setMySize();

	/**
	 * Title without a student: the prefix set at start-up, the program and the working folder.
	 */
	public void setFrameTitle() {
		setTitle(AppState.titlePrefix + "  " + AppProperties.programTitle + "  " + AppState.titleSuffix);
	}

	public void clearName() {
		app.toolbar.addToolbarName("");
	}

	public void addNameToScreen(StudentFile studentFile) {
		app.toolbar.addToolbarName(studentFile.getStudent().getName());
	}

	/**
	 * Replaces the panel on show with the given one.
	 */
	public void addPanel(JPanel panel) {
		getContentPane().removeAll();
		getContentPane().add(panel);
		validate();
		repaint();
	}

	/**
	 * Centres the dialog on the screen and shows it.
	 */
	public void addFrame(JDialog dialog) {
		AppState.startUpHandler.centerWindow(dialog);
		dialog.setVisible(true);
	}
}
