/*
 * Changes every LimitedTextField and toggle button on the options, timing-weight, section-weight
 * and grading-scale panels and on the Advanced Options panel, records them with entries, completes
 * setup and restarts in the same folder. The reloaded dialog's entries must equal the recorded
 * list in order, so tabs and entries must walk the same containers the same way on both sides. The
 * name and ID are checked separately because tabs leaves out the general panel.
 */
package zalvotro;

import static org.junit.Assert.assertEquals;
import static zalvotro.ProgramDriver.all;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.SetupSteps.completeSetup;
import static zalvotro.SetupSteps.openSetup;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JToggleButton;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * Every field of every setup tab and of Advanced Options is saved to the data file and shown
 * again by the Setup of the next start.
 */
public class SetupRoundTripTest {

	@Test
	public void eachTabSavesToTheFileAndLoadsAfterARestart() throws Exception {
		File dir = startStandalone(null);
		SetupDialog setup = openSetup();
		for (Container tab : tabs(setup))
			onEdt(() -> {
				List<LimitedTextField> fields = all(tab, LimitedTextField.class);
				for (int i = 0; i < fields.size(); i++)
					fields.get(i).setText(String.valueOf(i + 1));
				for (JToggleButton box : all(tab, JToggleButton.class))
					box.setSelected(!box.isSelected());
				return null;
			});
		// This is read while the first dialog is still open, since completeSetup waits until it is
		// no longer displayable.
		List<String> entered = entries(setup);
		completeSetup(setup, "Ann Lee", "A12");

		Window main = AppState.mainFrame;
		close(main);
		// Every window must be gone before the restart, so the second start reads the file saved
		// on close.
		waitFor(() -> Arrays.stream(Window.getWindows()).noneMatch(Window::isDisplayable));
		startStandalone(dir);
		SetupDialog loaded = openSetup();
		assertEquals(entered, entries(loaded));
		List<JTextComponent> login = all(loaded.tabPanel.generalPanel, JTextComponent.class);
		// The name and ID are the second and fourth text components that all finds on the general
		// panel.
		assertEquals(Arrays.asList("Ann Lee", "A12"), onEdt(() -> Arrays.asList(login.get(1).getText(),
				login.get(3).getText())));
	}

	/** The tabs with fields, and the Advanced Options panel. */
	private static List<Container> tabs(SetupDialog setup) {
		ProfileTabs tabs = setup.tabPanel;
		return Arrays.asList(tabs.optionsPanel, tabs.timingWeightsPanel, tabs.sectionWeightsPanel, tabs.gradingScalePanel,
				tabs.optionsPanel.advancedDialog.panel);
	}

	/** Each field's text and each box's state, tab by tab. */
	private static List<String> entries(SetupDialog setup) throws Exception {
		// Components are read on the event thread, and tab order is kept so the two lists line up.
		return onEdt(() -> {
			List<String> values = new ArrayList<String>();
			for (Container tab : tabs(setup)) {
				for (LimitedTextField field : all(tab, LimitedTextField.class))
					values.add(field.getText());
				for (JToggleButton box : all(tab, JToggleButton.class))
					values.add(String.valueOf(box.isSelected()));
			}
			return values;
		});
	}
}
