package zalvotro;

import dalbevik.value.Profile;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * The last setup page. It tells the student how to finish the setup and holds no fields, so it
 * saves and loads nothing.
 */
public final class CompletionPanel extends SetupPanel {

	public CompletionPanel(Profile inputProfile, ProfileTabs tabbedPane) {
		super(inputProfile, tabbedPane);
	}

	/**
	 * starterUp method
	 */
	@Override
	public final void starterUp() {
		heading = "Your setup is finished once your name and ID are entered. Close this window "
				+ "to save your setup and return to the main menu, then choose <b>Introduction</b> "
				+ "to learn how the program works, or <b>Lessons</b> to begin your first lesson. "
				+ "To change an entry first, go back with the Previous button.";
		final JPanel bodyPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
		bodyPanel.add(getHeaderPanel(heading, 80));
		addToMiddle(bodyPanel);
		addToFooter(getNavPanel(true, false)); //previous button only
	}

	/**
	 * The page has no field to take the focus.
	 */
	@Override
	public final void setFocus() {
	}

	/**
	 * Nothing to save on this panel.
	 */
	@Override
	public final void saveData(final Profile inputProfile) {
	}

	/**
	 * Nothing to load on this panel.
	 */
	@Override
	public final void loadData(final Profile inputProfile) {
	}

	@Override
	public final void lockFields() {
	}
}
