package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.UserProperties;

/**
 * Initialize app state
 */
public final class AppStartup {

	private AppState appContext;
	private String launchArg;

	public AppStartup(AppState appContext, String launchArg) {

		this.appContext = appContext;
		this.launchArg = launchArg;

		// Record the working directory and Java version, detect the platform
		AppState.workingFolder = System.getProperty("user.dir");
		AppState.javaVersion = System.getProperty("java.version");
		LessonUtil.detectPlatform();
		AppState.titleSuffix = AppState.workingFolder;
		AppState.errorLogFolder = AppState.workingFolder;
		AppState.reportSelection = new OptionSelection();
		// Show loading graphic
		appContext.progressDialog = new ProgressDialog(null, "Loading . . .");
		appContext.progressDialog.updateBar(20);

		// Set the userProperties
		AppState.userProperties = new UserProperties();

		// Must be created before anything calls getTKM, for example ScoreLabel.setup.
		AppState.appProperties = new AppProperties(launchArg);
		// The server connection is made only when hideOnClose is set.
		if (AppState.hideOnClose) {
			new ProxyStarter(launchArg, startupMode());
			// Get app server reference
			AppState.application = AppState.server.getApplication(
					AppState.school.getSchoolId(), launchArg,
					4, startupMode());
		}

		// Created here because ScoreLabel popups query its permissions.
		AppState.lessonManager = new LessonManager();

		// Advance progress bar
		appContext.progressDialog.updateBar(30);

		//version numbers
		System.out.println("SetStartupVars: " + AppState.javaVersion + "  " + AppState.osName);

	} //constructor

	/**
	 * Returns 2 when screen based and 1 otherwise. The same value goes to ProxyStarter and
	 * getApplication.
	 */
	private static int startupMode() {
		int mode;
		if (AppState.screenBased) {
			mode = 2;
		} else {
			mode = 1;
		}
		return mode;
	}

} //class AppStartup
