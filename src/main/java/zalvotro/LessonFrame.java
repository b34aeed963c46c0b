package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;
import dalbevik.value.StudentFile;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The lesson window. Each line of the chosen lesson is a tab holding its lesson screen. Given more
 * than one lesson, a first tab holds the lesson tree to choose from; a single lesson opens at its
 * first line. Subclasses supply the screens, the tool bar and the size.
 */
public abstract class LessonFrame extends JDialog implements TreeSelectionListener, ChangeListener {

	private AppState app;
	private StudentFile studentFile;
	/**
	 * Runs the timings of this window's screens.
	 */
	private Timer timer = new Timer(true);
	/**
	 * The screen of each line number, kept for the next lesson chosen.
	 */
	public LessonScreen[] lessonScreens;
	/**
	 * The lesson whose lines are shown; before one is chosen, the first lesson given.
	 */
	public LessonObj currentLesson;
	/**
	 * One row for each lesson given; regular and proof-reading lessons sit under a row for their
	 * section.
	 */
	public JTree lessonTree;
	private JTabbedPane tabbedPane = new JTabbedPane();
	/**
	 * Index of the first line tab: 1 after the lesson tree's tab, else 0.
	 */
	private int firstLineTab;
	/**
	 * The tree node of the lesson shown, or null before one is shown.
	 */
	private LessonTreeNode shownNode;

	/**
	 * Becomes app.lessonFrame; a lesson window still open is closed first, since the screens
	 * report to app.lessonFrame.
	 */
	public LessonFrame(AppState app, StudentFile studentFile, LessonObj[] lessons) {
		super(AppState.mainFrame);
		this.app = app;
		this.studentFile = studentFile;
		if (app.lessonFrame != null)
			app.lessonFrame.closeWindow(app, false);
		app.lessonFrame = this;
		lessonScreens = new LessonScreen[AppProperties.getMaxLines()];
		currentLesson = lessons[0];

		LessonTreeNode root = new LessonTreeNode("Lessons", 0);
		LessonTreeNode sectionNode = null;
		SectionObj shownSection = null;
		for (int i = 0; i < lessons.length; i++) {
			LessonTreeNode node = new LessonTreeNode(lessons[i], lessons[i].getType());
			SectionObj section = studentFile.getLD().getSectionObj(lessons[i].getSectionId());
			// Regular and proof-reading lessons are listed under their section's name.
			if (section == null || (lessons[i].getType() != ScoreObject.REG && lessons[i].getType() != ScoreObject.PR)) {
				root.add(node);
				continue;
			}
			if (section != shownSection) {
				shownSection = section;
				sectionNode = new LessonTreeNode(section.getSectionName(), section.getType());
				root.add(sectionNode);
			}
			sectionNode.add(node);
		}
		lessonTree = new JTree(root);
		lessonTree.setRootVisible(false);
		lessonTree.setShowsRootHandles(true);
		for (int row = 0; row < lessonTree.getRowCount(); row++)
			lessonTree.expandRow(row);
		lessonTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		lessonTree.addTreeSelectionListener(this);
		if (lessons.length > 1)
			tabbedPane.addTab("Lessons", new JScrollPane(lessonTree));
		firstLineTab = tabbedPane.getTabCount();
		tabbedPane.addChangeListener(this);

		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(getToolBar(app), BorderLayout.NORTH);
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		setTitle(AppState.titlePrefix + "  Lessons");
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				closeWindow(LessonFrame.this.app, true);
			}
		});
		configureFrame();
		if (lessons.length == 1)
			lessonTree.setSelectionPath(new TreePath(root.getFirstLeaf().getPath()));
	}

	public abstract LessonScreen getLessonScreen(AppState app, Timer timer, StudentFile studentFile, JTabbedPane pane,
		LessonObj lesson, LineObj line);

	public abstract LessonScreen getLessonScreen(AppState app, Timer timer, StudentFile studentFile, LessonObj lesson,
		LineObj line);

	public abstract LessonScreen getProofReadingScreen(AppState app, Timer timer, StudentFile studentFile,
		LessonObj lesson, LineObj line);

	public abstract void configureFrame();

	public abstract JToolBar getToolBar(AppState app);

	public abstract void showReward();

	/**
	 * Shows the chosen lesson, unless skipping is not allowed and an earlier lesson of its section
	 * is not complete: then the student is told which, and the choice goes back.
	 */
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		LessonTreeNode node = (LessonTreeNode) lessonTree.getLastSelectedPathComponent();
		LessonObj required;

		// A section's row only holds its lessons.
		if (node == null || node == shownNode || node.getLessonObj() == null)
			return;
		required = LessonUtil.findFirstIncompleteLesson(studentFile, node);
		if (required != null) {
			JOptionPane.showMessageDialog(this, "Lesson " + required.getLongLessonName()
				+ " must be completed before this lesson.", "Lesson Not Complete", JOptionPane.WARNING_MESSAGE);
			if (shownNode == null)
				lessonTree.clearSelection();
			else
				lessonTree.setSelectionPath(new TreePath(shownNode.getPath()));
			return;
		}
		shownNode = node;
		showLesson(node.getLessonObj());
	}

	/**
	 * Makes one tab per line of the lesson. A proof-reading or free-form lesson gets new screens;
	 * other lessons reuse the screen kept for each line number.
	 */
	private void showLesson(LessonObj lesson) {
		LineObj[] lines = lesson.getLineObjects();

		resetScreens();
		currentLesson = lesson;
		while (tabbedPane.getTabCount() > firstLineTab)
			tabbedPane.removeTabAt(firstLineTab);
		for (int i = 0; i < lines.length; i++) {
			LessonScreen screen = lessonScreens[lines[i].getLineNumber()];
			if (lesson.getType() == ScoreObject.PR)
				screen = getProofReadingScreen(app, timer, studentFile, lesson, lines[i]);
			else if (lesson.getIsFreeForm())
				screen = getLessonScreen(app, timer, studentFile, lesson, lines[i]);
			else if (screen == null)
				screen = getLessonScreen(app, timer, studentFile, tabbedPane, lesson, lines[i]);
			screen.updateInfo(lesson, lines[i]);
			tabbedPane.addTab(AppConstants.lineLabelPrefix + (i + 1), screen);
		}
		setTitle(AppState.titlePrefix + "  " + lesson.getLongLessonName());
		// A free-form lesson has no scores to check.
		if (!lesson.getIsFreeForm())
			checkTabs();
		tabbedPane.setSelectedIndex(firstLineTab);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		LessonUtil.highlightSelectedTab(tabbedPane);
		if (tabbedPane.getSelectedComponent() instanceof LessonScreen)
			((LessonScreen) tabbedPane.getSelectedComponent()).setFocus();
	}

	/**
	 * Marks the tab of each line passed.
	 */
	public void checkTabs() {
		for (int i = firstLineTab; i < tabbedPane.getTabCount(); i++) {
			LineObj line = ((LessonScreen) tabbedPane.getComponentAt(i)).line;
			if (LessonUtil.isLinePassed(studentFile.getScoreFile(), studentFile.getProfile(), currentLesson, line))
				tabbedPane.setIconAt(i, AppState.programGraphics.completedLineIcon);
			else
				tabbedPane.setIconAt(i, null);
		}
	}

	/**
	 * Outside the student's schedule, tells the student and closes the window.
	 *
	 * @return true while the schedule allows lessons
	 */
	public boolean scheduleAllows() {
		if (LessonUtil.isWithinSchedule(studentFile.getSchedule(), studentFile.getStudent()))
			return true;
		JOptionPane.showMessageDialog(this, "Your schedule does not allow lessons at this time.\n"
			+ "The lesson window will close.", "Outside Schedule", JOptionPane.WARNING_MESSAGE);
		closeWindow(app, false);
		return false;
	}

	/**
	 * Resets the screens, which stops their timings, cancels the timer and disposes the window.
	 * Nothing is asked, whatever promptUser says, as in LessonDialog.
	 */
	public void closeWindow(AppState app, boolean promptUser) {
		resetScreens();
		timer.cancel();
		dispose();
	}

	private void resetScreens() {
		for (int i = 0; i < lessonScreens.length; i++)
			if (lessonScreens[i] != null)
				lessonScreens[i].resetLessonScreen();
	}
}
