package zalvotro;

import static org.junit.Assert.assertEquals;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.fill;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.runOut;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;

import org.junit.Test;

import dalbevik.value.ScoreObject;

/**
 * The teacher's changes in the progress report, each behind the teacher password and each stored
 * on the school data server: Edit Score, Delete Score and Delete Lesson (of a created lesson, which
 * leaves the regular lesson of the same number alone).
 */
public class TeacherScoreChangesTest {

	@Test
	public void editAndDeleteScoreAndDeleteLessonReachTheServer() throws Exception {
		LessonScreen screen = AppletSteps.startAndTypeLessonOne();
		runOut(screen.timingTask, true);
		ProgramDriver.close(AppletSteps.window);

		click(AppState.mainMenu, "Progress Reports");
		click(waitDialog("Progress Reports"), "Simple Report");
		JDialog report = (JDialog) waitWindow(w -> w instanceof ProgressReportDialog);
		ScoreLabel score = onEdt(() -> find(report, ScoreLabel.class, l -> "31/0".equals(l.getText())));

		JDialog edit = popup(score, "Edit Score", "Edit Score?");
		fill(((TeacherPasswordDialog) edit).passwordField, "Teacher");
		click(edit, "Change");
		click(waitDialog("Incorrect Password"), "OK");
		onEdt(() -> {
			((TeacherPasswordDialog) edit).passwordField.setText("teacher");
			((TeacherPasswordDialog) edit).detailFields[0].setText("40");
			return null;
		});
		click(edit, "Change");
		waitFor(() -> !edit.isDisplayable());
		assertEquals(40, serverScore(0).getScore());
		assertEquals(AppConstants.changedScoreCode, serverScore(0).getScoreCode());
		assertEquals("40/0", onEdt(score::getText));

		approve(popup(lessonLabel(report, ScoreObject.CR), "Delete Lesson", "Delete Entire Lesson?"), "Delete Lesson");
		assertEquals(-1, AppState.server.getStudentFile(3001).getScoreFile().getLineScoreObject(0, 0, 0, ScoreObject.CR).getScore());
		assertEquals(40, serverScore(0).getScore());

		approve(popup(score, "Delete Score", "Delete Score?"), "Delete");
		assertEquals(-1, serverScore(0).getScore());
		assertEquals(AppConstants.deletedScoreCode, serverScore(0).getScoreCode());

		assertEquals(0, serverScore(1).getScore());
		approve(popup(lessonLabel(report, ScoreObject.REG), "Delete Lesson", "Delete Entire Lesson?"), "Delete Lesson");
		assertEquals(-1, serverScore(1).getScore());
	}

	/** Right-clicks the label, chooses the item of its menu and returns the dialog it opens. */
	private static JDialog popup(ScoreLabel label, String item, String title) throws Exception {
		onEdt(() -> {
			label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					MouseEvent.BUTTON3_DOWN_MASK, 2, 2, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		JPopupMenu menu = onEdt(() -> (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0]);
		JMenuItem choice = onEdt(() -> find(menu, JMenuItem.class, i -> item.equals(i.getText())));
		ProgramDriver.later(choice::doClick);
		return waitDialog(title);
	}

	/** The report's label of the first lesson of the type. */
	private static ScoreLabel lessonLabel(JDialog report, int type) throws Exception {
		return onEdt(() -> find(report, ScoreLabel.class, l -> "1".equals(l.getText())
				&& l.getType() == ScoreLabel.TYPE_LESSON && l.getLessonObj().getType() == type));
	}

	/** Enters the teacher password and clicks the dialog's action. */
	private static void approve(JDialog dialog, String action) throws Exception {
		fill(((TeacherPasswordDialog) dialog).passwordField, "teacher");
		click(dialog, action);
		waitFor(() -> !dialog.isDisplayable());
	}

	/** The first score of the line of lesson 1 as the server holds it. */
	private static ScoreObject serverScore(int line) {
		return AppState.server.getStudentFile(3001).getScoreFile().getLineScoreObject(0, line, 0, ScoreObject.REG);
	}
}
