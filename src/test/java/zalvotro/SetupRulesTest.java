/*
 * Walks Setup's name and ID fields through their combinations and changes tab after each edit,
 * since the tab change is what stores the fields in the profile; the completion and lock flags are
 * checked each time. It then clears every Advanced Options box whose text starts with "Allow ",
 * completes setup, and checks that the reopened Setup and the User Info dialog keep the locked
 * fields disabled.
 */
package zalvotro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.close;
import static zalvotro.ProgramDriver.fill;
import static zalvotro.ProgramDriver.find;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.startStandalone;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;
import static zalvotro.SetupSteps.completeSetup;
import static zalvotro.SetupSteps.openSetup;

import javax.swing.JCheckBox;

import org.junit.Test;

import dalbevik.value.Profile;
import zalvotro.widgets.MaskedTextField;
import zalvotro.widgets.TrimmedTextField;

/**
 * The rules under Setup: it is complete only with both a name and an ID; a saved name locks the
 * name field for good, and the privacy settings lock the ID and the e-mail/phone entries in Setup
 * and User Info.
 */
public class SetupRulesTest {

	@Test
	public void completeOnlyWithNameAndIdAndTheLocksHold() throws Exception {
		startStandalone(null);
		SetupDialog setup = openSetup();
		ProfileTabs tabs = setup.tabPanel;
		Profile profile = setup.profile;
		TrimmedTextField name = find(tabs.generalPanel, TrimmedTextField.class, f -> true);
		MaskedTextField id = find(tabs.generalPanel, MaskedTextField.class, f -> true);

		fill(id, "A12");
		select(tabs, 1);
		// An ID without a name sets none of the three flags.
		assertFalse(profile.getSetupComplete() || profile.getLockName() || profile.getLockPasswd());
		fill(id, "");
		fill(name, "Ann Lee");
		// Going back to tab 0 is itself a tab change, so the name is stored here.
		select(tabs, 0);
		assertFalse(profile.getSetupComplete());
		// The name alone already locks the name field, although setup is still incomplete.
		assertTrue(profile.getLockName());
		fill(id, "A12");
		select(tabs, 1);
		assertTrue(profile.getSetupComplete());
		// With both a name and an ID, setup is complete, but the ID stays unlocked while the Allow
		// boxes are still set.
		assertFalse(profile.getLockPasswd());

		// The privacy settings of Advanced Options lock the ID and the e-mail/phone.
		for (JCheckBox allow : ProgramDriver.all(tabs.optionsPanel.advancedDialog.panel, JCheckBox.class))
			if (allow.getText().startsWith("Allow "))
				onEdt(() -> {
					allow.setSelected(false);
					return null;
				});
		completeSetup(setup, "Ann Lee", "A12");
		// Clearing the Allow boxes locks the ID and the e-mail/phone, and the name lock from
		// before still holds.
		assertTrue(profile.getLockPasswd() && profile.getLockEmail() && profile.getLockName());

		SetupDialog again = openSetup();
		// Both the name and ID fields must be disabled in the reopened Setup.
		assertFalse(onEdt(() -> find(again.tabPanel.generalPanel, TrimmedTextField.class, f -> true).isEnabled()
				|| find(again.tabPanel.generalPanel, MaskedTextField.class, f -> true).isEnabled()));
		close(again);
		waitFor(() -> !again.isDisplayable());
		click(AppState.mainMenu, "User Info");
		EditUserInfoDialog info = (EditUserInfoDialog) waitWindow(w -> w instanceof EditUserInfoDialog);
		// In User Info, the first two fields and the first password field must all be disabled.
		assertFalse(onEdt(() -> info.fields[0].isEnabled() || info.fields[1].isEnabled()
				|| info.passwordFields[0].isEnabled()));
	}

	/**
	 * The index is set on the event thread, and the method returns after that, so the profile can
	 * be read at once.
	 */
	private static void select(ProfileTabs tabs, int index) throws Exception {
		onEdt(() -> {
			tabs.setSelectedIndex(index);
			return null;
		});
	}
}
