package zalvotro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import dalbevik.value.AppProperties;
import dalbevik.value.LessonData;
import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.Profile;
import dalbevik.value.ScoreFile;
import dalbevik.value.ScoreObject;
import dalbevik.value.StudentFile;

/**
 * The rules under the grade reports: the letter grade from the grading scale, and the average of
 * the completed lessons.
 */
public class ReportRulesTest {

	private Profile profile = new Profile();

	@Test
	public void letterGradeFromTheGradingScale() {
		// Without a scale there is no grade.
		assertEquals("", LessonUtil.letterGrade(75, profile));
		int[] scale = {90, 80, 70, 60};
		for (int i = 0; i < scale.length; i++)
			profile.setGradingScale(i, scale[i]);
		// The score is rounded first, and a threshold met earns its grade.
		assertEquals("A", LessonUtil.letterGrade(89.5, profile));
		assertEquals("B", LessonUtil.letterGrade(89.4, profile));
		assertEquals("D", LessonUtil.letterGrade(60, profile));
		assertEquals("F", LessonUtil.letterGrade(59.4, profile));
		assertEquals("N/A", LessonUtil.letterGrade(-1, profile));
	}

	@Test
	public void averageOfTheCompletedLessonsRounded() {
		AppState.appProperties = new AppProperties("SBM");
		for (int i = 0; i < 7; i++)
			profile.setTimingWeight(i, 1);
		ScoreFile scores = new ScoreFile("SBM", true);
		LessonObj[] lessons = new LessonObj[3];
		int[] wpm = {40, 45, 90};
		for (int i = 0; i < lessons.length; i++) {
			LineObj line = new LineObj();
			line.setLineSeconds(30);
			lessons[i] = new LessonObj("SBM");
			lessons[i].setLessonNumber(i);
			lessons[i].setType(ScoreObject.REG);
			lessons[i].setLineObjects(new LineObj[] {line});
			ScoreObject score = new ScoreObject(i, 0, ScoreObject.REG, "SBM");
			score.setScore(wpm[i]);
			scores.saveScoreObject(score);
		}
		StudentFile file = new StudentFile();
		file.setScoreFile(scores);
		file.setLD(new LessonData());
		file.getLD().setLessonObjects(lessons);

		assertEquals(0, LessonUtil.averageRoundedScore(file, profile));
		lessons[0].setIsComplete(true);
		lessons[1].setIsComplete(true);
		// (40 + 45) / 2 = 42.5; the third lesson, not complete, does not count.
		assertEquals(43, LessonUtil.averageRoundedScore(file, profile));
	}
}
