package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import javax.swing.JLabel;

import org.junit.Test;

/**
 * The tool bar's Drill Screen: a 15-second free-form drill that scores the typing when its time
 * is up.
 */
public class DrillScreenTest {

	@Test
	public void toolBarDrillTimesFifteenSeconds() throws Exception {
		startStandalone(null);
		click(AppState.mainFrame.getJMenuBar(), "Drill Screen");
		LessonFrame drill = (LessonFrame) waitWindow(w -> w instanceof LessonFrame);
		LessonScreen screen = drill.lessonScreens[0];
		waitFor(screen::isShowing);
		assertTrue(screen.lesson.getIsFreeForm());
		assertEquals("Timer:  0:15", onEdt(screen.timerButton::getText));

		type(screen.exercisePane.textArea, "asdf jkl; asdf jkl; fdsa ;lkj ");
		runOut(screen.timingTask);
		// 30 characters in 15 seconds are 24 words a minute.
		waitFor(() -> find(screen, JLabel.class, l -> l.isShowing() && "24".equals(l.getText())) != null);

		// The drill window's own Drill Screen button starts a fresh drill in its place.
		click(drill, "Drill Screen");
		LessonFrame again = (LessonFrame) waitWindow(w -> w instanceof LessonFrame && w != drill);
		waitFor(() -> !drill.isDisplayable());
		assertEquals("Timer:  0:15", onEdt(again.lessonScreens[0].timerButton::getText));
		close(again);
		waitFor(() -> !again.isDisplayable());
	}
}
