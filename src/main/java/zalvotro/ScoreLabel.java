/*
 * Shows one cell of a progress report, either a single score or a lesson, and gives it a
 * right-click menu. setText picks the cell's text from the type, the ScoreObject and the TKM
 * property, and colours it by score code. A press or release that is a popup trigger rebuilds the
 * menu for the label's type and the lessonManager permissions. A chosen item either shows
 * getScoreCodeDesc in a message box or opens a delete or edit dialog that gets the student and
 * this label. The owner fills in the remaining context through the setters before the label is
 * used.
 */
package zalvotro;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.Profile;
import dalbevik.value.ScoreObject;
import dalbevik.value.Student;
import dalbevik.value.StudentFile;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

/**
 * Label for a score in the progress reports:
 * sets the text of the score,
 * shows a popup menu to view, delete or edit the score
 * and displays information about the score in a message dialog
 */
public final class ScoreLabel extends JLabel
	implements ActionListener, MouseListener {

	private Student student;
	private Profile profile;
	private LessonObj lesson;
	private LineObj line;
	private ScoreLabel[][] lessonLabels;
	private ProgressReportDialog progressReport;
	/**
	 * Public and replaceable through setScoreObject; the one-argument-shorter constructor starts
	 * it as an empty ScoreObject.
	 */
	public ScoreObject scoreObject;
	private StudentFile studentFile;

	private JPopupMenu popupMenu = new JPopupMenu();
	/**
	 * When false, a score with no special code is described as "No additional information" instead
	 * of through describeScore.
	 */
	private boolean hasScoreObject = true;
	/**
	 * type starts at 0, which equals defaultType, so a label is a plain score cell until setType
	 * changes it.
	 */
	private int bestPosition, type;
	/**
	 * Item order matters: actionPerformed treats index 0 as About, 1 as delete and 2 as edit.
	 */
	private String[] scoreMenuItems = { "About", "Delete Score", "Edit Score" };
	private String[] lessonMenuItems = { "About", "Delete Lesson" };
	/**
	 * Entries stay null until showPopup first fills them, so before any menu has been shown no
	 * event source can match them in actionPerformed.
	 */
	private JMenuItem
	[] scoreMenuButtons = new JMenuItem[scoreMenuItems.length],
	lessonMenuButtons = new JMenuItem[lessonMenuItems.length];

	//CONSTANTS
	private static int defaultType = 0;
	/**
	 * A lesson cell: setText leaves its text and colour alone, and its menu offers only Delete
	 * Lesson, and only when permitted.
	 */
	public static int TYPE_LESSON = 1;
	/**
	 * An about-only cell: its text is "0" and its menu holds only About.
	 */
	public static int TYPE_ABOUT_ONLY = 2;

	/**
	 * Used for a cell with no recorded score; line stays null and bestPosition stays 0, so getLine
	 * needs setLineObj first.
	 */
	public ScoreLabel(
		Student student, Profile profile,
		LessonObj lesson) {
		this.student = student;
		this.profile = profile;
		this.lesson = lesson;
		scoreObject = new ScoreObject();
		setup();
	} //constructor

	public ScoreLabel(Student student, Profile profile,
		ScoreObject scoreObject, LessonObj lesson, LineObj line, int bestPosition) {
		this.student = student;
		this.profile = profile;
		this.scoreObject = scoreObject;
		this.lesson = lesson;
		this.line = line;
		this.bestPosition = bestPosition;
		setup();
	} //constructor

	/**
	 * Registering itself as mouse listener is what makes the popup menu reachable; removePopup
	 * undoes this.
	 */
	private void setup() {
		this.addMouseListener(this);
		this.setForeground(AppConstants.blackColor);
		this.setToolTipText("Right click on score for additional information");
		// With the TKM property set, the text sits to the right of any icon.
		if (AppState.appProperties.getTKM()) {
			this.setHorizontalTextPosition(SwingConstants.RIGHT);
		}
	} //setup

	/**
	 * Removing the only mouse listener stops press and release from reaching showPopup, so no menu
	 * appears afterwards.
	 */
	public final void removePopup() {
		this.removeMouseListener(this);
	} //removePopUp

	public final void setStudent(Student student) {
		this.student = student;
	} //setStudent

	public final void setScoreObject(ScoreObject scoreObject) {
		this.scoreObject = scoreObject;
	} //setScoreObject

	public final void setLessonLabels(ScoreLabel[][] lessonLabels) {
		this.lessonLabels = lessonLabels;
	} //setLessonLabels

	public final void setLessonObj(LessonObj lesson) {
		this.lesson = lesson;
	} //setLessonObj

	public final void setLineObj(LineObj line) {
		this.line = line;
	} //setLineObj

	public final void setBestPosition(int bestPosition) {
		this.bestPosition = bestPosition;
	} //setBestPosition

	public final void setProgressReport(ProgressReportDialog progressReport) {
		this.progressReport = progressReport;
	} //setProgressReport

	public final void setStudentFile(StudentFile studentFile) {
		this.studentFile = studentFile;
	} //setStudentFile

	public final void setProfile(Profile profile) {
		this.profile = profile;
	} //setProfile

	/**
	 * Expected values are 0, TYPE_LESSON or TYPE_ABOUT_ONLY; any other value gets an empty popup
	 * menu and the normal score text.
	 */
	public final void setType(int type) {
		this.type = type;
	} //setType

	public final void setHasScoreObject(boolean hasScoreObject) {
		this.hasScoreObject = hasScoreObject;
	} //setHasScoreObject

	public final StudentFile getStudentFile() {
		return studentFile;
	}

	/**
	 * @return the description of the scorecode
	 */
	public final String getScoreCodeDesc() {
		String desc = "";
		// Special codes are tested in order, and the first match wins; for example, with a score
		// requirement of 3, code -1 gives "...completed with 3 score(s) for each line."
		if(scoreObject.getScoreCode() == -1) {
			desc = "Incomplete: All assigned lines must be completed with " + profile.getScoreRequirement() + " score(s) for each line.";
		} else if(scoreObject.getScoreCode() == -2) {
			desc = "Lesson average is 0 because no timing weights are assigned" +
				"\nto any timing lengths in this lesson (see \"Setup(Profile)->Timing Weights\").";
		} else if(scoreObject.getScoreCode() == AppConstants.belowMinimumCode) {
			if (AppState.appProperties.getTKM()) {
				desc = "Score is less than minimum KSPH set by the instructor. See Setup(Profile)->Options->Advanced Options.";
			} else {
				desc = "Score is less than minimum WPM set by instructor. See Setup(Profile)->Options->Advanced Options.";
			}
		} else if(scoreObject.getScoreCode() == AppConstants.tooManyErrorsCode) {
			desc = "Errors exceed Errors Allowed set by the instructor. See Setup(Profile)->Options.";
		} else if(scoreObject.getScoreCode() == AppConstants.lowAccuracyCode) {
			desc = "Accuracy rate is lower than the standard set by instructor. See Setup(Profile)->Accuracy.";
		} else if(scoreObject.getScoreCode() == AppConstants.changedScoreCode) {
			desc = "This score has been changed by your instructor (" +
				LessonUtil.formatDate(scoreObject.getScoreDate()) + ").";
		} else if(scoreObject.getScoreCode() == AppConstants.deletedScoreCode) {
			desc = "This score has been deleted by your instructor (" +
				LessonUtil.formatDate(scoreObject.getScoreDate()) + ").\n" +
				"You will need to redo this timing.";
		} else {
			// A code that matches none of the special cases, including 0, falls through to the
			// normal description.
			if(hasScoreObject) {
				desc = describeScore();
			} else {
				desc = "No additional information";
			}
		} //if-else
		return desc;
	} //getScoreCodeDesc

	/**
	 * decides what the text of the scorelabel will be
	 */
	public final void setText() {
		// Returns before the colour step, so a lesson cell keeps whatever text and colour it had.
		if(type == TYPE_LESSON) {
			return;
		} else if(type == TYPE_ABOUT_ONLY) {
			// Calls JLabel's setText(String); the no-argument method here does not recurse.
			// Control then goes on to the colour step.
			setText("0");
		} else if(scoreObject == null || scoreObject.getScore() == 0) {
			super.setText(" / ");
			setForeground(Color.black);
			return;
		} else {
			if (AppState.appProperties.getTKM()) {
				// For example, score 12000 with accuracy 98 gives "12000/98", followed by the
				// correction character.
				super.setText(scoreObject.getScore() + "/"
					+ scoreObject.getAccuracyRate() + scoreObject.getCorrectionChar());
			} else {
				if(lesson.getType() == ScoreObject.PR) {
					// A PR lesson shows a percentage, for example "90%".
					setText(scoreObject.getScore() + "%");
				} else {
					// For example, 45 WPM with 2 errors gives "45/2", followed by the correction
					// character.
					setText(scoreObject.getScore() + "/"
						+ scoreObject.getErrorCountString() + scoreObject.getCorrectionChar());
				}
			}
		} //if-else if
		// Code 0 is black, the changed-score code is orange, and every other code is red,
		// including the deleted and below-minimum codes.
		if(scoreObject == null || scoreObject.getScoreCode() == 0) {
			setForeground(Color.black);
		} else if(scoreObject.getScoreCode() == AppConstants.changedScoreCode) {
			setForeground(Color.orange);
		} else {
			setForeground(Color.red);
		} //if-else
	} //setText

	/**
	 * @return a description of the score
	 */
	public final String describeScore() {
		// Builds multi-line text; for example, without TKM, on a non-PR lesson, with score 45, 2
		// errors and no correction, it gives "45  Words Per Minute (WPM)\n2  Errors\nDate:  ..."
		// and then the trailing block.
		String desc = "";
		if(!AppState.appProperties.getTKM()) {
			if(lesson.getType() == ScoreObject.PR) {
				desc += "Score: " + scoreObject.getScore() + "%\n" +
					"A 100% means no corrections were missed. There\n" +
					"is a 10% penalty for each correction missed.\n";
			} else {
				desc += scoreObject.getScore() + "  Words Per Minute (WPM)\n"
					+ scoreObject.getErrorCount() + "  Errors\n";
			}

			// Any positive correction value adds the line; zero or negative adds nothing.
			if (scoreObject.getCorrection() > 0) {
				desc += "*  Correction was used.\n";
			}
		} else {
			desc += scoreObject.getScore() + "  Key Strokes Per Hour (KSPH)\n"
				+ scoreObject.getAccuracyRate() + "%  Accuracy\n";
			if(scoreObject.getCorrection() > 0) {
				desc += "*  Correction was used\n";
			}
		}

		// A null date prints "Not Recorded" rather than a formatted value.
		if(scoreObject.getScoreDate() != null) {
			desc += "Date:  " +	LessonUtil.formatShortDateTime(scoreObject.getScoreDate());
		} else {
			desc += "Date:  Not Recorded";
		}
		String hideOnCloseNote = "";
		if(AppState.hideOnClose) {
			hideOnCloseNote = "**Score date/time is set by Keyboarding Online (KO)" +
				"\nservers. Many scores will show the same time until" +
				"\nthe current time is updated by KO servers. Normally," +
				"\nthis occurs approximately every 8 minutes.";
		}
		// The two line breaks are always added, so the text ends with a blank line even when the
		// hideOnClose note is empty.
		desc += "\n\n" + hideOnCloseNote;

		return desc;
	}

	public final ScoreLabel[][] getLessonLabels() {
		return lessonLabels;
	} //getLessonLabels

	public final ProgressReportDialog getProgressReport() {
		return progressReport;
	} //getProgressReport

	/**
	 * Needs lesson to be non-null.
	 */
	public final int getLesson() {
		return lesson.getLessonNumber();
	} //getLesson

	/**
	 * Needs line to be set, either through the six-argument constructor or through setLineObj.
	 */
	public final int getLine() {
		return line.getLineNumber();
	} //getLine

	public final int getBestPosition() {
		return bestPosition;
	} //getBestPosition

	public final int getType() {
		return type;
	} //getType

	public final LessonObj getLessonObj() {
		return lesson;
	} //getLessonObj

	/**
	 * Shows the popup menu for the type of this label
	 * when the mouse event is a popup trigger
	 */
	private void showPopup(MouseEvent e) {
		// Both mousePressed and mouseReleased call here, because platforms differ on which of the
		// two events is the popup trigger.
		if(e.isPopupTrigger()) {
			// The menu is rebuilt every time, so the delete and edit entries follow the current
			// permissions of lessonManager.
			popupMenu.removeAll();
			popupMenu.setBorderPainted(true);
			popupMenu.setLabel("Score Info");
			if(type == defaultType) {
				// New items replace the old ones each time, so actionPerformed compares event
				// sources against the most recently shown menu.
				for(int q = 0; q < scoreMenuItems.length; q++) {
					scoreMenuButtons[q] =
						new JMenuItem(scoreMenuItems[q]);
					scoreMenuButtons[q].addActionListener(this);
				} //for
				// About is always present for a score cell, with a separator before the
				// permission-dependent items.
				popupMenu.add(scoreMenuButtons[0]);
				popupMenu.addSeparator();
				if (AppState.lessonManager.canDeleteScore()) {
					popupMenu.add(scoreMenuButtons[1]);
				}
				if (AppState.lessonManager.canEditScore()) {
					popupMenu.add(scoreMenuButtons[2]);
				}
			} else if(type == TYPE_LESSON) {
				// Both lesson items are created, but only Delete Lesson is ever added, so a lesson
				// menu can be empty.
				for(int q = 0; q < lessonMenuItems.length; q++) {
					lessonMenuButtons[q] =
						new JMenuItem(lessonMenuItems[q]);
					lessonMenuButtons[q].addActionListener(this);
				} //for
				if (AppState.lessonManager.canDeleteLesson()) {
					popupMenu.add(lessonMenuButtons[1]);
				}
			} else if(type == TYPE_ABOUT_ONLY) {
				// Only index 0 is rebuilt here; scoreMenuButtons 1 and 2 keep any items from an
				// earlier menu, but those items are not on this menu.
				scoreMenuButtons[0] =
					new JMenuItem(scoreMenuItems[0]);
				scoreMenuButtons[0].addActionListener(this);
				popupMenu.add(scoreMenuButtons[0]);
			}
			// Shows the menu at the pointer, relative to the component that received the event.
			popupMenu.show(e.getComponent(), e.getX(), e.getY());
		} //if
	} //showPopup

	/**
	 * handles the items in the popup menu
	 */
	public final void actionPerformed(ActionEvent evt) {
		// Hides the menu before any dialog opens.
		popupMenu.setVisible(false);
		// About in either menu shows the same text, because both index-0 items lead here.
		if(evt.getSource() == scoreMenuButtons[0]
			|| evt.getSource() == lessonMenuButtons[0]) {

			// The message box is parented to the current dialog, so it appears over the progress
			// report rather than the main frame.
			JOptionPane.showMessageDialog(AppState.getCurrentDialog(),
				getScoreCodeDesc(), "Score Info",
				JOptionPane.INFORMATION_MESSAGE);
		} else if(evt.getSource() == scoreMenuButtons[1]) {
			// The delete and edit dialogs receive the student and this label, not a copy of its
			// fields.
			new DeleteScoreDialog(student, this);
		} else if(evt.getSource() == scoreMenuButtons[2]) {
			new EditScoreDialog(student, this);
		} else if(evt.getSource() == lessonMenuButtons[1]) {
			new DeleteLessonDialog(student, this);
		} //if-else if
	} //actionPerformed

	/**
	 * No-op; the MouseListener interface requires these methods, but only press and release
	 * matter.
	 */
	public final void mouseExited(MouseEvent e) { }

	public final void mouseEntered(MouseEvent e) { }

	public final void mouseClicked(MouseEvent e) { }

	/**
	 * Like mousePressed, it forwards to showPopup, which acts only when the event is the
	 * platform's popup trigger.
	 */
	public final void mouseReleased(MouseEvent e) {
		showPopup(e);
	} //mouseReleased

	public final void mousePressed(MouseEvent e) {
		showPopup(e);
	} //mousePressed

} //class ScoreLabel
