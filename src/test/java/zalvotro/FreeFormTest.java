package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;
import static zalvotro.SetupSteps.completeSetup;
import static zalvotro.SetupSteps.enter;
import static zalvotro.SetupSteps.openSetup;
import static zalvotro.SetupSteps.type;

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
		startStandalone(null);
		completeSetup(openSetup(), "Ann Lee", "A12");

		// Only digits go into the field; Enter opens the lesson as OK does.
		FreeFormTimerDialog dialog = openDialog();
		type(dialog.input, "3x0");
		assertEquals("30", onEdt(dialog.input::getText));
		enter(dialog.input);
		LessonScreen timed = screenAfter(null);
		assertTrue(timed.lesson.getIsFreeForm());
		assertEquals("Timer:  0:30", onEdt(timed.timerButton::getText));
		type(timed.exercisePane.textArea2, "asdf jkl; asdf jkl; fdsa ;lkj ");
		runOut(timed.timingTask);
		// 30 characters in 30 seconds: 12 words a minute, shown and not recorded.
		waitFor(() -> find(timed, JLabel.class, l -> l.isShowing() && "12".equals(l.getText())) != null);
		assertEquals(0, AppState.getStudentFile().getScoreFile().getLineScoreObjects(0, 0, ScoreObject.REG)[0].getScore());

		// 0 is untimed: typing starts no timing.
		dialog = openDialog();
		type(dialog.input, "0");
		click(dialog, "OK");
		LessonScreen untimed = screenAfter(timed);
		assertFalse(timed.isShowing());
		assertEquals("Untimed", onEdt(untimed.timingLengthValue::getText));
		type(untimed.exercisePane.textArea2, "asdf ");
		assertEquals("asdf ", onEdt(untimed.exercisePane.textArea2::getText));
		assertNull(untimed.timingTask);
	}

	/** Clicks Free Form and waits for its dialog to take the typing. */
	private static FreeFormTimerDialog openDialog() throws Exception {
		click(AppState.audioManager, "Free Form");
		FreeFormTimerDialog dialog = (FreeFormTimerDialog) waitDialog("Free Form - Select Timing Length");
		waitFor(dialog.input::hasFocus);
		return dialog;
	}

	/** The screen of the lesson window showing, other than the one before. */
	private static LessonScreen screenAfter(LessonScreen before) throws Exception {
		LessonFrame frame = (LessonFrame) waitWindow(w -> w instanceof LessonFrame
				&& ((LessonFrame) w).lessonScreens[0] != null && ((LessonFrame) w).lessonScreens[0] != before
				&& ((LessonFrame) w).lessonScreens[0].isShowing());
		return frame.lessonScreens[0];
	}
}
