package zalvotro.drill;

import zalvotro.AppState;
import zalvotro.LessonFrame;
import zalvotro.LessonToolBar;

import dalbevik.value.LessonObj;

import javax.swing.JDialog;

/**
 * The class that creates the tool bar for an Introduction or Drill Session.
 */
public final class DrillToolBar extends LessonToolBar {

    /**
     * Constructor.
     *
     * @param app
     *            Reference to main application.
     * @param parent
     *            Parent frame.
     */
    public DrillToolBar(AppState app, LessonFrame parent) {
        super(app, parent);
    }

    /**
     * Get the Drill frame.
     *
     * @param app
     *            The main application.
     * @param objs
     *            The list of lessons to be used.
     *
     * @return The constructed JDialog window.
     */
    @Override
    public final JDialog getDrillFrame(AppState app, LessonObj[] objs) {
        // Each call builds a new DrillFrame for the current student file.
        return new DrillFrame(app, AppState.getStudentFile(), objs); // normal drill frame
    }
}
// DrillToolBar
