package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.enter;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.type;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.SetupSteps.startWithCompletedSetup;

import java.util.List;

import org.junit.Test;

/**
 * A free-form lesson's Print Result: refused while the timing runs, then the typed text over as
 * many pages as it needs, long paragraphs and short lines alike, each line on its page.
 */
public class LessonPrintTest {

	@Test
	public void printResultPrintsTheTypedTextOnAsManyPagesAsItNeeds() throws Exception {
		startWithCompletedSetup();
		FreeFormTimerDialog dialog = LessonSteps.openFreeFormDialog();
		type(dialog.input, "30");
		enter(dialog.input);
		LessonScreen screen = LessonSteps.screenAfter(null);

		type(screen.exercisePane.textArea, "a");
		click(screen, "Print Result");
		click(waitDialog("Timer Still Running"), "OK");
		assertTrue(screen.timingTask.running);

		// A paragraph of about 60 lines, then 40 short lines: three pages of 36 lines.
		String text = "asdf jkl; ".repeat(500) + "\n" + "fdsa\n".repeat(40);
		onEdt(() -> {
			screen.exercisePane.textArea.setText(text);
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
