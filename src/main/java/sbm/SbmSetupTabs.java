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
		// optionalPanel must exist before it is added as a tab and before loadAllData, since
		// loadExtraData and saveExtraData use it.
		optionalPanel = new TimingWeightsPage(profile, this);
		// Tabs are shown in the order they are added.
		addTab("Name & ID", generalPanel);
		addTab("Options", studentPanel);
		addTab("Timing Weights", optionalPanel);
		addTab("Sections", timingPanel);
		addTab("Grades", errorsPanel);
		addTab("Recap", gradingPanel);
		addTab("Next Step", weightsPanel);
		loadAllData(profile);
	}
	
	/** saveExtraData
	 * @param profile
	 */
	@Override
	public final void saveExtraData(Profile profile)
	{
		optionalPanel.saveData(profile);
	}
	
	/** loadExtraData
	 * @param profile
	 */
	@Override
	public final void loadExtraData(Profile profile)
	{
		optionalPanel.loadData(profile);
	}
}
