package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.all;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.SetupSteps.startWithCompletedSetup;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.Test;

import dalbevik.value.ScoreObject;

/**
 * A score's right-click menu in the progress report: About tells the score; without a server
 * to carry them out, no score or lesson is offered for change.
 */
public class ScoreMenuTest {

	@Test
	public void scoreOffersAboutAndNoChangeWithoutServer() throws Exception {
		startWithCompletedSetup();
		ReportSteps.save(AppState.getLessonData().getLessonObjects(ScoreObject.REG)[0], 0, 45, 2, new Date());
		ProgressReportDialog report = (ProgressReportDialog) ReportSteps.open("Progress Reports", "Simple Report",
				w -> w instanceof ProgressReportDialog);

		List<JMenuItem> menu = popup(report, "45/2");
		assertEquals(1, menu.size());
		assertEquals("About", menu.get(0).getText());
		ProgramDriver.later(menu.get(0)::doClick);
		JDialog about = waitDialog("Score Info");
		String message = (String) onEdt(() -> find(about, JOptionPane.class, p -> true).getMessage());
		assertTrue(message, message.startsWith("45  Words Per Minute (WPM)\n2  Errors\nDate:  "));
		click(about, "OK");
		// The lesson number's menu offers only Delete Lesson, and only with a server.
		assertTrue(popup(report, "1").isEmpty());
	}

	/** Right-clicks the report's label with the text and returns the items of its menu. */
	private static List<JMenuItem> popup(ProgressReportDialog report, String text) throws Exception {
		return onEdt(() -> {
			ScoreLabel label = find(report, ScoreLabel.class, l -> text.equals(l.getText()));
			label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
			List<JMenuItem> items = new ArrayList<JMenuItem>();
			for (Window w : Window.getWindows())
				for (JMenuItem item : all(w, JMenuItem.class))
					if (item.isShowing())
						items.add(item);
			return items;
		});
	}
}
