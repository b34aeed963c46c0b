package sbm.screenbased;

import zalvotro.AppState;
import zalvotro.IntroTabbedPane;
import zalvotro.LessonScreen;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.StudentFile;

/**
 * Class ScreenIntroPanel
 */
public final class ScreenIntroPanel extends IntroTabbedPane
{
	/**
	 * Constructor
 	 * @param appState
 	 * @param studentFile
	 */
	public ScreenIntroPanel(AppState appState, StudentFile studentFile)
	{
		super(appState, studentFile);
	}
	
	/**
	 * The tabs hold the practice screen of step 8, a lesson screen of the screen size, inside
	 * their borders and under their row of tabs.
	 * @return the intro width
	 */
	@Override
	public final int getIntroWidth()
	{
		return Math.max(super.getIntroWidth(), AppState.screenLayout.getScreenWidth() + 10);
	}

	/**
	 * @return the intro height
	 */
	@Override
	public final int getIntroHeight()
	{
		return Math.max(super.getIntroHeight(), AppState.screenLayout.getScreenHeight() + 40);
	}

	/**
	 * getPracticeScreen
 	 * @param appState
 	 * @param studentFile
 	 * @param introLesson
 	 * @param line
 	 * @return the LessonScreen object
	 */
	@Override
	public final LessonScreen getPracticeScreen(AppState appState, StudentFile studentFile, LessonObj introLesson, LineObj line)
	{
		// The introLesson and line arguments are not used; the practice screen is always the
		// intro lesson's first line. This requires SbmCourseBuilder to have already stored that
		// lesson.
		LessonObj lessonObj = AppState.lessonData.getIntroLessonObj();
		return new zalvotro.drill.DrillLessonScreen(appState, timer, studentFile, lessonObj, lessonObj.getLineObject(0));
	}
}
