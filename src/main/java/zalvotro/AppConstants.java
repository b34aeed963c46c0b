package zalvotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;

/**
 * Fixed values shared by the whole program: flags, score codes, sizes, messages, colours and
 * fonts.
 */
public final class AppConstants {

	/** The version shown on the start panel. */
	public static final String version = "1.0";

	/** Shows the introduction and its controls in the standalone program. */
	public static final boolean showIntro = true;
	public static final boolean devMode = false;
	public static final boolean development = false;

	/**
	 * Timing lengths in seconds, one per timing type (Profile's timing slots); "0" is the untimed
	 * line and gets no row in the options. [6] is the 300-second timing.
	 */
	public static final String[] timeLimitOptions = {"15", "30", "60", "120", "180", "240", "300", "0"};

	/**
	 * Score codes. 0 is a plain score, -1 and -2 are the lesson codes ScoreLabel describes, and
	 * negative codes mark a score that does not count.
	 */
	public static final int belowMinimumCode = -3;		// below the minimum score
	public static final int tooManyErrorsCode = -4;		// too many errors
	public static final int lowAccuracyCode = -5;	// accuracy too low
	public static final int deletedScoreCode = -6;	// deleted by the instructor
	/** The code of a score changed by the instructor; it still counts. */
	public static final int changedScoreCode = 1;

	/**
	 * [0] is the teacher password, from the setting teacher.password; only when that setting is
	 * given is it also the master ID.
	 */
	public static final String[] teacherPasswords = {System.getProperty("teacher.password", "teacher")};

	/** Idle time after which the standalone program saves the student file. */
	public static final long standaloneIdleMillis = 5 * 60 * 1000L;
	/** Idle time after which the applet saves the student file to the server. */
	public static final long appletIdleMillis = 10 * 60 * 1000L;

	/** Size of the main window. */
	public static final Dimension mainWindowSize = new Dimension(810, 680);
	public static final int minWidth = 800;
	public static final int minHeight = 600;
	public static final int contentWidth = 650;
	public static final int contentHeight = 500;
	public static final int iconSize = 32;
	/** The width of the small number fields in the setup pages. */
	public static final int numberFieldWidth = 40;
	/** The school id used when the applet's SchoolId parameter is missing or bad. */
	public static final int defaultSchoolId = 0;
	public static final Insets tabInsets = new Insets(2, 10, 2, 10);
	public static final Insets tabInsetsSmall = new Insets(1, 4, 1, 4);

	public static final String cheatWarning = "Cut, copy and paste are not allowed in a timing.\n"
		+ "Please type the text yourself.";
	public static final String lineLabelPrefix = "Line ";

	public static final String[] noClassesMessage = {"No classes found"};
	public static final String[] noStudentFilesMessage = {"No students found"};
	public static final String[] noLessonsMessage = {"No created lessons"};
	public static final String[] selectClassMessage = {"Select a class first"};

	public static final Color blackColor = Color.black;
	public static final Color panelGrayColor = new Color(238, 238, 238);

	public static final Font defaultFont = new Font("Arial", Font.PLAIN, 12);
	public static final Font plainArial12 = new Font("Arial", Font.PLAIN, 12);
	public static final Font plainArial13 = new Font("Arial", Font.PLAIN, 13);
	public static final Font plainArial14 = new Font("Arial", Font.PLAIN, 14);
	public static final Font boldArial12 = new Font("Arial", Font.BOLD, 12);
	public static final Font boldArial13 = new Font("Arial", Font.BOLD, 13);
	public static final Font boldArial14 = new Font("Arial", Font.BOLD, 14);
	public static final Font boldArial15 = new Font("Arial", Font.BOLD, 15);
	public static final Font boldArial16 = new Font("Arial", Font.BOLD, 16);
	public static final Font monospace12 = new Font("Monospaced", Font.PLAIN, 12);
	public static final Font monospace13 = new Font("Monospaced", Font.PLAIN, 13);
	public static final Font monospace14 = new Font("Monospaced", Font.PLAIN, 14);
	public static final Font titleFont = new Font("Arial", Font.BOLD, 16);
	public static final Font printTitleFont = new Font("Arial", Font.BOLD, 14);
	/** 6 points a character, the width LessonPrinter.paginate counts. */
	public static final Font printTextFont = new Font("Monospaced", Font.PLAIN, 10);
}
