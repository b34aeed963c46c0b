package sbm;

import zalvotro.AppState;
import zalvotro.SetupDialog;
import zalvotro.ProfileTabs;

import dalbevik.value.Profile;

/**
 * Class SbmSetupFrame
 */
public final class SbmSetupFrame extends SetupDialog
{
	/**
	 * Constructor
	 * @param appState
	 * @param profile
	 */
	public SbmSetupFrame(AppState appState, Profile profile)
	{
		super(appState, profile);
	}
	
	/**
	 * getSetupTabPanel
	 * @param profile
	 * @return the tabs
	 */
	@Override
	public final ProfileTabs getSetupTabPanel(Profile profile)
	{
		// Supplies the SBM tab set, bound to this dialog.
		return new SbmSetupTabs(profile, this);
	}
}
