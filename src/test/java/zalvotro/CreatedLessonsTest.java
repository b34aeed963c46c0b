/*
 * Runs one applet session against the seeded school server for the student Tom Becker. Setup's
 * section weights are checked and Setup is closed before the Created Lessons window opens, so the
 * lesson window is built after that session's profile was read in Setup.
 */
package zalvotro;

import static org.junit.Assert.assertEquals;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import java.util.List;

import javax.swing.JTabbedPane;

import org.junit.Test;

import zalvotro.widgets.LessonComboBox;

/**
 * The school's created lessons: Setup's Sections tab lists them from the school data server and
 * shows the ones the class profile chose; the Created Lessons button opens them in the lesson
 * window.
 */
public class CreatedLessonsTest {

	@Test
	public void sectionsTabListsTheSchoolsLessonsAndTheMenuOpensThem() throws Exception {
		AppletSteps.start();
		AppletSteps.openStudentFile("Keyboarding 2", "Tom Becker", "fig4");

		SetupDialog setup = SetupSteps.openSetup();
		onEdt(() -> {
			setup.tabPanel.setSelectedComponent(setup.tabPanel.sectionWeightsPanel);
			return null;
		});
		List<LessonComboBox> boxes = onEdt(() -> ProgramDriver.all(setup.tabPanel.sectionWeightsPanel, LessonComboBox.class));
		// Ten lesson boxes, the first offering three items; boxes 0 and 1 show the profile's
		// choices, and box 2 shows the placeholder entry that stands for no choice.
		assertEquals(10, boxes.size());
		assertEquals(3, (int) onEdt(() -> boxes.get(0).getItemCount()));
		assertEquals("Office Words", onEdt(() -> boxes.get(0).getSelectedLesson().getLessonName()));
		assertEquals("Number Review", onEdt(() -> boxes.get(1).getSelectedLesson().getLessonName()));
		assertEquals("Select Created Lesson ->", onEdt(() -> boxes.get(2).getSelectedLesson().getLessonName()));
		ProgramDriver.close(setup);
		// Setup must be disposed before the main menu is clicked.
		waitFor(() -> !setup.isDisplayable());

		click(AppState.mainMenu, "Created Lessons");
		LessonFrame window = (LessonFrame) waitWindow(w -> w instanceof LessonFrame);
		LessonScreen screen = LessonSteps.choose(window, "1 - Office Words");
		assertEquals("desk chair file memo note", onEdt(() -> screen.line.getLineData()));
		assertEquals(3, (int) onEdt(() -> ProgramDriver.find(window, JTabbedPane.class, t -> true).getTabCount()));
		// Tree row 1 is the profile's second choice, numbered 2 in the same order as Setup's
		// boxes.
		assertEquals("2 - Number Review", onEdt(() -> window.lessonTree.getPathForRow(1).getLastPathComponent().toString()));
	}
}
