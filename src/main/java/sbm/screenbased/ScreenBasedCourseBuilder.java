package sbm.screenbased;

import zalvotro.AppState;
import zalvotro.MainMenuPanel;

import sbm.SbmCourseBuilder;

/**
 * Class ScreenBasedCourseBuilder
* Extends the base SbmCourseBuilder
 */
public final class ScreenBasedCourseBuilder extends SbmCourseBuilder
{
    /**
 * Constructor
 * @param appState 
	 **/
	public ScreenBasedCourseBuilder(AppState appState)
	{
		super(appState);
	}
	
	/**
* createProgram
 * @param appState
 * @return the screen-based main menu panel
 **/
	@Override
	public final MainMenuPanel createProgram(AppState appState)
	{
		// Called from SbmCourseBuilder's constructor before this constructor returns, so it must
		// not rely on state set here.
		return new ScreenBasedProgram(appState);
	}
}
