/*
 * Provides static helpers for a typing-lesson application: Swing styling and text formatting,
 * lesson scoring and pass checks, effort tracking, schedule checks, and the open, create, reset
 * and sync flow for a student data file. Scoring runs through computeLessonScore, whose raw lesson
 * percentage feeds the rounded, average and grade helpers, while the pass checks combine
 * isLineAttemptValid, hasPassingScore and getScoreErrorCode. Most methods read or write shared
 * static state in AppState, such as the loaded StudentFile, the mode flags from appProperties and
 * the main frame. The file flow depends on call order: createDataFile or loading sets the student
 * file, resetStudentSession clears it, and the main screen is refreshed from whatever file is
 * current.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.Effort;
import dalbevik.value.LessonData;
import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.Profile;
import dalbevik.value.Schedule;
import dalbevik.value.SchoolClass;
import dalbevik.value.ScoreFile;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;
import dalbevik.value.Student;
import dalbevik.value.StudentFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Holds only static members and is final, so callers use it without creating instances.
 */
public final class LessonUtil {
	private static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd/yy");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
	public static SimpleDateFormat longDateFormat = new SimpleDateFormat("M/dd/yyyy");
	/**
	 * Shared formatter whose time zone isWithinSchedule overwrites on every call, so the zone left
	 * on it is the zone of the last schedule checked.
	 */
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

	/**
	 * Resets every tab through applyTabStyle first, so only the currently selected tab stays red;
	 * with no selection the index is -1 and no tab is highlighted.
	 */
	public static void highlightSelectedTab(JTabbedPane tabbedPane) {
		int tabIndex;

		LessonUtil.applyTabStyle(tabbedPane);

		if ((tabIndex = tabbedPane.getSelectedIndex()) >= 0)
			tabbedPane.setForegroundAt(tabIndex, Color.red);
	}

	public static void applyTabStyle(JTabbedPane tabbedPane) {
		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			tabbedPane.setForegroundAt(i, AppConstants.blackColor);
			tabbedPane.setBackgroundAt(i, AppConstants.panelGrayColor);
			// The font applies to the whole pane rather than one tab, so it is set again on each
			// pass; with zero tabs the font is left as it was.
			tabbedPane.setFont(new Font("Arial", Font.BOLD, 12));
		}
	}

	/**
	 * Only ever sets a flag to true and never clears one, so an operating system name starting
	 * with neither prefix leaves both flags as they were.
	 */
	public static void detectPlatform() {
		// Determine the operating system.
		AppState.osName = System.getProperty("os.name");
		if (AppState.osName.startsWith("Windows"))
			AppState.onWindows = true;
		else if (AppState.osName.startsWith("Mac"))
			AppState.onMac = true;
	}

	/**
	 * Builds one asterisk per character of dataField, so the result always has the input's length
	 * and an empty input gives an empty string.
	 */
	public static String maskWithAsterisks(String dataField, char mask) {
		String newString = "";

		for (int i = 0; i < dataField.length(); i++)
			newString += '*';
		return newString;
	}

	public static JPanel createSpacerPanel(int x, int y) {
		JPanel spacer;

		spacer = new JPanel();
		spacer.setPreferredSize(new Dimension(x, y));
		return spacer;
	}

	/**
	 * Splits the seconds into whole minutes and leftover seconds and picks a label from the
	 * non-zero parts. For example 90 gives 1 minute and 30 seconds and so "1-Min  30-Sec"; 120
	 * gives " 2-Minute" with its leading space; 45 gives "45-Second"; 0 keeps "Untimed".
	 */
	public static String formatTimeLimit(int lineTimeLimit) {
		String minutes, seconds;
		int minuteNum, secondNum;
		String timeText = "Untimed";

		// Determine timing.
		minuteNum = lineTimeLimit / 60;
		minutes = (minuteNum > 0) ? (" " + String.valueOf(minuteNum) + "-" + "Minute") : "";
		secondNum = lineTimeLimit % 60;
		seconds = (secondNum > 0) ? (String.valueOf(secondNum) + "-" + "Second") : "";
		timeText = (minutes.length() > 0) ? minutes : timeText;
		timeText = (seconds.length() > 0) ? seconds : timeText;
		// The shorter combined form replaces the single-part label chosen above only when both the
		// minute and second parts are non-zero.
		timeText = (minutes.length() > 0 && seconds.length() > 0) ? String.valueOf(minuteNum) + "-Min" + "  " + String.valueOf(secondNum) + "-Sec" : timeText;
		return timeText;
	}

	/**
	 * Meant for a key listener: consuming the event stops any character other than a digit,
	 * backspace, enter or delete from reaching the field, while identifier-ignorable characters
	 * such as control codes pass untouched.
	 */
	public static void restrictKeyToDigits(KeyEvent event) {
		if (!Character.isIdentifierIgnorable(event.getKeyChar()))
			if (!Character.isDigit(event.getKeyChar()) && event.getKeyCode() != KeyEvent.VK_BACK_SPACE && event.getKeyCode() != KeyEvent.VK_ENTER && event.getKeyCode() != KeyEvent.VK_DELETE)
				event.consume();
	}

	public static String currentDateString() {
		return longDateFormat.format(new Date());
	}

	/**
	 * Any exception thrown while formatting turns into an empty string instead of reaching the
	 * caller.
	 */
	public static String formatDate(Date date) {
		try {
			return longDateFormat.format(date);
		} catch (Exception e) {
			return "";
		}
	}

	public static String formatShortDateTime(Date date) {
		// Builds a new formatter on each call; any formatting exception gives an empty string.
		SimpleDateFormat format = new SimpleDateFormat("M/dd/yy hh:mm a");
		try {
			return format.format(date);
		} catch (Exception e) {
			return "";
		}
	}


	/**
	 * Whole hours come from duration / 3600 and whole minutes from the remainder; leftover seconds
	 * are dropped. For example 3725 seconds gives 1 hour, a remainder of 125 and so "1h 2m".
	 */
	public static String formatHoursMinutes(int duration) {
		int hours = duration / 3600;
		duration %= 3600;
		int minutes = duration / 60;
		return Integer.toString(hours) + "h " + Integer.toString(minutes) + "m";
	}

	public static String currentTimeString() {
		return timeFormat.format(new Date());
	}

	public static String formatTime(Date date) {
		return timeFormat.format(date);
	}

	/**
	 * Adds secondsUsed to the student's total and per-day effort only when the work passes an
	 * accuracy test, and then records an Effort entry on the loaded file. Zero or negative seconds
	 * return at once, leaving the student untouched, including the new-work flag.
	 */
	public static void recordTypingEffort(StudentFile loadedData, ScoreObject score, int secondsUsed) {
		// Record student typing effort.
		int accuracyRate;
		int studentEffort, lastEffort;
		Date studentLastWorked, dateToday;
		boolean newPeriod;
		int perError, effortCounts;
		Effort effort;
		Calendar currentDate, lastWorkedDate;

		if (secondsUsed <= 0)
			return;
		studentEffort = loadedData.getStudent().getStudentEffort();
		lastEffort = loadedData.getStudent().getLastEffort();

		// Integer division: 20 gives 3, and anything above 60 gives 0, so errors then no longer
		// lower accuracyRate.
		perError = 60 / secondsUsed;

		// Each error costs perError points of the score. For example 2 errors in 20 seconds with a
		// score of 60 give perError 3 and 100 * (1 - 6 / 60) = 90.
		accuracyRate = (int) (100 * (1 - ((double) (score.getErrorCount() * perError) / (double) score.getScore())));

		// Set before the effort test, so even work that earns no effort marks the file as having
		// new work to save.
		loadedData.getStudent().setNewWorkDone(true);

		// Effort is only counted for sufficiently accurate work.
		if (AppState.appProperties.getTKM()) {
			// Here effortCounts is a flag: 1 means this work counts toward effort, 0 means it does not.
			if (score.getScore() > 3000 && score.getAccuracyRate() > 40)
				effortCounts = 1;
			else
				effortCounts = 0;
		} else {
			// Outside TKM mode this locally computed accuracyRate decides; in TKM mode, above, the
			// accuracy stored on the score is used instead and accuracyRate is not consulted.
			if (accuracyRate >= 50 && score.getScore() > 5 && (score.getErrorCount() < 11))
				effortCounts = 1;
			else
				// < 50%, or > 10 errors, or score of 5 or less.
				effortCounts = 0;
		}

		if (effortCounts == 1) {
			studentLastWorked = loadedData.getStudent().getLastWorked();
			dateToday = loadedData.getStudent().getCurrentDate();
			// A student with no last-worked date always starts a new period.
			if (studentLastWorked == null) {
				newPeriod = true;
			} else {
				currentDate = Calendar.getInstance();
				lastWorkedDate = Calendar.getInstance();

				// Both dates are cut to midnight, but the last-worked copy keeps one second past
				// it, so a current date on the same day compares as not after it even though
				// milliseconds from setTime remain; only a later day sets newPeriod.
				lastWorkedDate.setTime(studentLastWorked);
				lastWorkedDate.set(Calendar.HOUR, 0);
				lastWorkedDate.set(Calendar.MINUTE, 00);
				lastWorkedDate.set(Calendar.SECOND, 01);
				lastWorkedDate.set(Calendar.AM_PM, Calendar.AM);

				currentDate.setTime(dateToday);
				currentDate.set(Calendar.HOUR, 0);
				currentDate.set(Calendar.MINUTE, 00);
				currentDate.set(Calendar.SECOND, 00);
				currentDate.set(Calendar.AM_PM, Calendar.AM);

				if (currentDate.after(lastWorkedDate)) {
					newPeriod = true;
				} else {
					newPeriod = false;
				}
			}
			if (newPeriod == true) {
				// A new day starts a new effort period.
				lastEffort = 0;
				// The current date becomes the period's start, so more work on the same day adds
				// to lastEffort instead of resetting it.
				loadedData.getStudent().setLastWorked(loadedData.getStudent().getCurrentDate());
			}

			studentEffort += secondsUsed;
			lastEffort += secondsUsed;

			// The entry holds this session's seconds, not the running totals, tagged with the
			// score's lesson, line and type.
			effort = new Effort();
			effort.setEffort(secondsUsed);
			effort.setDate(loadedData.getStudent().getCurrentDate());
			effort.setStudentId(loadedData.getStudent().getId());
			effort.setLesson(score.getLessonNum());
			effort.setLine(score.getLineNum());
			effort.setType(score.getType());

			loadedData.addToEffortList(effort);
		}
		// Written back in both cases; when the work did not count, the values read at the start
		// are stored unchanged.
		loadedData.getStudent().setStudentEffort(studentEffort);
		loadedData.getStudent().setLastEffort(lastEffort);
	}

	/**
	 * Accepts an existing pane or makes one when given null, and returns it set for read-only,
	 * transparent HTML display with a 2-pixel margin.
	 */
	public static JEditorPane configureHtmlPane(JEditorPane theHTMLDisplay) {
		if (theHTMLDisplay == null)
			theHTMLDisplay = new JEditorPane();
		theHTMLDisplay.getEditorKit().createDefaultDocument();
		theHTMLDisplay.setContentType("text/html");
		theHTMLDisplay.setOpaque(false);
		theHTMLDisplay.setMargin(new Insets(2, 2, 2, 2));
		theHTMLDisplay.setEditable(false);
		return theHTMLDisplay;
	}

	/**
	 * Rounds both values from computeLessonScore to whole numbers: the percentage and the status
	 * (-1 incomplete, -2 scored zero, 0 scored). For example 92.5 becomes 93.
	 */
	public static int[] computeRoundedLessonScores(ScoreFile scoreData, Profile profileData, LessonData lessonData, LessonObj lesson, int attempt) {
		double[] results;
		int[] roundedScores;

		results = LessonUtil.computeLessonScore(scoreData, profileData, lesson, attempt);
		roundedScores = new int[2];

		for (int i = 0; i < roundedScores.length; i++)
			roundedScores[i] = (int) Math.round(results[i]);
		return roundedScores;
	}

	/**
	 * Returns {percentage, status}. An incomplete lesson returns {0, -1} at once. Otherwise each
	 * line's score is weighted by its profile timing weight, or by 1 in KBK, KBS and TKM modes,
	 * and the sum is divided by maxPoints. For example weights 1, 1 and 2 with scores 80, 90 and
	 * 100 give (80 + 90 + 200) / 4 = 92.5.
	 */
	private static double[] computeLessonScore(ScoreFile scoresObject, Profile profileData, LessonObj currentLesson, int attemptToUse) {
		double maxPoints;
		double lineScore;
		double[] computedScore;
		ScoreObject student_scoreObject;
		LessonObj lessonObject;
		Profile profile;

		computedScore = new double[] { 0.0, -1.0 };
		if (!currentLesson.getIsComplete())
			return computedScore;
		lessonObject = currentLesson;
		profile = profileData;

		// Sum the weights of all lines in the lesson.
		maxPoints = 0;
		// maxPoints counts one per line in KBK and KBS modes and otherwise adds the profile weight
		// of each line's timing index; a total of zero or less is raised to 1 before use.
		for (int j = 0; j < lessonObject.getNumberOfLines(); j++) {
			int timingIndex = getTimingIndex(lessonObject.getLineObject(j));
			if (AppState.appProperties.getKBK() || AppState.appProperties.getKBS())
				maxPoints++;
			else
				maxPoints += profile.getTimingWeight(timingIndex);
		}
		if (maxPoints <= 0)
			maxPoints = 1;

		computedScore[0] = 0;
		computedScore[1] = 0;

		for (int i = 0; i < currentLesson.getNumberOfLines(); i++) {
			int timingIndex = getTimingIndex(currentLesson.getLineObject(i));
			double lineWeight = profile.getTimingWeight(timingIndex);

			if (AppState.appProperties.getKBK() || AppState.appProperties.getKBS() || AppState.appProperties.getTKM()) {
				lineWeight = 1;
			}

			// A failed lookup, including a null score object whose getScore call throws, is
			// swallowed, so that line adds nothing to the sum while its weight stays in maxPoints.
			try {
				student_scoreObject = scoresObject.getLineScoreObject(currentLesson.getLessonNumber(), i, attemptToUse, currentLesson.getType());
				lineScore = student_scoreObject.getScore();
				// In SBM mode from lesson 27 on, only lines whose timing index is the
				// second-to-last option add to the score, and maxPoints is replaced by that
				// option's weight so the result is a percentage of those lines alone.
				if (AppState.appProperties.getSBM() && currentLesson.getLessonNumber() >= 27) {
					if (timingIndex == (AppConstants.timeLimitOptions.length - 2)) {
						// Only lines with this time limit are scored here.
						maxPoints = profile.getTimingWeight(AppConstants.timeLimitOptions.length - 2);
						computedScore[0] += (lineWeight * lineScore);
					}
				} else {
					computedScore[0] += (lineWeight * lineScore);
				}
			} catch (Exception e) {
			}
		}

		// Assign percentage score.
		computedScore[0] /= maxPoints;
		computedScore[1] = 0;

		if (computedScore[0] == 0) {
			// Marks the lesson as not scored.
			computedScore[1] = -2;
		}
		return computedScore;
	}

	/**
	 * Counts five characters as one word and scales to a minute, truncating. For example 250
	 * characters in 30 seconds give 50 words * 2 = 100.
	 */
	public static int calculateWordsPerMinute(int characters, int seconds) {
		double words;

		// Five characters count as one word.
		words = characters / 5.0;
		return (int) (words * (60.0 / seconds));
	}

	/**
	 * Averages computeLessonScore over the complete lessons using attempt 0. The divisor is the
	 * array length less the complete lessons that scored 0. For example four lessons, two complete
	 * with 80 and 0, give 80 / 3, about 26.7.
	 */
	public static double averageLessonScore(StudentFile fileData, Profile profileData, LessonObj[] objectArray) {
		// Returns an average score using all lessons.
		double[] scoreArray;
		ScoreFile scoreFile;
		double average = 0;
		int skipped = 0;

		for (int i = 0; i < objectArray.length; i++) {
			if (objectArray[i].getIsComplete()) {
				// If 0 then lesson was skipped.
				scoreFile = fileData.getScoreFile();
				fileData.getLD();
				scoreArray = LessonUtil.computeLessonScore(scoreFile, profileData, objectArray[i], 0);
				if (scoreArray[0] == 0.0)
					skipped++;
				average += scoreArray[0];
			}
		}
		average = average / (objectArray.length - skipped);
		// NaN arises only as 0 / 0, when the array is empty or every lesson is complete and scored
		// 0, and is reported as 0.
		if (Double.isNaN(average))
			average = 0;
		return average;
	}

	public static boolean isPositive(int attempts) {
		if (attempts > 0)
			return true;
		else
			return false;
	}

	/**
	 * Stops at the first incomplete lesson; an empty array counts as all complete.
	 */
	public static boolean allLessonsComplete(LessonObj[] objectArray) {
		boolean isFinished = true;

		for (int i = 0; i < objectArray.length; i++) {
			if (!objectArray[i].getIsComplete()) {
				isFinished = false;
				break;
			}
		}
		return isFinished;
	}

	/*
	 * When skipping is not allowed, returns the first earlier lesson of the
	 * same section that is not complete.
	 */
	public static LessonObj findFirstIncompleteLesson(StudentFile fileData, LessonTreeNode node) {
		LessonObj incompleteObject = null;
		LessonObj lessonObject = node.getLessonObj();
		SectionObj section;
		// Returns null, meaning nothing blocks the lesson, when the profile allows skipping or
		// this lesson does not check skipping.
		if (fileData.getProfile().getAllowSkipping() || !lessonObject.getCheckSkipping()) {
			return null;
		}
		section = fileData.getLD().getSectionObj(lessonObject.getSectionId());
		LessonObj lessons[] = section.getLessonObjects();
		// Scans the section's lessons in array order, so the first earlier-numbered incomplete
		// lesson in that order is returned, which need not be the lowest-numbered one.
		for (int i = 0; i < lessons.length; i++) {
			if (lessons[i].getLessonNumber() < lessonObject.getLessonNumber()) {
				if (!lessons[i].getIsComplete()) {
					incompleteObject = lessons[i];
					break;
				}
			}
		}
		return incompleteObject;
	}

	/**
	 * Math.round turns the NaN that averageRawScore gives when no lesson is complete into 0.
	 */
	public static int averageRoundedScore(StudentFile fileData, Profile profileData) {
		return (int) Math.round(averageRawScore(fileData, profileData));
	}


	/**
	 * Divides by the number of complete lessons, so zero-scored complete lessons pull the average
	 * down; with none complete the result is 0.0 / 0, which is NaN.
	 */
	private static double averageRawScore(StudentFile fileData, Profile profileData) {
		// Returns an average score using all completed lessons.
		double average = 0;
		int count = 0;
		double[] scoreArray;
		ScoreFile scoreFile;
		LessonObj lessons[];

		lessons = fileData.getLD().getLessonObjects();

		for (int i = 0; i < lessons.length; i++) {
			if (lessons[i].getIsComplete()) {
				scoreFile = fileData.getScoreFile();
				fileData.getLD();
				scoreArray = LessonUtil.computeLessonScore(scoreFile, profileData, lessons[i], 0);
				average += scoreArray[0];
				count++;
			}
		}
		return (average / count);
	}


	/**
	 * Asks the server for the school's classes in this application; a null or empty reply is
	 * replaced by one entry with class id 0 named by the no-classes message, so callers always get
	 * at least one element.
	 */
	public static SchoolClass[] getSchoolClasses() {
		SchoolClass[] schoolClasses = null;

		// Get classes from server.
		schoolClasses = AppState.server.getSchoolClassList(AppState.school.getSchoolId(), AppState.application.getAppId());
		if (schoolClasses == null || schoolClasses.length == 0) {
			schoolClasses = new SchoolClass[1];
			schoolClasses[0] = new SchoolClass();
			schoolClasses[0].setClass_id(0);
			schoolClasses[0].setName(AppConstants.noClassesMessage[0]);
		}
		
		return schoolClasses;
	}

	/**
	 * A null or empty reply is replaced by one student named by the no-files message, so the
	 * returned array always has at least one element.
	 */
	public static Student[] getStudents(int classId) {
		Student[] students = null;

		students = AppState.server.getStudentList(classId);
		if (students == null || students.length == 0) {
			students = new Student[1];
			students[0] = new Student();
			students[0].setName(AppConstants.noStudentFilesMessage[0]);
		}
		return students;
	}


	/* Evaluate profile requirements against various scoring aspects. */
	public static boolean isLessonPassed(ScoreFile scoreData, Profile profileData, LessonObj currentLesson) {
		boolean passed, attemptPassed;
		ScoreObject student_scoreObject[];

		passed = false;
		// Each of the first getScoreRequirement attempts must pass; one failed attempt ends the
		// loop with false, and a requirement of 0 or less also returns false because passed starts
		// false.
		for (int attempt = 0; attempt < profileData.getScoreRequirement(); attempt++) {
			attemptPassed = false;
			// A negative lesson number fails the attempt outright.
			if (currentLesson.getLessonNumber() >= 0) {
				student_scoreObject = new ScoreObject[currentLesson.getNumberOfLines()];

				// Checks lines in order and stops at the first invalid one, leaving later array
				// slots null.
				for (int lineNum = 0; lineNum < currentLesson.getNumberOfLines(); lineNum++) {
					student_scoreObject[lineNum] = scoreData.getLineScoreObject(currentLesson.getLessonNumber(), lineNum, attempt, currentLesson.getType());
					attemptPassed = isLineAttemptValid(profileData, currentLesson, lineNum, student_scoreObject[lineNum]);
					if (!attemptPassed)
						break;
				}

				// At least one line must have a positive score.
				if (attemptPassed) {
					attemptPassed = false;
					for (int lineNum = 0; lineNum < student_scoreObject.length; lineNum++) {
						if (student_scoreObject[lineNum] != null && student_scoreObject[lineNum].getScore() > 0) {
							attemptPassed = true;
							break;
						}
					}
				}
			} else
				attemptPassed = false;

			if (!attemptPassed) {
				passed = false;
				break;
			} else
				passed = true;
		}
		return passed;
	}

	/*
	 * Determines whether a student's score submission has met the profile
	 * requirements
	 */
	public static boolean isLinePassed(ScoreFile scoreData, Profile profileData, LessonObj currentLesson, LineObj currentLine) {
		boolean passed;
		ScoreObject student_scoreObject;

		// passed starts true, so a score requirement of 0 or less passes the line without looking
		// at any score.
		passed = true;
		for (int attempt = 0; attempt < profileData.getScoreRequirement(); attempt++) {
			// A missing score object for any required attempt fails the line.
			student_scoreObject = scoreData.getLineScoreObject(currentLesson.getLessonNumber(), currentLine.getLineNumber(), attempt, currentLesson.getType());
			if (student_scoreObject == null) {
				passed = false;
				break;
			}

			if (student_scoreObject.getScore() > 0 && isLineAttemptValid(profileData, currentLesson, currentLine.getLineNumber(), student_scoreObject)) {
				passed = true;
			} else {
				passed = false;
				break;
			}
		}
		return passed;
	}

	/**
	 * Returns true for lines the check skips. timingIndex first holds the line's timing index and
	 * is then replaced by the profile's weight for it; in KBK, KBS and TKM modes it is fixed at 1
	 * so every line is checked.
	 */
	private static boolean isLineAttemptValid(Profile profileData, LessonObj currentLesson, int lineNum, ScoreObject student_scoreObject) {
		int timingIndex;
		boolean valid = true;
		LineObj currentLine = currentLesson.getLineObject(lineNum);

		if (AppState.appProperties.getKBK() || AppState.appProperties.getKBS() || AppState.appProperties.getTKM())
			// No timing weights in keyboarding or TKM.
			timingIndex = 1;
		else {
			// Based on timing allowed, requirements vary.
			timingIndex = getTimingIndex(currentLine);
			timingIndex = profileData.getTimingWeight(timingIndex);
		}

		// Lines without weight are not checked.
		if (timingIndex > 0) {
			if (student_scoreObject == null)
				valid = false;
			else if (AppState.appProperties.getSBM() && currentLesson.getLessonNumber() >= 27) {
				// In SBM mode from lesson 27 on, only 300-second lines must meet the profile's
				// limits; other lines pass as long as a score object exists.
				if (currentLesson.getLineObject(lineNum).getLineSeconds() == 300)
					valid = hasPassingScore(profileData, student_scoreObject, currentLesson.getLineObject(lineNum));
				else
					valid = true;
			} else {
				valid = hasPassingScore(profileData, student_scoreObject, currentLesson.getLineObject(lineNum));
			}
		}
		return valid;
	}

	/**
	 * False for a null score object; otherwise the score must be positive and getScoreErrorCode
	 * must return 0 or more, so whether a given problem code fails the line depends on the sign of
	 * that AppConstants value.
	 */
	private static boolean hasPassingScore(Profile profileData, ScoreObject student_scoreObject, LineObj lineObject) {
		int errorCode;
		boolean success;

		success = false;
		errorCode = -1;
		if (student_scoreObject != null) {
			errorCode = getScoreErrorCode(student_scoreObject, profileData, lineObject);
			// Passing requires a positive score and a non-negative error code.
			if (student_scoreObject.getScore() > 0 && errorCode >= 0)
				success = true;
		}
		return success;
	}


	/*
	 * Determines the type of error that may have occurred and returns an error
	 * code.
	 */
	public static int getScoreErrorCode(ScoreObject student_scoreObject, Profile profileData, LineObj currentLine) {
		// Checks run in a fixed order and the first match wins: a negative score is deleted, then
		// a changed score code, then low accuracy in TKM mode only, then too many errors for the
		// line's timing, then a positive non-test score below the profile minimum. No match
		// returns 0.
		int errorCode = 0;

		if (student_scoreObject.getScore() < 0)
			errorCode = AppConstants.deletedScoreCode;
		else if (student_scoreObject.getScoreCode() == AppConstants.changedScoreCode)
			errorCode = AppConstants.changedScoreCode;
		else if (AppState.appProperties.getTKM() && student_scoreObject.getAccuracyRate() < profileData.getAccuracyAllowed())
			errorCode = AppConstants.lowAccuracyCode;
		else if (student_scoreObject.getErrorCount() > profileData.getErrorsAllowed(getTimingIndex(currentLine))) {
			errorCode = AppConstants.tooManyErrorsCode;
		}
		// Student scored less than minimum required.
		else if (student_scoreObject.getScore() > 0 && student_scoreObject.getType() != ScoreObject.TEST && student_scoreObject.getScore() < profileData.getMinScore()) {
			errorCode = AppConstants.belowMinimumCode;
		}
		return errorCode;
	}

	/**
	 * Index i is used both into the sections of this lesson type and as the profile's section
	 * weight index, so the two lists must share an order for the result to match. True when the
	 * lesson's number appears in any section with a positive weight; the break leaves only the
	 * inner loop.
	 */
	public static boolean isLessonInSelectedSections(StudentFile fileData, Profile profileData, LessonObj lessonObject) {
		boolean indicator = false;
		SectionObj sections[] = fileData.getLD().getSectionObjectsOfType(lessonObject.getType());
		for (int i = 0; i < sections.length; i++) {
			if (profileData.getSectionWeight(lessonObject.getType(), i) > 0) {
				for (int j = 0; j < sections[i].getLessonObjects().length; j++) {
					if (sections[i].getLessonObject(j).getLessonNumber() == lessonObject.getLessonNumber()) {
						indicator = true;
						break;
					}
				}
			}
		}
		return indicator;
	}

	/**
	 * A null array counts as 0.
	 */
	public static int countCompletedLessons(LessonObj[] objectArray) {
		int count = 0;

		if (objectArray != null) {
			for (int i = 0; i < objectArray.length; i++) {
				if (objectArray[i].getIsComplete())
					count++;
			}
		}
		return count;
	}

	/**
	 * Any parse failure, including a null or empty string, returns 0.
	 */
	public static int parseIntOrZero(String stringIn) {
		try {
			return Integer.parseInt(stringIn);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * n picks 0, 1 or 2 decimal places with comma grouping; for example 12345.678 gives "12,346"
	 * with n 0 and "12,345.7" with n 1. Zero, negative and NaN values return "0" before any format
	 * is used.
	 */
	public static String formatNumber(double d, int n) {
		NumberFormat df = null;
		if (n == 0)
			df = new DecimalFormat("##,###");
		if (n == 1)
			df = new DecimalFormat("##,###.#");
		if (n == 2)
			df = new DecimalFormat("##,###.##");
		if (d <= 0 || String.valueOf(d).equalsIgnoreCase("NaN"))
			return "0";
		else
			return df.format(d);
	}

	/**
	 * Rounds the score and returns N/A for negative values. Scale entries 0 to 3 are the lower
	 * bounds for A to D; the loop runs from D up to A so the highest bound reached wins, and
	 * entries of 0 are skipped. For example bounds 90, 80, 70 and 60 make 85 a B and 50 an F. If
	 * no bound is met and the score is not below entry 3, the result is empty.
	 */
	public static String letterGrade(double scoreNum, Profile profile) {
		String gradeStr = "";
		String[] gradeTypes = new String[] { "A", "B", "C", "D", "F" };
		int grade = -1;
		double scrNum = Math.round(scoreNum);
		if (scrNum < 0)
			return "N/A";
		if (scrNum < profile.getGradingScale(3)) {
			grade = 4;
		}
		for (int i = 3; i >= 0; i--) {
			if (profile.getGradingScale(i) > 0) {
				if (scrNum >= profile.getGradingScale(i)) {
					grade = i;
				}
			}
		}
		if (grade >= 0)
			gradeStr = gradeTypes[grade];
		return gradeStr;
	}

	/**
	 * Draws the Grading Scale
	 */
	public static void drawGradingScale(Profile profileData,
			Graphics g, int x, int y, int increment, Font font,
			Font smallFont) {
		
		// Draws a title and then five rows, each increment pixels below the last: the four profile
		// thresholds at x + 10 and "Below" at x, each followed by its grade label at x + 50.
		int x2 = x;
		int y2 = y;
		String[] gradeDisplay = { "=  A", "=  B", "=  C", "=  D", "=  F" };

		g.setFont(font);

		g.drawString("Grading Scale:", x2, y2);

		g.setFont(smallFont);

		y2 += increment;

		for (int i = 0; i < 5; i++) {
			try {
				if (i < 4) {
					g.drawString(profileData.getGradingScale(i) + "", x2 + 10, y2);
				} else {
					g.drawString("Below", x2, y2);
				}
				g.drawString(gradeDisplay[i], x2 + 50, y2);
			} catch (IllegalArgumentException e) {
			}

			y2 += increment;
		}
	}

	/**
	 * Closes any open keyboard, intro and lesson windows and drops their references, then shows
	 * the main panel and clears the loaded student file and save flags. Anything that loads a file
	 * must do so after this call, since it sets the student file to null.
	 */
	public static void resetStudentSession(AppState applet) {
		StartUpHandler.setWaitCursor(AppState.mainFrame);
		if (AppState.mainFrame != null) {
			AppState.mainFrame.setFrameTitle();
			AppState.mainFrame.clearName();
		}
		if (AppState.keyboardDialog != null) {
			AppState.keyboardDialog.closeWindow();
			AppState.keyboardDialog = null;
		}
		
		if (applet.introDialog != null) {
			applet.introDialog.closeWindow(true);
			applet.introDialog = null;
		}
		
		if (applet.lessonFrame != null) {
			applet.lessonFrame.closeWindow(applet, true);
			applet.lessonFrame = null;
		}
		
		AppState.saveOnExit = false;
		applet.lastActivityTime = 0;
		
		applet.mainPanel.resetButtonPanel(false);
		AppState.mainFrame.addPanel(applet.mainPanel);

		AppState.fileLoaded = false;
		AppState.saveOnExit = false;
		AppState.setStudentFile(null);
		StartUpHandler.setDefaultCursor(AppState.mainFrame);
	}

	/*
	 * Saves the student's new work, either to the local data file or to the
	 * server.
	 */
	public static int syncStudentFile(AppState applet, boolean shouldSync) {
		int returnValue;
		StudentFile serverFile;
		StudentFile workingCopy;
		AutoSaveProgressDialog autoSaveProgressDlg;
		ScoreFile scoresFile;
		
		// Return values:
		// -1 Failed to save
		// 0 Nothing to save
		// 1 Saved
		returnValue = -1;
		serverFile = null;
		workingCopy = AppState.getStudentFile();
		
		// Returns 0 only when nothing is loaded and no save is pending.
		if (AppState.saveOnExit == false && AppState.getStudentFile() == null) {
			return 0;
		}
		
		autoSaveProgressDlg = new AutoSaveProgressDialog(AppState.mainFrame, shouldSync);

		// Without new work nothing is sent and the result is 1.
		if (workingCopy.getStudent().getNewWorkDone()) {
			// Local mode returns saveStudentFile's result; server mode returns 1 only when the
			// server replies with a file, otherwise -1, and shows the problem dialog only when
			// shouldSync is set.
			if (AppState.exitOnClose) {
				// Save to the local data file.
				returnValue = TypingErrorChecker.saveStudentFile(applet.dataFile, workingCopy);
			} else if (AppState.hideOnClose) {
				// Save to the server.
				serverFile = uploadStudentFile();
				if (serverFile == null && shouldSync){
					new SaveProblemDialog(applet);
				}
			}
			
			// The server's current date becomes both the current and the last-worked date, and
			// uploadStudentFile selects scores to send from that last-worked date.
			if (serverFile != null) {
				workingCopy.getStudent().setNewWorkDone(false);
				workingCopy.getStudent().setCurrentDate(serverFile.getStudent().getCurrentDate());
				workingCopy.getStudent().setLastWorked(serverFile.getStudent().getCurrentDate());
	
				// Take over the score records returned by the server.
				scoresFile = serverFile.getScoreFile();
				if (scoresFile != null) {
					scoresFile.getAllScoreObjects();
					workingCopy.getScoreFile().saveScoreObjects_Sorted(scoresFile.getAllScoreObjects());
				}
			}
			if (serverFile != null) {
				returnValue = 1;
			}
		} else
			returnValue = 1;

		autoSaveProgressDlg.dispose();
		return returnValue;
	}

	/**
	 * Checks the schedule's server time against the optional start and end dates first, then the
	 * time-of-day sets; a null schedule allows access.
	 */
	public static boolean isWithinSchedule(Schedule schedule, Student student) {
		boolean isWithinTime = true;

		// Without a schedule there is no restriction.
		if(null == schedule) {
			return true;
		}
		Calendar serverCal = Calendar.getInstance(schedule.getTimeZone());
		// Changes the shared dateTimeFormat's zone as a side effect.
		dateTimeFormat.setTimeZone(schedule.getTimeZone());
		serverCal.setTime(schedule.getServerTime());

		// Not allowed before the start date or after the end date.
		if(schedule.getStartDateEnabled() && serverCal.getTime().before(schedule.getStartDate())) {
			isWithinTime = false;
		}else if(schedule.getEndDateEnabled() && serverCal.getTime().after(schedule.getEndDate())) {
			isWithinTime = false;
		}
		if(isWithinTime) {
			isWithinTime = isScheduleEnabled(student, schedule);
		}
		return isWithinTime;
	}

	/**
	 * Walks the enabled sets until one contains the current time on an allowed weekday. When
	 * enabled sets exist but none matches, the result is false; with no enabled sets it stays
	 * true.
	 */
	private static boolean isScheduleEnabled(Student student, Schedule schedule) {
		boolean isScheduleEnabled = true; // By default.
		boolean dayFound = false;
		SimpleDateFormat hourFormat;
		SimpleDateFormat minuteFormat;
		SimpleDateFormat fullFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm a");
	
		// Without a schedule there is no restriction.
		if(null == schedule) {
			return true;
		}
	
		hourFormat = new SimpleDateFormat("HH");
		minuteFormat = new SimpleDateFormat("mm");
	
		for(int set = 0; (set < schedule.getScheduleSets()) && !dayFound; set++) {
			// If the schedule set is not enabled then continue to the next one.
			if(!schedule.getScheduleSetEnabled(set)) {
				continue;
			}
			// Hours and minutes are read from the set's start and end times with formatters in the
			// default time zone and then applied in the schedule's zone.
			int scheduleStartHour = Integer.parseInt(hourFormat.format(schedule.getStartTime(set)));
			int scheduleStartMin = Integer.parseInt(minuteFormat.format(schedule.getStartTime(set)));

			int scheduleEndHour = Integer.parseInt(hourFormat.format(schedule.getEndTime(set)));
			int scheduleEndMin = Integer.parseInt(minuteFormat.format(schedule.getEndTime(set)));

			// All three calendars start from the student's current date, so the window is built on
			// that day and widened by five minutes on each side.
			Calendar todayDateTime = Calendar.getInstance();
			todayDateTime.setTime(student.getCurrentDate());
			todayDateTime.setTimeZone(schedule.getTimeZone());

			Calendar startDateTime = Calendar.getInstance();
			startDateTime.setTime(student.getCurrentDate());
			startDateTime.setTimeZone(schedule.getTimeZone());
			startDateTime.set(Calendar.HOUR_OF_DAY, scheduleStartHour);
			startDateTime.set(Calendar.MINUTE, scheduleStartMin);
			// Allow starting 5 minutes earlier.
			startDateTime.add(Calendar.MINUTE, -5);

			Calendar endDateTime = Calendar.getInstance();
			endDateTime.setTime(student.getCurrentDate());
			endDateTime.setTimeZone(schedule.getTimeZone());
			endDateTime.set(Calendar.HOUR_OF_DAY, scheduleEndHour);
			endDateTime.set(Calendar.MINUTE, scheduleEndMin);
			// Allow ending 5 minutes later.
			endDateTime.add(Calendar.MINUTE, 5);
			// Prints each set's window to standard output.
			System.out.println("Today: " + fullFormat.format(todayDateTime.getTime()) +
					"  Allowed Start Time Date: " + fullFormat.format(startDateTime.getTime()) +
					" End: " + fullFormat.format((endDateTime.getTime())));
			// The time range crosses midnight.
			if(endDateTime.before(startDateTime)) {
				// Before the end, the set began the day before; otherwise it ends the next day.
				if(todayDateTime.before(endDateTime)) {
					startDateTime.add(Calendar.DATE, -1);
				} else {
					endDateTime.add(Calendar.DATE, 1);
				}
			}
			// Example: a set from 22:00 to 02:00 widens to 21:55 and 02:05; that end falls before
			// the start, so at 01:00 the start moves to 21:55 the day before, and at 23:00 the end
			// moves to 02:05 the next day.
			if(todayDateTime.before(startDateTime) || todayDateTime.after(endDateTime)) {
				isScheduleEnabled = false;
			}else {
				// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
				// 0 to 6 index passed to getDayAllowed.
				if(schedule.getDayAllowed(set, todayDateTime.get(Calendar.DAY_OF_WEEK) - 1)) {
					isScheduleEnabled = true;
					dayFound = true;
				} else {
					isScheduleEnabled = false;
				}
			}
		}
		return isScheduleEnabled;
	}

	/**
	 * Sends the student, the scores saved since the last-worked date and the effort list to the
	 * server, retrying once after 500 ms if the first reply is null. Any exception is logged and
	 * leaves the result null, which syncStudentFile treats as a failed save.
	 */
	private static StudentFile uploadStudentFile() {
		StudentFile studentFile;
		StudentFile serverFile;
		Effort[] efforts;
		StartUpHandler.setWaitCursor(AppState.mainFrame);
		
		serverFile = null; // The returned object.
		studentFile = AppState.getStudentFile();
		efforts = studentFile.getEfforts();
 
		try {
			if (studentFile != null) {
				serverFile = AppState.server.updateStudentFile(studentFile.getStudent(),
						studentFile.getScoreFile().getScoresToSave(studentFile.getStudent().getLastWorked()),
						efforts);
				// Retry once after a short pause.
				if (serverFile == null) {
					Thread.sleep(500);
					serverFile = AppState.server.updateStudentFile(studentFile.getStudent(),
							studentFile.getScoreFile().getScoresToSave(studentFile.getStudent().getLastWorked()), efforts);
				}
			} else
				JOptionPane.showMessageDialog(AppState.mainFrame, "The data file you are trying to upload appears to\n"
						+ "be empty, or is missing a student name, therefore, uploading will not be performed.\n"
						+ "The data file on the server will remain intact.", "Empty Data File?", JOptionPane.WARNING_MESSAGE);
		} catch (Exception e) {
			System.out.println("Util.uploadDataFile error: " + e);
			TypingErrorChecker.logError(e, true);
		}

		StartUpHandler.setDefaultCursor(AppState.mainFrame);

		return serverFile;
	}

	/**
	 * Asks for a new file name, adds the application's extension when it is missing and refuses a
	 * name that already exists.
	 */
	public static void createNewStudentFile(AppState applet) {
		int returnVal;
		String fileName;
		JFileChooser dlgWin;
		
		StartUpHandler.setWaitCursor(AppState.mainFrame);
		dlgWin = new JFileChooser(AppState.dataFilePath);
		dlgWin.setDialogTitle("Create New Student Data File");
		dlgWin.setFileFilter(new ExtensionFileFilter(AppProperties.fileExtension, null));
		returnVal = dlgWin.showSaveDialog(AppState.mainFrame);
		if (returnVal != JFileChooser.APPROVE_OPTION) {
			StartUpHandler.setDefaultCursor(AppState.mainFrame);
			return;
		}

		fileName = dlgWin.getSelectedFile().toString();
		if (fileName.endsWith(AppProperties.fileExtension))
			applet.dataFile = new File(fileName);
		else
			applet.dataFile = new File(fileName + AppProperties.fileExtension);
		// An existing file is never overwritten; dataFile is cleared and nothing else changes.
		if (applet.dataFile.exists()) {
			JOptionPane.showMessageDialog(AppState.mainFrame, "A data file by that name already exists.\n"
					+ "Choose a different data file name.", "Duplicate File Name", JOptionPane.WARNING_MESSAGE);
			applet.dataFile = null;
			StartUpHandler.setDefaultCursor(AppState.mainFrame);
			return;
		}
		// createDataFile writes a blank file; the reset that follows clears the in-memory student
		// file, so it is loaded back from disk afterwards, and saveOnExit is set only after the
		// reset because the reset clears it.
		createDataFile(applet, false);	
		
		// Close any open files.
		resetStudentSession(applet);
		
		AppState.dataFilePath = applet.dataFile.toString();
		
		AppState.saveOnExit = true;
		
		// Set fileData.
		AppState.setStudentFile( TypingErrorChecker.loadStudentFile( applet.dataFile ));
		
		refreshButtonPanel();
		StartUpHandler.setDefaultCursor(AppState.mainFrame);
	}

	/**
	 * Local mode with the intro shown loads or creates the data file in the working folder; server
	 * mode clears the session and shows the student file dialog.
	 */
	public static void openStudentFile(AppState applet) {
		StartUpHandler.setWaitCursor(AppState.mainFrame);

		if (AppState.exitOnClose) {
			boolean devMode = AppConstants.devMode;
		}
		if (AppState.exitOnClose && AppConstants.showIntro) {
			// The local file sits in the workingFolder and is created on first use.
			applet.dataFile = new File(AppState.workingFolder + File.separator + AppState.appProperties.getFileSave());

			// If not exists, generate data file.
			if (!applet.dataFile.exists())
				createDataFile(applet, true);

			// Set fileData.
			AppState.setStudentFile( TypingErrorChecker.loadStudentFile( applet.dataFile ));
			AppState.fileLoaded = true;
		}else if (AppState.hideOnClose) {
			resetStudentSession(applet);

			// The dialog is built once and made visible again on later calls.
			if(applet.studentFileDialog == null) {
				applet.studentFileDialog = new StudentFileDialog(applet);
			}else {
				applet.studentFileDialog.setVisible(true);
			}
		}
		
		// VerifyIdDialog opens only when fileLoaded and exitOnClose are set and showIntro is not;
		// the main screen only when exitOnClose and showIntro are both set.
		if (!AppState.fileLoaded || !AppState.exitOnClose || AppConstants.showIntro) {
			if (AppState.exitOnClose && AppConstants.showIntro)
				showMainScreen();
		} else
			new VerifyIdDialog(AppState.getStudentFile());
		StartUpHandler.setDefaultCursor(AppState.mainFrame);
	}

	
	/**
	 * Makes a fresh StudentFile the current one, creates the empty file on disk and saves into it;
	 * the licence notice shows only when requested. Any failure shows an error and clears
	 * fileLoaded.
	 */
	private static void createDataFile(AppState applet, boolean freeLicenseInstructions) {

		try {
			AppState.setStudentFile(new StudentFile(AppState.appProperties.getAppId()));

			// Create a blank data file.
			applet.dataFile.createNewFile();
			
			TypingErrorChecker.saveStudentFile( applet.dataFile, AppState.getStudentFile());
			if (freeLicenseInstructions)
				JOptionPane.showMessageDialog(AppState.mainFrame, "A new data file has been created."
						+ "\n\nThis software is for a single user only, and may not be re-sold,\n"
						+ "duplicated, loaned, or rented out.\n\nThis software will require online authentication of your access code\nfor complete program access. (Internet Access Required)", "Are you a licensed user?", JOptionPane.WARNING_MESSAGE);
		} catch (Exception e1) {
			JOptionPane.showMessageDialog(AppState.mainFrame, "Could not create data file.", "File Error", JOptionPane.WARNING_MESSAGE);
			AppState.fileLoaded = false;
		}
	}
	
	/**
	 * Null or empty gives 0; any other non-numeric text throws NumberFormatException.
	 */
	public static int parseIntIfPresent(String intString) {
		if (intString == null || intString.equalsIgnoreCase(""))
			return 0;
		return Integer.parseInt(intString);
	}

	/**
	 * An empty string gives 0; the argument must not be null, and non-numeric text throws
	 * NumberFormatException.
	 */
	public static double parseDoubleOrZero(String doubleString) {
		if (doubleString.equalsIgnoreCase(""))
			return 0;
		return Double.parseDouble(doubleString);
	}

	/**
	 * Boolean.parseBoolean returns true only for "true" in any letter case, so every other
	 * non-empty string gives false; the argument must not be null.
	 */
	public static boolean parseBooleanIfPresent(String booleanString) {
		if (booleanString.equalsIgnoreCase(""))
			return false;
		else
			return Boolean.parseBoolean(booleanString);
	}


	/**
	 * A value of another type makes the cast throw ClassCastException, which returns null; null
	 * passes through as null.
	 */
	public static Date asDate(Object value) {
		Date date;

		try {
			date = (Date) value;
		} catch (Exception e) {
			return null;
		}
		if (date == null)
			return null;
		else
			return date;
	}

	/**
	 * Sets saveOnExit so the loaded file is saved later, refreshes the menu buttons for the
	 * current student file and shows the student's name.
	 */
	public static void showMainScreen() {
		AppState.saveOnExit = true;
		refreshButtonPanel();

		// Display the user name on the main screen.
		AppState.mainFrame.addNameToScreen(AppState.getStudentFile());
	}

	/**
	 * Enables menu buttons according to the current student file, then shows the main menu.
	 */
	private static void refreshButtonPanel() {
		AppState.mainMenu.checkButtons(AppState.getStudentFile());
		AppState.mainFrame.addPanel(AppState.mainMenu);
	}

	// Prepares lesson text for display: marks line ends and expands '|' into spaces.
	public static String formatLessonText(Profile profileData, LessonObj currentLesson, String textIn, boolean addEnter) {
		StringBuffer returnBuffer;

		returnBuffer = new StringBuffer(textIn);
		// Add a final line break unless this is a proofreading lesson.
		if (currentLesson.getType() != ScoreObject.PR && returnBuffer.length() > 0 && returnBuffer.charAt(returnBuffer.length() - 1) != '\n')
			returnBuffer.append('\n');
		// For example "ab|c" with two spaces on, addEnter set and a non-PR lesson gains a final
		// newline, the '|' becomes two spaces, and an arrow is inserted before the newline, giving
		// ab, two spaces, c, arrow, newline.
		for (int i = 0; i < returnBuffer.length(); i++) {
			if (addEnter && (returnBuffer.charAt(i) == '\n') && (currentLesson.getType() != ScoreObject.PR)) {
				returnBuffer.insert(i, '\u21b5');
				// Moves past the inserted arrow onto the newline itself; without this the next
				// pass would meet the same newline again and insert arrows without end.
				i++;
			}
			if (returnBuffer.charAt(i) == '|')
				if (profileData.getTwoSpace())
					returnBuffer.replace(i, i + 1, "  ");
				else {

					returnBuffer.replace(i, i + 1, " ");
				}
		}
		// Texts longer than 200 characters after expansion get a "<Start Over>" marker when
		// line-end arrows are shown.
		if (addEnter && returnBuffer.length() > 200 && currentLesson.getType() != ScoreObject.PR) {
			returnBuffer.append("<Start Over>");
		}
		return returnBuffer.toString();
	}

	public static int maxLinesInRange(LessonObj[] lessonArray, int currentLesson, int count) {
		int maxLines;

		maxLines = 0;
		int limit = (currentLesson + count);
		// Covers indexes currentLesson to currentLesson + count - 1, cut at the array end.
		// Example: 10 lessons, current 8 and count 5 scan 8 and 9.
		if (limit > lessonArray.length - 1)
			limit = lessonArray.length;
		for (int i = currentLesson; i < limit; i++)
			if (maxLines < lessonArray[i].getNumberOfLines())
				maxLines = lessonArray[i].getNumberOfLines();
		return maxLines;
	}

	public static int maxLinesBefore(LessonObj[] lessonArray, int currentLesson, int count) {
		int maxLines;

		maxLines = 0;
		int limit = (currentLesson - count);
		// Covers the count lessons just before currentLesson; with fewer than count before it,
		// the result is 0. Example: current 2 and count 3 give 0.
		if (limit >= 0) {
			for (int i = limit; i < currentLesson; i++)
				if (maxLines < lessonArray[i].getNumberOfLines())
					maxLines = lessonArray[i].getNumberOfLines();
		}
		return maxLines;
	}

	// Returns the index of the line's time limit option, or -1.
	public static int getTimingIndex(LineObj currentLine) {
		int index = -1;

		for (int i = 0; i < AppConstants.timeLimitOptions.length; i++) {
			// Each option string is parsed as seconds, and the first option equal to the line's
			// seconds gives the index.
			if (currentLine.getLineSeconds() == parseIntIfPresent(AppConstants.timeLimitOptions[i])) {
				index = i;
				break;
			}
		}
		// Only timing types supported by this application count.
		if (index >= AppState.appProperties.getMaxTimingTypes())
			index = -1;
		return index;
	}

}
