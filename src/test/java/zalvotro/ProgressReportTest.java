package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ReportSteps.open;
import static zalvotro.ReportSteps.save;
import static zalvotro.SetupSteps.startWithCompletedSetup;

import java.util.Calendar;
import java.util.Date;

import javax.swing.JSpinner;

import org.junit.Test;

import dalbevik.value.LessonObj;
import dalbevik.value.ScoreObject;

/**
 * Progress Reports from the main menu: the simple and comprehensive reports, the date filter
 * (All, Today, Yesterday, a range) from the first moment of a day to its last, and Print of each
 * window's own report.
 */
public class ProgressReportTest {

	@Test
	public void reportsFilterByDayAndPrintTheirOwnLayout() throws Exception {
		startWithCompletedSetup();
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		Date today = day.getTime();
		LessonObj[] lessons = AppState.getLessonData().getLessonObjects(ScoreObject.REG);
		save(lessons[0], 0, 45, 2, today);
		save(lessons[0], 1, 30, 1, new Date(today.getTime() - 1));

		ProgressReportDialog simple = (ProgressReportDialog) open("Progress Reports", "Simple Report", w -> w instanceof ProgressReportDialog);
		assertShown(simple, true, true);
		click(simple, "Today");
		assertShown(simple, true, false);
		click(simple, "Yesterday");
		assertShown(simple, false, true);
		click(simple, "Range");
		JSpinner from = onEdt(() -> find(simple, JSpinner.class, s -> true));
		onEdt(() -> {
			from.setValue(today);
			return null;
		});
		assertShown(simple, true, false);
		click(simple, "All");
		assertShown(simple, true, true);

		// Each window prints its own layout, though the comprehensive report was built last.
		click(simple, "Today");
		ProgressReportDialog comprehensive = (ProgressReportDialog) open("Progress Reports", "Comprehensive Report",
				w -> w instanceof ProgressReportDialog && w != simple);
		String shown = PostScriptPrinter.print(simple, "Print this report.").toString();
		assertEquals((lessons.length + 10) / 11, shown.split(" Lesson#\n").length - 1);
		assertTrue(shown.contains(" 45/2\n") && !shown.contains(" 30/1\n"));
		String date = LessonUtil.formatDate(today);
		assertTrue(shown.contains(" Scores shown: " + date + " to " + date + "\n"));
		shown = PostScriptPrinter.print(comprehensive, "Print this report.").toString();
		assertEquals((lessons.length + 3) / 4, shown.split(" Lesson#\n").length - 1);
		assertTrue(shown.contains(" 45/2\n") && shown.contains(" 30/1\n"));
	}

	/** Checks whether the two scores show, or " / " in their place. */
	private static void assertShown(ProgressReportDialog report, boolean first, boolean second) throws Exception {
		waitFor(() -> (find(report, ScoreLabel.class, l -> "45/2".equals(l.getText())) != null) == first
				&& (find(report, ScoreLabel.class, l -> "30/1".equals(l.getText())) != null) == second);
	}
}
