package zalvotro;

import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitWindow;

import java.awt.Window;
import java.util.Date;
import java.util.function.Predicate;

import dalbevik.value.LessonObj;
import dalbevik.value.ScoreObject;
import dalbevik.value.StudentFile;

/**
 * Steps of the report tests: put a score in the student's file as a finished timing does, and open
 * a report from the main menu.
 */
final class ReportSteps {

	private ReportSteps() {
	}

	/** Saves the score as LessonScreen does and updates the lesson's completion. */
	static void save(LessonObj lesson, int line, int wpm, int errors, Date date) throws Exception {
		onEdt(() -> {
			StudentFile file = AppState.getStudentFile();
			ScoreObject score = new ScoreObject(lesson.getLessonNumber(), line, lesson.getType(), lesson.getAppId());
			score.setScore(wpm);
			score.setErrorCount(errors);
			score.setScoreCode(0);
			score.setScoreDate(date);
			file.getScoreFile().saveScoreObject(score);
			TypingErrorChecker.updateLessonComplete(file, file.getProfile(), lesson);
			return null;
		});
	}

	/** Clicks the menu button, answers its question with the choice and waits for the report. */
	static Window open(String button, String choice, Predicate<Window> report) throws Exception {
		click(AppState.mainMenu, button);
		click(waitDialog(button), choice);
		return waitWindow(report);
	}
}
