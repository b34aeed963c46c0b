package zalvotro;

import dalbevik.value.LessonData;
import dalbevik.value.LessonObj;
import dalbevik.value.Profile;
import dalbevik.value.ScoreObject;
import dalbevik.value.StudentFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The main menu: one rounded button, in the start panel's style, for each part of the course. It
 * is built before the main window exists, and it is the only opener of the setup, user info,
 * introduction, lesson, free form, report and message windows. The Message Center is shown only
 * in server mode.
 */
public abstract class MainMenuPanel extends JPanel implements ActionListener {

	private AppState app;
	private Dimension buttonSize = new Dimension(130, 70);
	private JButton homeButton, setupButton, userInfoButton, introButton, lessonsButton,
		createdButton, freeFormButton, progressButton, gradeButton, messageButton;
	/**
	 * The buttons that wait for a completed setup.
	 */
	private JButton[] courseButtons;

	public MainMenuPanel(AppState app) {
		this.app = app;
		setPreferredSize(new Dimension(AppConstants.minWidth - 10, AppConstants.minHeight - 20));
		setLayout(new FlowLayout(FlowLayout.CENTER, 15, 20));
		setBackground(Color.white);

		homeButton = addButton("Home", AppState.programGraphics.homeIcon);
		setupButton = addButton("Setup", AppState.programGraphics.setupIcon);
		userInfoButton = addButton("User Info", AppState.programGraphics.userInfoIcon);
		introButton = addButton("Introduction", AppState.programGraphics.introductionIcon);
		lessonsButton = addButton("Lessons", AppState.programGraphics.lessonsIcon);
		createdButton = addButton("Created Lessons", AppState.programGraphics.createdLessonsIcon);
		freeFormButton = addButton("Free Form", AppState.programGraphics.freeFormIcon);
		progressButton = addButton("Progress Reports", AppState.programGraphics.progressReportsIcon);
		gradeButton = addButton("Grade Reports", AppState.programGraphics.gradeReportsIcon);
		messageButton = addButton("Message Center", AppState.programGraphics.messageCenterIcon);
		messageButton.setVisible(AppState.hideOnClose);
		courseButtons = new JButton[] {userInfoButton, introButton, lessonsButton, freeFormButton,
			progressButton, gradeButton, messageButton};
		checkButtons(null);
	}

	public abstract SetupDialog getSetupFrame(AppState app, Profile profile);

	public abstract LessonDialog getIntroFrame(AppState app, StudentFile studentFile);

	public abstract LessonFrame getLessonFrame(AppState app, StudentFile studentFile, LessonObj[] lessons);

	/**
	 * Setup needs an open file; the course buttons also need the profile's setup to be complete,
	 * and Created Lessons needs the file to have some.
	 */
	public void checkButtons(StudentFile studentFile) {
		boolean ready = studentFile != null && studentFile.getProfile().getSetupComplete();

		setupButton.setEnabled(studentFile != null);
		for (int i = 0; i < courseButtons.length; i++)
			courseButtons[i].setEnabled(ready);
		createdButton.setEnabled(ready && studentFile.getCreatedLessons() != null
			&& studentFile.getCreatedLessons().length > 0);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		StudentFile studentFile = AppState.getStudentFile();
		Object source = e.getSource();

		StartUpHandler.setWaitCursor(AppState.mainFrame);
		if (source == homeButton) {
			// The start panel then offers Continue, which comes back here.
			app.mainPanel.resetButtonPanel(true);
			AppState.mainFrame.addPanel(app.mainPanel);
		} else if (source == setupButton) {
			AppState.mainFrame.addFrame(getSetupFrame(app, studentFile.getProfile()));
		} else if (source == userInfoButton) {
			AppState.mainFrame.addFrame(new EditUserInfoDialog(app, studentFile));
		} else if (source == introButton) {
			AppState.mainFrame.addFrame(getIntroFrame(app, studentFile));
		} else if (source == lessonsButton) {
			openLessonFrame(getCourseLessons(studentFile.getLD()));
		} else if (source == createdButton) {
			openLessonFrame(studentFile.getCreatedLessons());
		} else if (source == freeFormButton) {
			// Shows itself, and opens its free-form lesson window through getLessonFrame.
			new FreeFormTimerDialog(app, this);
		} else if (source == progressButton) {
			int choice = chooseReport("Progress Reports", "Simple Report", "Comprehensive Report");
			if (choice >= 0) {
				ProgressReportDialog report = new ProgressReportDialog(studentFile, choice == 0);
				report.updateInfo(studentFile);
				AppState.mainFrame.addFrame(report);
			}
		} else if (source == gradeButton) {
			int choice = chooseReport("Grade Reports", "Current Grade", "Final Grade");
			if (choice == 0) {
				CurrentGradeReportDialog report = new CurrentGradeReportDialog();
				report.updateInfo(studentFile);
				AppState.mainFrame.addFrame(report);
			} else if (choice == 1) {
				GradeReportDialog report = new GradeReportDialog();
				report.updateInfo(studentFile, new StudentScoreSummary(studentFile));
				AppState.mainFrame.addFrame(report);
			}
		} else if (source == messageButton) {
			AppState.mainFrame.addFrame(new MessageCenterDialog("Message Center"));
		}
		StartUpHandler.setDefaultCursor(AppState.mainFrame);
	}

	/**
	 * Opens the lesson window over the given lessons. Every lesson window of the course opens
	 * here: first the access code is asked for while the licence wants one the student has not
	 * given, and without a valid licence only the evaluation lessons are listed.
	 */
	private void openLessonFrame(LessonObj[] lessons) {
		StudentFile studentFile = AppState.getStudentFile();

		if (AppState.application.showAccessCodeDialog(false, false, studentFile.getStudent())) {
			JDialog prompt = new JDialog(AppState.mainFrame, "Access Code", true);
			prompt.setContentPane(AppState.exitOnClose
				? new AccessCodeInstructionsDialog(app, studentFile, prompt, 640, 520)
				: new AccessCodePanel(app, studentFile, prompt, 640, 520));
			prompt.pack();
			AppState.startUpHandler.centerWindow(prompt);
			prompt.setVisible(true);
		}
		if (!AppState.application.getValidLicense())
			lessons = getEvaluationLessons(studentFile.getLD(), lessons);
		AppState.mainFrame.addFrame(getLessonFrame(app, studentFile, lessons));
	}

	/**
	 * The evaluation's lessons: the tests and the first lesson of each of the course's sections;
	 * lessons in none of them (the created ones) are not cut.
	 */
	private LessonObj[] getEvaluationLessons(LessonData lessonData, LessonObj[] lessons) {
		ArrayList<LessonObj> allowed = new ArrayList<LessonObj>();
		HashSet<Integer> sections = new HashSet<Integer>();

		for (int i = 0; i < lessons.length; i++)
			if (lessons[i].getType() == ScoreObject.TEST || lessonData.getSectionObj(lessons[i].getSectionId()) == null
				|| sections.add(lessons[i].getSectionId()))
				allowed.add(lessons[i]);
		return allowed.toArray(new LessonObj[allowed.size()]);
	}

	/**
	 * The course in order: the entry test, the regular lessons, the proof-reading lessons and the
	 * exit test.
	 */
	private LessonObj[] getCourseLessons(LessonData lessonData) {
		ArrayList<LessonObj> lessons = new ArrayList<LessonObj>();

		lessons.add(lessonData.getEntryLessonObj());
		lessons.addAll(Arrays.asList(lessonData.getLessonObjects(ScoreObject.REG)));
		lessons.addAll(Arrays.asList(lessonData.getLessonObjects(ScoreObject.PR)));
		lessons.add(lessonData.getExitLessonObj());
		return lessons.toArray(new LessonObj[lessons.size()]);
	}

	/**
	 * Returns 0 for the first report, 1 for the second and -1 when the question is closed.
	 */
	private int chooseReport(String title, String first, String second) {
		String[] options = {first, second};

		return JOptionPane.showOptionDialog(AppState.mainFrame, "Which report do you want to see?", title,
			JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
	}

	/**
	 * Adds a button styled as the start panel's.
	 */
	private JButton addButton(String title, Icon icon) {
		JButton button = new RoundedButton("<html><p align=center><font size=4><b>" + title + "</b></font></html>",
			icon, AppState.programGraphics.foregroundColor);

		button.setHorizontalTextPosition(AbstractButton.CENTER);
		button.setVerticalTextPosition(AbstractButton.BOTTOM);
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setPreferredSize(buttonSize);
		button.setMaximumSize(buttonSize);
		button.setFocusPainted(false);
		button.setBorderPainted(false);
		button.addActionListener(this);
		button.setContentAreaFilled(false);
		button.setForeground(Color.white);
		add(button);
		return button;
	}
}
