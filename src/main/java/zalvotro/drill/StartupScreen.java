package zalvotro.drill;

import zalvotro.AppState;
import zalvotro.StartUpHandler;

/**
 * The class for the dialog that appears to start up drill sessions.
 */
public final class StartupScreen extends StartUpHandler {

    /**
     * Constructor.
     * 
     * @param app
     *            Reference to the application.
     * @param locType
     *            The type of login.
     */
    public StartupScreen(AppState app, String locType) {

        super(app, locType, true);
        // The start-up check runs before the dialog and window are created.
        this.checkStartUp();

        app.toolbar = new DrillMainToolBar(app);

        AppState.mainFrame = new DrillWindow(this.app);
        // The progress dialog is disposed only after the drill window is shown.
        this.app.progressDialog.updateBar(90);
        AppState.mainFrame.setVisible(true);
        AppState.mainFrame.toFront();
        this.app.progressDialog.dispose();

    }
}
// StartupScreen
