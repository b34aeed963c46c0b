/*
 * Checks LessonUtil's scoring rules without any windows, using a profile and a score file set up
 * before each test, lessons and lines built by the helpers at the end, and scores saved straight
 * into the file. Each rule is read from what LessonUtil returns: an error code, whether a line or
 * lesson is passed, a rounded lesson score, or the first unfinished lesson.
 */
package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import dalbevik.value.AppProperties;
import dalbevik.value.LessonData;
import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.Profile;
import dalbevik.value.ScoreFile;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;
import dalbevik.value.StudentFile;

/**
 * The scoring rules of the lessons: words a minute, the errors allowed for each timing, no
 * minimum for tests, the rule for lessons 27 and up, a passed line and the skipping rule.
 */
public class LessonRulesTest {

	/**
	 * Shared by every test; setUp gives it errors allowed for timings 0, 1 and 6, a weight of 1
	 * for timings 0 to 6 and a minimum score of 20.
	 */
	private Profile profile = new Profile();
	private ScoreFile scores;

	@Before
	public void setUp() {
		// Static program state, set afresh before each test so no earlier test's properties
		// remain.
		AppState.appProperties = new AppProperties("SBM");
		scores = new ScoreFile("SBM", true);
		profile.setErrorsAllowed(0, 1);
		profile.setErrorsAllowed(1, 3);
		profile.setErrorsAllowed(6, 2);
		for (int i = 0; i < 7; i++)
			profile.setTimingWeight(i, 1);
		profile.setMinScore(20);
	}

	@Test
	public void wordsPerMinuteAndErrorsAllowedPerTiming() {
		// 250 characters in 60 seconds are 50 words of five characters, so 50 a minute.
		assertEquals(50, LessonUtil.calculateWordsPerMinute(250, 60));

		LineObj fifteen = line(0, 15), thirty = line(1, 30);
		// With this profile, 2 errors are too many on the 15-second line, while the same 2 errors
		// pass on the 30-second line below.
		assertEquals(AppConstants.tooManyErrorsCode, LessonUtil.getScoreErrorCode(score(0, 0, ScoreObject.REG, 30, 2), profile, fifteen));
		assertEquals(0, LessonUtil.getScoreErrorCode(score(0, 1, ScoreObject.REG, 30, 2), profile, thirty));
		// Below the minimum only counts for lessons, not for tests.
		assertEquals(AppConstants.belowMinimumCode, LessonUtil.getScoreErrorCode(score(0, 1, ScoreObject.REG, 10, 0), profile, thirty));
		assertEquals(0, LessonUtil.getScoreErrorCode(score(0, 0, ScoreObject.TEST, 10, 0), profile, thirty));
	}

	@Test
	public void fromLesson27OnlyTheFiveMinuteLineCounts() {
		LessonObj before = lesson(26, line(0, 60), line(1, 300));
		LessonObj from = lesson(27, line(0, 60), line(1, 300));
		for (LessonObj lesson : new LessonObj[] {before, from}) {
			scores.saveScoreObject(score(lesson.getLessonNumber(), 0, ScoreObject.REG, 40, 9));
			scores.saveScoreObject(score(lesson.getLessonNumber(), 1, ScoreObject.REG, 30, 0));
			lesson.setIsComplete(true);
		}
		assertFalse(LessonUtil.isLinePassed(scores, profile, before, before.getLineObject(0)));
		assertTrue(LessonUtil.isLinePassed(scores, profile, from, from.getLineObject(0)));
		assertEquals(35, LessonUtil.computeRoundedLessonScores(scores, profile, null, before, 0)[0]);
		assertEquals(30, LessonUtil.computeRoundedLessonScores(scores, profile, null, from, 0)[0]);
	}

	@Test
	public void lineNeedsAsManyPassingScoresAsRequired() {
		LessonObj lesson = lesson(0, line(0, 30));
		profile.setScoreRequirement(2);
		scores.saveScoreObject(score(0, 0, ScoreObject.REG, 30, 0));
		// One passing score is not enough once two are required; the second, 25 with 1 error, is
		// above the minimum of 20 and completes the line.
		assertFalse(LessonUtil.isLinePassed(scores, profile, lesson, lesson.getLineObject(0)));
		scores.saveScoreObject(score(0, 0, ScoreObject.REG, 25, 1));
		assertTrue(LessonUtil.isLinePassed(scores, profile, lesson, lesson.getLineObject(0)));
		// With a single line, that line passing is enough to pass the lesson.
		assertTrue(LessonUtil.isLessonPassed(scores, profile, lesson));
	}

	@Test
	public void laterLessonAsksForTheFirstUnfinishedOne() {
		LessonObj[] lessons = {lesson(0, line(0, 30)), lesson(1, line(0, 30)), lesson(2, line(0, 30))};
		SectionObj section = new SectionObj(1, lessons.length);
		for (int i = 0; i < lessons.length; i++) {
			lessons[i].setSectionId(1);
			lessons[i].setCheckSkipping(true);
			section.setLessonObj(i, lessons[i]);
		}
		StudentFile file = new StudentFile();
		file.setProfile2(profile);
		file.setLD(new LessonData());
		file.getLD().setSectionObjects(new SectionObj[] {section});
		LessonTreeNode third = new LessonTreeNode(lessons[2], ScoreObject.REG);

		// Asked from lesson 2, the first lesson before it that is not marked complete comes back.
		assertSame(lessons[0], LessonUtil.findFirstIncompleteLesson(file, third));
		lessons[0].setIsComplete(true);
		assertSame(lessons[1], LessonUtil.findFirstIncompleteLesson(file, third));
		// Null, because lesson 0, the only lesson before lesson 1, is complete.
		assertNull(LessonUtil.findFirstIncompleteLesson(file, new LessonTreeNode(lessons[1], ScoreObject.REG)));
		profile.setAllowSkipping(true);
		// With skipping allowed, the check returns null even though lesson 1 is still unfinished.
		assertNull(LessonUtil.findFirstIncompleteLesson(file, third));
	}

	private static LineObj line(int number, int seconds) {
		LineObj line = new LineObj();
		line.setLineNumber(number);
		line.setLineSeconds(seconds);
		return line;
	}

	private static LessonObj lesson(int number, LineObj... lines) {
		LessonObj lesson = new LessonObj("SBM");
		lesson.setLessonNumber(number);
		lesson.setType(ScoreObject.REG);
		lesson.setLineObjects(lines);
		return lesson;
	}

	private static ScoreObject score(int lesson, int line, int type, int wpm, int errors) {
		ScoreObject score = new ScoreObject(lesson, line, type, "SBM");
		score.setScore(wpm);
		score.setErrorCount(errors);
		return score;
	}
}
