package zalvotro;

import dalbevik.ServerPrxy;
import dalbevik.value.AppProperties;
import dalbevik.value.Application;
import dalbevik.value.LessonData;
import dalbevik.value.School;
import dalbevik.value.StudentFile;
import dalbevik.value.UserProperties;

import java.io.File;

import javax.swing.JDialog;

/**
 * Holds the program's shared state. The static fields are shared by the whole program; the
 * instance fields belong to the one AppState the start-up code creates and passes around.
 */
public class AppState {

	/** True when the program runs standalone: closing the main window exits. */
	public static boolean exitOnClose;
	/** True when the program runs as an applet against the school data server. */
	public static boolean hideOnClose;
	public static boolean screenBased;
	/** True while an open student file is to be saved when the session ends. */
	public static boolean saveOnExit;
	public static boolean fileLoaded;
	/** Set on Windows. */
	public static boolean onWindows;
	/** Set on Mac. */
	public static boolean onMac;
	public static boolean lockKeyControl;

	/** The working folder (user.dir). */
	public static String workingFolder;
	public static String javaVersion;
	public static String osName;
	public static String titlePrefix;
	public static String titleSuffix;
	/** The folder that holds ErrorLog.txt. */
	public static String errorLogFolder;
	/** The version shown on the start panel. */
	public static String programVersion;
	/** The start URL of the school data server. */
	public static String startUrl;
	/** The path of the last student file opened. */
	public static String dataFilePath;
	/** The sender written on messages the student sends. */
	public static String senderInfo;

	public static School school;
	public static Application application;
	public static AppProperties appProperties;
	public static UserProperties userProperties;
	public static ServerPrxy server;
	public static LessonData lessonData;
	public static ProgramGraphics programGraphics;
	public static ScreenLayout screenLayout;
	/** Which report is on screen. */
	public static OptionSelection reportSelection;
	/** Which score changes are offered. */
	public static LessonManager lessonManager;
	/** The main menu. */
	public static MainMenuPanel mainMenu;
	/** The main window. */
	public static MainFrame mainFrame;
	public static JDialog currentDialog;
	public static StartUpHandler startUpHandler;
	/** A window closed when the student's session is reset. */
	public static KeyboardDialog keyboardDialog;

	private static StudentFile studentFile;

	/** The loading progress dialog. */
	public ProgressDialog progressDialog;
	public MainToolBar toolbar;
	public StartPanel mainPanel;
	/** The introduction window opened last (kept after it closes), or null. */
	public LessonDialog introDialog;
	/** The lesson window opened last (kept after it closes), or null. */
	public LessonFrame lessonFrame;
	public StudentFileDialog studentFileDialog;
	/** The student file on disk (standalone). */
	public File dataFile;
	/** Time in milliseconds of the last recorded activity; 0 when none is recorded. */
	public long lastActivityTime;

	public static StudentFile getStudentFile() {
		return studentFile;
	}

	public static void setStudentFile(StudentFile file) {
		studentFile = file;
	}

	public static LessonData getLessonData() {
		return lessonData;
	}

	public static JDialog getCurrentDialog() {
		return currentDialog;
	}
}
