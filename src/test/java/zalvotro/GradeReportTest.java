package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ReportSteps.open;
import static zalvotro.ReportSteps.save;
import static zalvotro.SetupSteps.startWithCompletedSetup;

import java.awt.Container;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;

import org.junit.Test;

import dalbevik.value.LessonObj;
import dalbevik.value.Profile;
import dalbevik.value.ScoreObject;

/**
 * Grade Reports from the main menu: the current grade report (average of the completed lessons)
 * and the final one (entry and exit tests, improvement, letter grade, schedule), each printed from
 * its own window while the other is open.
 */
public class GradeReportTest {

	@Test
	public void currentAndFinalReportsShowAndPrintTheirOwnReport() throws Exception {
		startWithCompletedSetup();
		// The instructor's setup: every timing and the first section count, and a grading scale.
		onEdt(() -> {
			Profile profile = AppState.getStudentFile().getProfile();
			for (int i = 0; i < 7; i++)
				profile.setTimingWeight(i, 1);
			profile.setSectionWeight(ScoreObject.REG, 0, 1);
			int[] scale = {50, 45, 40, 35};
			for (int i = 0; i < scale.length; i++)
				profile.setGradingScale(i, scale[i]);
			return null;
		});
		Date now = new Date();
		LessonObj[] section = AppState.getStudentFile().getLD().getSectionObjectsOfType(ScoreObject.REG)[0].getLessonObjects();
		for (LessonObj lesson : section)
			for (int line = 0; line < lesson.getNumberOfLines(); line++)
				save(lesson, line, 42, 0, now);
		save(AppState.lessonData.getEntryLessonObj(), 0, 30, 2, now);
		save(AppState.lessonData.getExitLessonObj(), 0, 45, 1, now);
		onEdt(() -> {
			AppState.setStudentFile(TypingErrorChecker.prepareLessons(AppState.getStudentFile(), AppState.lessonData));
			return null;
		});

		CurrentGradeReportDialog current = (CurrentGradeReportDialog) open("Grade Reports", "Current Grade", w -> w instanceof CurrentGradeReportDialog);
		assertNotNull(label(current, "Your AVERAGE *UNWEIGHTED* WPM SCORE is: 42"));
		assertNotNull(label(current, "This grade report is the average of " + section.length + " lessons completed."));
		GradeReportDialog fin = (GradeReportDialog) open("Grade Reports", "Final Grade", w -> w instanceof GradeReportDialog);
		for (String text : new String[] {"30/2", "45/1", "15", "C", "42", "Alphabetic Keys"})
			assertNotNull(text, label(fin, text));

		// Each Print prints its own window's report, though the final report was built last.
		List<String> pages = PostScriptPrinter.print(current, "Print this report.");
		assertEquals(1, pages.size());
		assertTrue(pages.get(0).contains(" - Current Grade Report\n"));
		assertTrue(pages.get(0).contains(" Your AVERAGE *UNWEIGHTED* WPM SCORE is: 42\n"));
		pages = PostScriptPrinter.print(fin, "Print this report.");
		assertEquals(1, pages.size());
		for (String text : new String[] {" - Evaluation and Grade Report", "**Final Timing Grade: C", "Course Entry Score:  30/2",
				"Course Exit Score:  45/1", "Improvement:  15", "Alphabetic Keys", "Student Schedule"})
			assertTrue(text, pages.get(0).contains(text + "\n"));
	}

	private static JLabel label(Container window, String text) throws Exception {
		return onEdt(() -> find(window, JLabel.class, l -> text.equals(l.getText())));
	}
}
