package sbm.screenbased;

import zalvotro.AppState;
import zalvotro.LessonDialog;
import zalvotro.LessonFrame;
import zalvotro.MainMenuPanel;
import zalvotro.SetupDialog;
import zalvotro.drill.DrillFrame;

import dalbevik.value.LessonObj;
import dalbevik.value.Profile;
import dalbevik.value.StudentFile;

import sbm.SbmSetupFrame;

/**
 * Class ScreenBasedProgram
 */
public final class ScreenBasedProgram extends MainMenuPanel
{
	/**
	 * Constructor
 	 * @param appState 	
	 */
	public ScreenBasedProgram(AppState appState)
	{
		super(appState);
	}
	
	/**
	 * getSetupFrame
 	 * @param appState
 	 * @param profile
 	 * @return the setup frame
	 */
	@Override
	public final SetupDialog getSetupFrame(AppState appState, Profile profile)
	{
		// Setup uses the shared SBM dialog, so its tabs are SbmSetupTabs.
		return new SbmSetupFrame(appState, profile);
	}
	
	/**
	 * getIntroFrame
	 * @param appState
 	 * @param studentFile
 	 * @return the lesson dialog
	 */
	@Override
	public final LessonDialog getIntroFrame(AppState appState, StudentFile studentFile)
	{
		// The intro dialog is the screen-based one, whose practice screen is the intro lesson.
		return new ScreenIntroFrame(appState, studentFile);
	}
	
	/**
	 * getLessonFrame
	 * @param appState
 	 * @param studentFile
 	 * @param lessonObjects
 	 * @return the LessonFrame
	 */
	@Override
	public final LessonFrame getLessonFrame(AppState appState, StudentFile studentFile, LessonObj[] lessonObjects)
	{
		// Lessons run in the drill frame, given the lessons to play.
		return new DrillFrame(appState, studentFile, lessonObjects);
	}
}
