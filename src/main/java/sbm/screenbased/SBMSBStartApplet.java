package sbm.screenbased;

import zalvotro.AppState;
import zalvotro.StartApplet;
import zalvotro.drill.StartupScreen;

/**
 * Class SBMSBStartApplet
 */
public class SBMSBStartApplet extends StartApplet
{
	/**
	 * Constructor
	 */
	public SBMSBStartApplet()
	{
		super("SBM");
	}
	
	/**
	 * init
	 */
	@Override
	public void init()
	{
		// Each init starts from a new AppState. Parameters are read before the course is built,
		// and the progress dialog is disposed only after the startup screen exists.
		appState = new AppState();
		setParams();
		new ScreenBasedCourseBuilder(appState);
		new StartupScreen(appState, "SBM");
		appState.progressDialog.dispose();
	}
}
