package sbm.screenbased;

import zalvotro.AppState;
import zalvotro.IntroTabbedPane;
import zalvotro.LessonDialog;

import dalbevik.value.StudentFile;

/**
 * Class ScreenIntroFrame
 */
public final class ScreenIntroFrame extends LessonDialog
{
	/**
	 * Constructor
	 * @param appState
	 * @param studentFile
	 **/
	public ScreenIntroFrame(AppState appState, StudentFile studentFile)
	{
		super(appState, studentFile);
	}
	
	/**
	 * getIntroPanel
 	 * @param appState
 	 * @param studentFile
 	 * @return the drill IntroPanel
	 */
	@Override
	public final IntroTabbedPane getIntroPanel(AppState appState, StudentFile studentFile)
	{
		// Hook for LessonDialog, returning the screen-based intro tabs for the same state and
		// student file.
		return new ScreenIntroPanel(appState, studentFile);
	}
}
