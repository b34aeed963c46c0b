package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.enter;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.SetupSteps.startWithCompletedSetup;

import javax.swing.JLabel;

import org.junit.Test;

import dalbevik.value.ScoreObject;

/**
 * Free Form from the main menu: the seconds chosen open a free-form lesson, timed or (0)
 * untimed, that shows its score and records none.
 */
public class FreeFormTest {

	@Test
	public void chosenSecondsOpenTimedOrUntimedLesson() throws Exception {
		startWithCompletedSetup();

		// Only digits go into the field; Enter opens the lesson as OK does.
		FreeFormTimerDialog dialog = LessonSteps.openFreeFormDialog();
		type(dialog.input, "3x0");
		assertEquals("30", onEdt(dialog.input::getText));
		enter(dialog.input);
		LessonScreen timed = LessonSteps.screenAfter(null);
		assertTrue(timed.lesson.getIsFreeForm());
		assertEquals("Timer:  0:30", onEdt(timed.timerButton::getText));
		type(timed.exercisePane.textArea, "asdf jkl; asdf jkl; fdsa ;lkj ");
		runOut(timed.timingTask);
		// 30 characters in 30 seconds: 12 words a minute, shown and not recorded.
		waitFor(() -> find(timed, JLabel.class, l -> l.isShowing() && "12".equals(l.getText())) != null);
		assertEquals(0, AppState.getStudentFile().getScoreFile().getLineScoreObjects(0, 0, ScoreObject.REG)[0].getScore());

		// 0 is untimed: typing starts no timing.
		dialog = LessonSteps.openFreeFormDialog();
		type(dialog.input, "0");
		click(dialog, "OK");
		LessonScreen untimed = LessonSteps.screenAfter(timed);
		assertFalse(timed.isShowing());
		assertEquals("Untimed", onEdt(untimed.timingLengthValue::getText));
		type(untimed.exercisePane.textArea, "asdf ");
		assertEquals("asdf ", onEdt(untimed.exercisePane.textArea::getText));
		assertNull(untimed.timingTask);
	}
}
