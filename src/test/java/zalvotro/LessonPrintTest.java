package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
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

import java.util.List;

import org.junit.Test;

/**
 * A free-form lesson's Print Result: refused while the timing runs, then the typed text over as
 * many pages as it needs, long paragraphs and short lines alike, each line on its page.
 */
public class LessonPrintTest {

	@Test
	public void printResultPrintsTheTypedTextOnAsManyPagesAsItNeeds() throws Exception {
		startStandalone(null);
		completeSetup(openSetup(), "Ann Lee", "A12");
		click(AppState.audioManager, "Free Form");
		FreeFormTimerDialog dialog = (FreeFormTimerDialog) waitDialog("Free Form - Select Timing Length");
		waitFor(dialog.input::hasFocus);
		type(dialog.input, "30");
		enter(dialog.input);
		LessonScreen screen = ((LessonFrame) waitWindow(w -> w instanceof LessonFrame
				&& ((LessonFrame) w).lessonScreens[0] != null && ((LessonFrame) w).lessonScreens[0].isShowing())).lessonScreens[0];

		type(screen.exercisePane.textArea2, "a");
		click(screen, "Print Result");
		click(waitDialog("Timer Still Running"), "OK");
		assertTrue(screen.timingTask.running);

		// A paragraph of about 60 lines, then 40 short lines: three pages of 36 lines.
		String text = "asdf jkl; ".repeat(500) + "\n" + "fdsa\n".repeat(40);
		onEdt(() -> {
			screen.exercisePane.textArea2.setText(text);
			return null;
		});
		runOut(screen.timingTask);
		// A report window opened since does not change what this window prints.
		ReportSteps.open("Progress Reports", "Simple Report", w -> w instanceof ProgressReportDialog);

		List<String> pages = PostScriptPrinter.print(screen, "Print Result");
		assertEquals(3, pages.size());
		int printed = 0;
		for (String page : pages) {
			assertTrue(page.contains(" - Lesson Print\n"));
			for (String line : page.split("\n")) {
				int y = Integer.parseInt(line.substring(0, line.indexOf(' ')));
				// The typed text starts below the header's lines and ends above the page's bottom.
				if (y >= 115 && !line.endsWith(" ")) {
					assertTrue(line, y < 792 - 40);
					printed += line.length() - line.indexOf(' ') - 1;
				}
			}
		}
		assertEquals(text.replaceAll("\\s", "").length(), printed);
	}
}
