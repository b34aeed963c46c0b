package zalvotro.drill;

import zalvotro.AppConstants;
import zalvotro.AppState;
import zalvotro.MainFrame;

/**
 * The main window (frame) for the Intro/Drill session screen.
 */
public final class DrillWindow extends MainFrame {

    /**
     * Reference to the application global state holder.
     */
    public DrillWindow(AppState app) {
        super(app);
    }

    /**
     * Set the size of the window.
     */
    @Override
    public final void setMySize() {
        // The window size comes from a shared constant, not from the screen layout.
        this.setSize(AppConstants.mainWindowSize);
    }
}
// DrillWindow
