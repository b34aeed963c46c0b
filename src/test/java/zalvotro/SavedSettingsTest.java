/*
 * Drives the standalone program through Setup, putting 3 in every errors-allowed field and 50, 40,
 * 30, 20 in the first four grading-scale fields, then checks those values twice: once in the
 * running session and once after all windows have closed and the program has started again from
 * the same folder. Both checks go through assertJudged, which calls LessonUtil directly, so the
 * same Profile rules are tested before and after the restart.
 */
package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.all;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.fill;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.openLessonWindow;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.SetupSteps.completeSetup;
import static zalvotro.SetupSteps.openSetup;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTree;

import org.junit.Test;

import dalbevik.value.LineObj;
import dalbevik.value.Profile;
import dalbevik.value.ScoreObject;

/**
 * The errors allowed and the grading scale entered in Setup judge the next timing and the grade,
 * and still do after a restart.
 */
public class SavedSettingsTest {

	@Test
	public void savedSettingsJudgeTheNextTimingAndTheGradeAfterARestart() throws Exception {
		// The returned working folder is kept so that the second start reopens the same data file.
		File dir = startStandalone(null);
		SetupDialog setup = openSetup();
		for (LimitedTextField errors : setup.tabPanel.optionsPanel.errorFields)
			fill(errors, "3");
		List<LimitedTextField> scale = all(setup.tabPanel.gradingScalePanel, LimitedTextField.class);
		for (int i = 0; i < 4; i++)
			fill(scale.get(i), String.valueOf(50 - 10 * i));
		completeSetup(setup, "Ann Lee", "A12");

		LessonFrame lessons = openLessonWindow();
		JTree tree = onEdt(() -> find(lessons, JTree.class, t -> true));
		onEdt(() -> {
			// Selecting the first tree row opens the first lesson.
			tree.setSelectionRow(0);
			return null;
		});
		LineObj line = lessons.currentLesson.getLineObject(0);
		// Screens are indexed by line number, and the screen may not exist yet when the selection
		// returns, which is why the test waits for it.
		waitFor(() -> lessons.lessonScreens[line.getLineNumber()] != null);
		assertEquals(3, lessons.lessonScreens[line.getLineNumber()].errorsAllowed);
		assertJudged(AppState.getStudentFile().getProfile(), line);

		close(lessons);
		waitFor(() -> !lessons.isShowing());
		Window main = AppState.mainFrame;
		close(main);
		// Waiting until no window is displayable lets the first run finish closing before the
		// restart reads its file.
		waitFor(() -> Arrays.stream(Window.getWindows()).noneMatch(Window::isDisplayable));
		startStandalone(dir);
		// A different main frame shows that the program really started again.
		assertTrue(AppState.mainFrame != main);
		assertJudged(AppState.getStudentFile().getProfile(), line);
	}

	/** Three errors pass, four do not; 45 is a B and 15 an F on the 50/40/30/20 scale. */
	private static void assertJudged(Profile profile, LineObj line) {
		ScoreObject score = new ScoreObject();
		score.setScore(30);
		score.setErrorCount(3);
		assertTrue(LessonUtil.getScoreErrorCode(score, profile, line) >= 0);
		score.setErrorCount(4);
		assertEquals(AppConstants.tooManyErrorsCode, LessonUtil.getScoreErrorCode(score, profile, line));
		// 45 is below the first threshold, 50, but meets the second, 40. 15 is below all four
		// thresholds, the lowest being 20.
		assertEquals("B", LessonUtil.letterGrade(45, profile));
		assertEquals("F", LessonUtil.letterGrade(15, profile));
	}
}
