/*
 * Rewrites the stub school data so that its only period starts two hours from now, runs lesson one
 * through the applet steps, and lets the timing run out on its own thread. After the Outside
 * Schedule notice is answered, the window must go away, the thread must end, and the score must be
 * in the server's copy of student 3001's file.
 */
package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import org.junit.Test;

import dalbevik.value.ScoreObject;

/**
 * The class schedule: outside its hours the timing that ends is saved, then the student is told
 * and the lesson window closes.
 */
public class ScheduleTest {

	@Test
	public void outsideTheScheduleTheLessonWindowClosesAfterTheSave() throws Exception {
		// The remainder by 24 keeps the hour valid past midnight. For example, at 23:xx it gives
		// 1, so the period 01:00 to 01:50 excludes the current time.
		int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
		String seed = new String(Files.readAllBytes(Paths.get("stubs/school-data.properties")), "UTF-8")
				.replace("schedule=All day|1111111|00:00|23:59",
						String.format("schedule=Period 2|1111111|%02d:00|%02d:50", hour, hour));
		File data = File.createTempFile("school", ".properties");
		Files.write(data.toPath(), seed.getBytes("UTF-8"));
		System.setProperty("school.data", data.getPath());

		LessonScreen screen = AppletSteps.startAndTypeLessonOne();
		// The timing runs off the test thread because the test must answer the dialog while the
		// timing is still waiting.
		Thread timing = new Thread(() -> runOut(screen.timingTask, true), "timing");
		timing.setDaemon(true);
		timing.start();

		click(waitDialog("Outside Schedule"), "OK");
		waitFor(() -> !AppletSteps.window.isDisplayable());
		timing.join(ProgramDriver.TIMEOUT);
		assertFalse(timing.isAlive());
		assertEquals(31, AppState.server.getStudentFile(3001).getScoreFile()
				.getLineScoreObject(0, 0, 0, ScoreObject.REG).getScore());
	}
}
