package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitFor;

import javax.swing.JTabbedPane;

import org.junit.Test;

import dalbevik.value.ScoreObject;

/**
 * The entry and exit tests: one timed line each, saved as test scores, then the take-again question.
 */
public class CourseTestsTest {

	@Test
	public void entryAndExitTestsAreOneTimedLineScoredAsTests() throws Exception {
		LessonFrame window = LessonSteps.start(null);
		String[] tests = {"Course Entry", "Course Exit"};
		for (int number = 0; number < tests.length; number++) {
			LessonScreen screen = LessonSteps.choose(window, tests[number]);
			assertEquals(2, (int) onEdt(() -> find(window, JTabbedPane.class, t -> true).getTabCount()));
			assertEquals(180, screen.line.getLineSeconds());
			String text = screen.line.getLineData().replace('|', ' ');
			type(screen.exercisePane.textArea, text);
			runOut(screen.timingTask);
			// The lesson window shows the question under the screen of a long timing.
			waitFor(() -> ProgramDriver.inView(screen.takeAgainPanel));

			ScoreObject score = AppState.getStudentFile().getScoreFile().getLineScoreObject(number, 0, 0, ScoreObject.TEST);
			assertEquals(LessonUtil.calculateWordsPerMinute(text.length(), 180), score.getScore());
			assertEquals(0, score.getErrorCount());
			assertTrue(screen.lesson.getIsComplete());
		}
	}
}
