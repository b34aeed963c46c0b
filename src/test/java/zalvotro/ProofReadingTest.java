package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitFor;

import javax.swing.JLabel;

import org.junit.Test;

import dalbevik.value.LessonObj;
import dalbevik.value.ScoreObject;

/**
 * Proof reading: the student types the corrected text and presses Done; the score is 100 less 10
 * per error left, and only the first score above 0 is kept.
 */
public class ProofReadingTest {

	@Test
	public void doneScoresTheCorrectedText() throws Exception {
		LessonFrame window = LessonSteps.start(null);
		LessonScreen screen = LessonSteps.choose(window, "1 - Proof Reading #1");
		type(screen.exercisePane.textArea, "The class will meet in room 12 on Friday. Please bring you notebook and a pen.");
		click(screen, "Done");
		waitFor(() -> find(screen, JLabel.class, l -> l.isShowing() && "90%".equals(l.getText())) != null);
		assertEquals(90, AppState.getStudentFile().getScoreFile().getLineScoreObject(0, 0, 0, ScoreObject.PR).getScore());

		LessonSteps.choose(window, "1 - Home Row");
		LessonScreen again = LessonSteps.choose(window, "1 - Proof Reading #1");
		type(again.exercisePane.textArea, "The class will meet in room 12 on Friday. Please bring your notebook and a pen.");
		click(again, "Done");
		waitFor(() -> find(again, JLabel.class, l -> l.isShowing() && "100%".equals(l.getText())) != null);
		assertEquals(90, AppState.getStudentFile().getScoreFile().getLineScoreObject(0, 0, 0, ScoreObject.PR).getScore());

		// From the fourth lesson on, the parser first looks for the text's first word in the typing.
		LessonObj fourth = AppState.lessonData.getLessonObj(ScoreObject.PR, 3);
		String corrected = fourth.getLineObject(0).getLineData();
		assertNotNull(again.currentScore);
		String[] marked = new String[1];
		int[] errors = onEdt(() -> {
			again.lesson = fourth;
			int[] counts = new int[4];
			String[] typed = {corrected, "so " + corrected.replace("Monday", "monday"), "so " + corrected.replace(" on ", " \non ")};
			for (int i = 0; i < typed.length; i++) {
				again.exercisePane.textArea.setText(typed[i]);
				new LessonTextParser(again, again.exercisePane.textArea, corrected);
				counts[i] = again.currentScore.getErrorCount();
			}
			marked[0] = again.exercisePane.textArea.getText();
			// An extra word before the first word of a line.
			again.exercisePane.textArea.setText("one two\nsix three four five");
			counts[3] = new TypingErrorChecker(again, again.exercisePane.textArea, "one two\nthree four five", true).errorCount;
			return counts;
		});
		assertEquals(0, errors[0]);
		assertEquals(1, errors[1]);
		assertEquals(1, errors[2]);
		// A return in the middle of a line is marked in the typing, which keeps all its words.
		assertEquals("so " + corrected.replace(" on ", " \u21b5\non "), marked[0]);
		assertEquals(1, errors[3]);
	}
}
