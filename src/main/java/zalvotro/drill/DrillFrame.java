/*
 * Supplies the drill versions of the parts a lesson frame builds: a DrillLessonScreen for each
 * line, a ProofReadingScreen, a DrillToolBar and the frame size. Lesson screens are cached in
 * lessonScreens by line number, so each line's slot holds the latest screen built for it.
 */
package zalvotro.drill;

import zalvotro.AppState;
import zalvotro.LessonFrame;
import zalvotro.LessonScreen;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.StudentFile;

import java.awt.Dimension;
import java.util.Timer;

import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.TreeSelectionListener;

/**
 * The Drill frame.
 */
public final class DrillFrame extends LessonFrame implements TreeSelectionListener {

    public DrillFrame(AppState app, StudentFile sf, LessonObj[] lessons) {
        super(app, sf, lessons);

    }

    @Override
    public final LessonScreen getLessonScreen(AppState app, Timer timer, StudentFile sf, JTabbedPane pane,
                                              LessonObj lesson, LineObj line) {
        // The new screen is stored at the slot for its line number and that stored entry is
        // returned. The array must therefore have room for every line number used, and a second
        // call for the same line replaces the earlier screen.
        this.lessonScreens[line.getLineNumber()] = new DrillLessonScreen(app, timer, sf, pane, lesson, line);
        return this.lessonScreens[line.getLineNumber()];
    }

    @Override
    public final LessonScreen getLessonScreen(AppState app, Timer timer, StudentFile sf, LessonObj lesson, LineObj line) {
        this.lessonScreens[line.getLineNumber()] = new DrillLessonScreen(app, timer, sf, lesson, line);
        return this.lessonScreens[line.getLineNumber()];
    }

    @Override
    public final LessonScreen getProofReadingScreen(AppState app, Timer timer, StudentFile sf,
                                                    LessonObj lesson, LineObj line) {
        // Unlike the lesson screens, a proof reading screen is returned without being stored in
        // lessonScreens.
        return new ProofReadingScreen(app, timer, sf, lesson, line);
    }

    /**
     * Set the size of the frame, narrower for free-form lessons.
     */
    @Override
    public final void configureFrame() {

        // Free-form lessons get a frame 120 narrower at the same height, so a layout width of 900
        // gives 780.
        if (this.currentLesson.getIsFreeForm()) {
            setSize(new Dimension(AppState.screenLayout.getFrameWidth() - 120, AppState.screenLayout.getFrameHeight()));
            return;
        }
        this.setSize(new Dimension(AppState.screenLayout.getFrameWidth(), AppState.screenLayout.getFrameHeight()));
    }

    /**
     * Get the tool bar that is used for the Intro and Drill screens.
     *
     * @param app
     *            The application state holder.
     *
     * @return The tool bar.
     */
    @Override
    public final JToolBar getToolBar(AppState app) {
        return new DrillToolBar(app, this);
    }

    @Override
    public final void showReward() {
        // nothing
    }
}
// class DrillFrame
