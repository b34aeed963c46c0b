package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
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
		LessonScreen timed = open(null, () -> {
			FreeFormTimerDialog dialog = (FreeFormTimerDialog) waitDialog("Free Form - Select Timing Length");
			waitFor(dialog.input::hasFocus);
			type(dialog.input, "3x0");
			assertEquals("30", onEdt(dialog.input::getText));
			enter(dialog.input);
		});
		assertTrue(timed.lesson.getIsFreeForm());
		assertEquals("Timer:  0:30", onEdt(timed.timerButton::getText));
		type(timed.exercisePane.textArea2, "asdf jkl; asdf jkl; fdsa ;lkj ");
		CountdownTask timing = timed.timingTask;
		timing.cancel();
		do
			timing.run();
		while (timing.running);
		// 30 characters in 30 seconds: 12 words a minute, shown and not recorded.
		waitFor(() -> find(timed, JLabel.class, l -> l.isShowing() && "12".equals(l.getText())) != null);
		assertEquals(0, AppState.getStudentFile().getScoreFile().getLineScoreObjects(0, 0, ScoreObject.REG)[0].getScore());

		// 0 is untimed: typing starts no timing.
		LessonScreen untimed = open(timed, () -> {
			FreeFormTimerDialog dialog = (FreeFormTimerDialog) waitDialog("Free Form - Select Timing Length");
			waitFor(dialog.input::hasFocus);
			type(dialog.input, "0");
			click(dialog, "OK");
		});
		assertFalse(timed.isShowing());
		assertEquals("Untimed", onEdt(untimed.timingLengthValue::getText));
		type(untimed.exercisePane.textArea2, "asdf ");
		assertEquals("asdf ", onEdt(untimed.exercisePane.textArea2::getText));
		assertNull(untimed.timingTask);
	}

	private interface Step {
		void run() throws Exception;
	}

	/** Clicks Free Form, answers its dialog and returns the screen of the lesson window it opens. */
	private static LessonScreen open(LessonScreen before, Step answer) throws Exception {
		click(AppState.audioManager, "Free Form");
		answer.run();
		LessonFrame frame = (LessonFrame) waitWindow(w -> w instanceof LessonFrame
				&& ((LessonFrame) w).lessonScreens[0] != null && ((LessonFrame) w).lessonScreens[0] != before
				&& ((LessonFrame) w).lessonScreens[0].isShowing());
		return frame.lessonScreens[0];
	}
}
