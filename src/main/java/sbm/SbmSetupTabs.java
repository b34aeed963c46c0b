package sbm;

import zalvotro.SetupDialog;
import zalvotro.ProfileTabs;
import zalvotro.TimingWeightsPage;

import dalbevik.value.Profile;

/**
 * Class SbmSetupTabs
 */
public final class SbmSetupTabs extends ProfileTabs
{
	/**
	 * Constructor
	 * @param profile 
	 * @param dialog
	 */
	public SbmSetupTabs(Profile profile, SetupDialog dialog)
	{
		super(profile, dialog);
	}
	
	/**
	 * addTabs
	 	* @param profile
	 */
	@Override
	public final void addTabs(Profile profile)
	{
		// timingWeightsPanel must exist before it is added as a tab and before loadAllData, since
		// loadExtraData and saveExtraData use it.
		timingWeightsPanel = new TimingWeightsPage(profile, this);
		// Tabs are shown in the order they are added.
		addTab("Name & ID", generalPanel);
		addTab("Options", optionsPanel);
		addTab("Timing Weights", timingWeightsPanel);
		addTab("Sections", sectionWeightsPanel);
		addTab("Grades", gradingScalePanel);
		addTab("Recap", recapPanel);
		addTab("Next Step", completionPanel);
		loadAllData(profile);
	}
	
	/** saveExtraData
	 * @param profile
	 */
	@Override
	public final void saveExtraData(Profile profile)
	{
		timingWeightsPanel.saveData(profile);
	}
	
	/** loadExtraData
	 * @param profile
	 */
	@Override
	public final void loadExtraData(Profile profile)
	{
		timingWeightsPanel.loadData(profile);
	}
}
