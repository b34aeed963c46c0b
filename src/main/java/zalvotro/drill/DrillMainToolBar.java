package zalvotro.drill;

import zalvotro.AppState;
import zalvotro.MainToolBar;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;

import javax.swing.JDialog;

/**
 * The main window's tool bar for drill sessions.
 */
public final class DrillMainToolBar extends MainToolBar {

    /**
     * Constructor.
     *
     * @param app
     *            Reference to main state application parent.
     */
    public DrillMainToolBar(AppState app) {
        super(app);
    }

    /**
     * Build the drill frame around a single free-form drill lesson.
     */
    @Override
    public final JDialog getDrillFrame(AppState app) {

        // Builds one free-form lesson, number 0, with a single 15-second line. Free-form makes
        // DrillFrame narrower and DrillLessonScreen skip the lesson panel.
        LessonObj[] lessonObjects = new LessonObj[1];
        lessonObjects[0] = new LessonObj(AppState.application.getAppId());
        lessonObjects[0].setLessonNumber(0);
        lessonObjects[0].setIsFreeForm(true);
        lessonObjects[0].setLessonName("Drill Screen");
        LineObj[] lineObjects = new LineObj[1];
        lineObjects[0] = new LineObj();
        lineObjects[0].setLineSeconds(15);
        lessonObjects[0].setLineObjects(lineObjects);

        // A new frame is built on every call for the current student file.
        return new DrillFrame(app, AppState.getStudentFile(), lessonObjects); // normal drill frame
    }
}
// DrillMainToolBar
