package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.enter;
import static zalvotro.ProgramDriver.fill;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.later;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.plain;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.SetupSteps.openSetup;

import java.awt.Container;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.Test;

import dalbevik.value.StudentFile;
import zalvotro.widgets.MaskedTextField;
import zalvotro.widgets.TrimmedTextField;

/**
 * Setup from the main menu: the seven tabs, moving with Enter, Next and Previous, saving on each
 * tab change, the help headings, Advanced Options, and closing incomplete and complete.
 */
public class SetupDialogTest {

	@Test
	public void setupMovesSavesHelpsAndClosesOnlyWhenComplete() throws Exception {
		File dir = startStandalone(null);
		SetupDialog setup = openSetup();
		ProfileTabs tabs = setup.tabPanel;
		assertEquals(Arrays.asList("Name & ID", "Options", "Timing Weights", "Sections", "Grades", "Recap",
				"Next Step"), onEdt(() -> Arrays.asList(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2),
				tabs.getTitleAt(3), tabs.getTitleAt(4), tabs.getTitleAt(5), tabs.getTitleAt(6))));
		assertEquals(1, Arrays.stream(tabs.getChangeListeners()).filter(l -> l == tabs).count());

		// Closing with no name or ID warns and keeps the window open.
		close(setup);
		click(waitDialog("Setup Incomplete"), "OK");
		waitFor(() -> !waitingFor("Setup Incomplete"));
		assertTrue(setup.isDisplayable());

		// Enter in the name goes on to the ID; Enter in the ID goes on to the next tab.
		TrimmedTextField name = find(tabs.generalPanel, TrimmedTextField.class, f -> true);
		MaskedTextField id = find(tabs.generalPanel, MaskedTextField.class, f -> true);
		fill(name, "Ann Lee");
		enter(name);
		assertEquals(0, (int) onEdt(tabs::getSelectedIndex));
		fill(id, "A12");
		enter(id);
		waitFor(() -> tabs.getSelectedIndex() == 1);
		assertEquals("A12", AppState.getStudentFile().getStudent().getPasswd());

		// Next and Previous move one tab; the tab change saves the field.
		fill(tabs.optionsPanel.errorFields[2], "4");
		click(tabs.optionsPanel, "Next");
		waitFor(() -> tabs.getSelectedIndex() == 2);
		assertEquals(4, setup.profile.getErrorsAllowed(2));
		click(tabs.timingWeightsPanel, "Previous");
		waitFor(() -> tabs.getSelectedIndex() == 1);

		// A "?" heading shows its help.
		HeadingButton help = onEdt(() -> find(tabs.optionsPanel, HeadingButton.class, b -> b.getIcon() != null));
		later(help::doClick);
		JDialog helpDialog = waitDialog("Profile help");
		click(helpDialog, "OK");
		waitFor(() -> !helpDialog.isShowing());

		// Advanced Options opens; its setting is saved with the tab change.
		click(tabs.optionsPanel, "Advanced Options");
		JDialog advanced = waitDialog("Optional: Advanced features for student data files");
		JCheckBox hide = onEdt(() -> find(advanced, JCheckBox.class, b -> "Hide master text.".equals(b.getText())));
		later(hide::doClick);
		waitFor(hide::isSelected);
		close(advanced);
		waitFor(() -> !advanced.isShowing());

		// The Recap form is as tall as its boxes, so it scrolls down to the last one.
		later(() -> tabs.setSelectedIndex(5));
		Container recap = onEdt(() -> (Container) find(tabs.recapPanel, JScrollPane.class, p -> true)
				.getViewport().getView());
		waitFor(recap::isShowing);
		assertTrue(onEdt(() -> Arrays.stream(recap.getComponents())
				.allMatch(c -> c.getY() + c.getHeight() <= recap.getPreferredSize().height)));
		onEdt(() -> {
			tabs.setSelectedIndex(6);
			return null;
		});
		assertTrue(setup.profile.getHideText());

		// Closing a complete setup saves the file, enables the course and shows the name.
		close(setup);
		waitFor(() -> !setup.isDisplayable());
		AbstractButton lessons = onEdt(() -> find(AppState.mainMenu, AbstractButton.class,
				b -> "Lessons".equals(plain(b.getText()))));
		assertTrue(lessons.isEnabled());
		assertTrue(onEdt(() -> find(AppState.mainFrame.getJMenuBar(), JLabel.class,
				l -> "Welcome  Ann Lee!".equals(l.getText())) != null));
		StudentFile saved = TypingErrorChecker.loadStudentFile(new File(dir, "MySBM.jsbm"));
		assertEquals("Ann Lee", saved.getStudent().getName());
		assertEquals("A12", saved.getStudent().getPasswd());
		assertTrue(saved.getProfile().getSetupComplete());
		assertEquals(4, saved.getProfile().getErrorsAllowed(2));
		assertTrue(saved.getProfile().getHideText());
		assertFalse(waitingFor("Setup Incomplete"));
	}

	private static boolean waitingFor(String title) {
		return Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w.isShowing() && w instanceof JDialog
				&& title.equals(((JDialog) w).getTitle()));
	}
}
