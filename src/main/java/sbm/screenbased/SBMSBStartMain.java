package sbm.screenbased;

import zalvotro.AppConstants;
import zalvotro.AppState;
import zalvotro.LessonUtil;
import zalvotro.drill.StartupScreen;

import dalbevik.value.Application;
import dalbevik.value.School;

/**
 * Class SBMSBStartMain
 */
public class SBMSBStartMain
{
	private static AppState program;
	
	/**
	 * main
	 * @param args
	 */
	public static void main(String[] args)
	{
		program = new AppState();
		// Run standalone, closing the window exits the process instead of hiding it.
		AppState.exitOnClose = true;
		AppState.hideOnClose = false;
		AppState.school = new School();
		AppState.application = new Application();
		// The app id "SBM" matches the one passed to the course builder's startup and to
		// StartupScreen.
		AppState.application.setAppId("SBM");
		AppState.application.setAppType(1);
		// Licensed by access code: not valid until the lesson opener finds the student's code.
		AppState.application.setLicenseType(2);
		AppState.application.setValidLicense(false);
		new ScreenBasedCourseBuilder(program);
		new StartupScreen(program, "SBM");
		if (AppConstants.showIntro)
			LessonUtil.openStudentFile(program);
	}
}
