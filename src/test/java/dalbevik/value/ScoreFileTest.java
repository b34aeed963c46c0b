/*
 * Fills a score file with regular SBM scores through saveScoreObject or saveScoreObjects_Sorted
 * and reads them back per line, through getLineScoreObjects or getLineScoreObject, or as the array
 * getScoresToSave returns. Each test starts from a new file, so scores never carry over between
 * tests.
 */
package dalbevik.value;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

/**
 * The score file keeps the best scores of each line and hands on the dated ones to save.
 */
public class ScoreFileTest {

	private ScoreObject score(int lesson, int line, int value, Date date) {
		ScoreObject s = new ScoreObject(lesson, line, ScoreObject.REG, "SBM");
		s.setScore(value);
		s.setScoreDate(date);
		return s;
	}

	@Test
	public void lineKeepsItsBestScoresBestFirst() {
		ScoreFile file = new ScoreFile(new AppProperties("SBM"));
		Date now = new Date();
		for (int v : new int[] {20, 35, 25, 40})
			file.saveScoreObject(score(3, 2, v, now));
		ScoreObject[] kept = file.getLineScoreObjects(3, 2, ScoreObject.REG);
		// With four scores saved, the line holds exactly getNumBestScores of them, highest first.
		assertEquals(AppProperties.getNumBestScores(), kept.length);
		assertEquals(40, kept[0].getScore());
		assertEquals(35, kept[1].getScore());
		assertEquals(25, kept[2].getScore());
	}

	@Test
	public void droppedScoreHandsItsIdToTheNewOne() {
		ScoreFile file = new ScoreFile(new AppProperties("SBM"));
		Date now = new Date();
		for (int v : new int[] {30, 31, 32}) {
			ScoreObject s = score(0, 0, v, now);
			s.setId(v);
			file.saveScoreObject(s);
		}
		// The new best score is expected to carry id 30, the id of the lowest score already kept.
		file.saveScoreObject(score(0, 0, 50, now));
		ScoreObject[] kept = file.getLineScoreObjects(0, 0, ScoreObject.REG);
		assertEquals(50, kept[0].getScore());
		assertEquals(30, kept[0].getId());
	}

	@Test
	public void scoresToSaveAreTheDatedOnesFromTheFilterDate() {
		ScoreFile file = new ScoreFile(new AppProperties("SBM"));
		Date old = new Date(System.currentTimeMillis() - 10000000L);
		Date recent = new Date();
		file.saveScoreObject(score(1, 0, 30, old));
		file.saveScoreObject(score(2, 0, 30, recent));
		// A null date means no filter, so both dated scores are returned.
		assertEquals(2, file.getScoresToSave(null).length);
		ScoreObject[] fromRecent = file.getScoresToSave(recent);
		assertEquals(1, fromRecent.length);
		assertEquals(2, fromRecent[0].getLessonNum());
		// A file built from the app id alone also hands on its saved score.
		ScoreFile bare = new ScoreFile("SBM", false);
		bare.saveScoreObject(score(1, 0, 30, recent));
		assertEquals(1, bare.getScoresToSave(null).length);
	}

	@Test
	public void sortedSaveKeepsTheScoresOfEveryLine() {
		ScoreFile file = new ScoreFile(new AppProperties("SBM"));
		Date now = new Date();
		file.saveScoreObjects_Sorted(new ScoreObject[] {score(0, 0, 30, now), score(0, 1, 40, now),
				score(0, 0, 20, now), score(0, 1, 10, now)}, true);
		// Index 1 reads each line's second-best score, so both scores of each line were kept.
		assertEquals(20, file.getLineScoreObject(0, 0, 1, ScoreObject.REG).getScore());
		assertEquals(10, file.getLineScoreObject(0, 1, 1, ScoreObject.REG).getScore());
	}
}
