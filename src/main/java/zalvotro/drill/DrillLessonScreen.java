package zalvotro.drill;

import zalvotro.AppConstants;
import zalvotro.AppState;
import zalvotro.KeyboardPanel;
import zalvotro.LessonScreen;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.ScoreObject;
import dalbevik.value.StudentFile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Timer;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * The screen that shows during a lesson. The screen is made up of several widgets: the header panel,
 * the optional "Show Reach" button and keyboard, the help area, the lesson text panel with its
 * instructions, the exercise pane, the best scores/timing panel, the timer/font panel and, optionally,
 * the take again panel.
 */
public class DrillLessonScreen extends LessonScreen implements ActionListener {

    /**
     * The Panel.
     */
    private LessonPanel panel;

    /**
     * The keyboard panel.
     */
    private KeyboardPanel keyboard;

    /**
     * The "Hide" flag for the buttons/instructions.
     */
    private boolean infoHidden = false;

    /**
     * The saved height of the lesson panel.
     */
    private int savedPanelHeight;

    /**
     * The saved height of the exercise pane.
     */
    private int savedExerciseHeight;

    /**
     * Constructor - called externally, must provide everything.
     *
     * @param app
     *            The application.
     * @param timer
     *            The timer to be used for the timing.
     * @param sf
     *            The student file to be used.
     * @param pane
     *            The panel that the screen is used on.
     * @param lesson
     *            The lesson object.
     * @param line
     *            The line object.
     */
    public DrillLessonScreen(AppState app, Timer timer, StudentFile sf, JTabbedPane pane,
            LessonObj lesson, LineObj line) {
        super(app, timer, sf, pane, lesson, line);
    }

    /**
     * Constructor. *
     *
     * @param app
     *            The application.
     * @param timer
     *            The timer to be used for the timing.
     * @param sf
     *            The student file to be used.
     * @param lesson
     *            The lesson object.
     * @param line
     *            The line object.
     */
    public DrillLessonScreen(AppState app, Timer timer, StudentFile sf, LessonObj lesson, LineObj line) {
        super(app, timer, sf, lesson, line);
    }

    /**
     * Construct the main panel itself, calls out to other panels as needed.
     */
    @Override
    public void constructPanel() {

        // Created before any sizing runs; setPaneHeights and stopKeyFlashing read this field.
        keyboard = new KeyboardPanel(false);

        this.setPreferredSize(new Dimension(AppState.screenLayout.getScreenWidth(), AppState.screenLayout.getScreenHeight()));
        this.setLayout(new FlowLayout(FlowLayout.CENTER, 2, blockSpacing));
        this.add(this.getHeaderPanel(this.getPanelWidth() + 10));

        // The reach button exists only when SBM is off. Otherwise reachButton stays unset here,
        // which is why the listener is attached under a null check.
        if (!AppState.appProperties.getSBM()) {
            this.reachButton = new JButton("Show Reach");
            this.reachButton.setMargin(new Insets(0, 0, 0, 0));
            this.reachButton
                    .setPreferredSize(new Dimension(80, 50));
            this.reachButton.setVerticalTextPosition(AbstractButton.BOTTOM);
            this.reachButton.setHorizontalTextPosition(AbstractButton.CENTER);
            this.reachButton.setIcon(AppState.programGraphics.handsOutlineIcon);
            this.reachButton.setFont(new Font("Arial", Font.PLAIN, 11));
            this.add(reachButton);
        }

        // Stays hidden until setKeyboardPanelSize is called with a place above 0.
        flowPanel.setVisible(false);

        if (reachButton != null) {
            this.reachButton.addActionListener(this);
        }
        this.add(flowPanel);
        if (this.getHelpArea() != null) {
            this.add(this.getHelpArea());
        }

        // Free-form lessons get no LessonPanel, so panel stays null. changeDisplaySize and
        // scrollMe call panel without a null check.
        if (!this.lesson.getIsFreeForm()) {
            // Building LessonPanel calls getMaximizeButton, which sets maximizeButton. So that
            // button exists only for lessons that are not free-form.
            panel = new LessonPanel(this, this.lesson, this.line);
            this.add(panel);
            this.add(this.getInstructionsPane());
        }

        this.add(this.getExercisePane());
        this.add(this.bestScoresTimingPanel());
        this.add(this.timerFontPanel());

        if (!AppState.screenLayout.isTakeAgainHidden()) {
            this.add(this.takeAgainPanel());
        }

        if (maximizeButton != null) {
            maximizeButton.addActionListener(this);
        }
    }

    /**
     * Set the keyboard panel.
     */
    @Override
    public void setKeyboardPanelSize(int place) {

        // Emptied on every call so keyboard rows never stack. A place of 0 or less leaves the
        // panel empty but does not hide it again.
        flowPanel.removeAll();

        if (keyboard != null) {
            if (place > 0) {
                flowPanel.setVisible(true);
                flowPanel.add(keyboard.getRows(place));
            }
        }
    }

    /**
     * Stop the flashing on the keyboard.
     */
    @Override
    public void stopKeyFlashing() {
        // Any failure here is ignored, including a keyboard that was never built.
        try {
            keyboard.endFlashing();
        } catch (Exception ignore) {
            // no-op
        }
    }

    @Override
    public void setPaneHeights() {
        // Later rules override earlier ones: the default sizes, then lesson type, then long
        // timings, then free-form, then hide-text. Keep this order.
        try {
            if (app.lessonFrame != null) {
                this.lesson.getNumberOfLines();
                lessonPanelHeight = AppState.screenLayout.getDisplayHeight() - 20;
                exercisePaneHeight = AppState.screenLayout.getExerciseHeight();
            }
            if (this.lesson.getIsIntroduction()) {
                lessonPanelHeight = 150;
                exercisePaneHeight = 85;
            } else if (this.lesson.getType() == ScoreObject.PR) {
                lessonPanelHeight = 260;
                exercisePaneHeight = 160;
            } else if (keyboard.getRowCount() > 0) {
                lessonPanelHeight = AppState.screenLayout.getDisplayHeight() - 30
                        - (int) (keyboard.rowHeight
                                * keyboard.getRowCount() * 0.5);
                exercisePaneHeight = AppState.screenLayout.getExerciseHeight()
                        - (int) (keyboard.rowHeight
                                * keyboard.getRowCount() * .5);
            }
            // Timings at or beyond the fourth time-limit option enlarge the lesson panel.
            // Multi-line lessons get less of that extra space.
            if (this.line.getLineSeconds() >= Integer
                    .parseInt(AppConstants.timeLimitOptions[3])) {
                if (this.lesson.getLineObjects().length > 1) {
                    lessonPanelHeight = AppState.screenLayout.getDisplayHeight() + 65;
                    exercisePaneHeight = AppState.screenLayout.getExerciseHeight() - 80;
                } else {
                    lessonPanelHeight = AppState.screenLayout.getDisplayHeight() + 95;
                    exercisePaneHeight = AppState.screenLayout.getExerciseHeight() - 50;
                }
            }
            if (this.lesson.getIsFreeForm()) {
                exercisePaneHeight = 520;
            }
            // Hide-text uses fixed sizes. A single-line lesson gets an exercise pane 60 higher, giving
            // 320.
            if (studentFile.getProfile().getHideText()) {
                lessonPanelHeight = 90;
                exercisePaneHeight = 260;
                if (this.lesson.getNumberOfLines() == 1) {
                    exercisePaneHeight = exercisePaneHeight + 60;
                }
            }
        } catch (Exception e) {
            // Any failure above falls back to fixed sizes of 130 and 125.
            lessonPanelHeight = 130;
            exercisePaneHeight = 125;
        }

        // Saved so that changeDisplaySize can restore the exact sizes rather than recompute them.
        savedPanelHeight = lessonPanelHeight;
        savedExerciseHeight = exercisePaneHeight;

        if (panel != null) {
            panel.setMySize(this.getPanelWidth(), lessonPanelHeight);
        }
        exercisePane.setMySize(this.getPanelWidth(), exercisePaneHeight);
    }

    /**
     * Hide or show the information in a lesson.
     */
    public void changeDisplaySize() {

        // 30 pixels, or 50 for timings of 240 seconds or more.
        int changeVal = 30;
        if (line.getLineSeconds() >= 240) {
            changeVal = changeVal + 20;
        }
        // Restoring from the saved values means repeated toggles never drift.
        if (infoHidden) {
            lessonPanelHeight = savedPanelHeight;
            exercisePaneHeight = savedExerciseHeight;
            infoHidden = false;
            this.setInfoPanelsVisible(true);
        } else {
            // The lesson panel takes over the space of the instructions, the header and five block
            // gaps, plus changeVal. The exercise pane shrinks by changeVal.
            lessonPanelHeight = lessonPanelHeight + this.getInstructionsHeight() + changeVal
                    + this.getHeaderPanelH()
                    + (blockSpacing * 5);
            exercisePaneHeight = exercisePaneHeight - changeVal;
            infoHidden = true;
            this.setInfoPanelsVisible(false);
        }
        // Reached only from the expand button, which exists only when panel was built.
        panel.setMySize(this.getPanelWidth(), lessonPanelHeight);
        exercisePane.setMySize(this.getPanelWidth(), exercisePaneHeight);
    }

    /**
     * Determine how wide a panel for the lesson text should be.
     *
     * @return The width for the panel.
     */
    @Override
    public int getPanelWidth() {
        return AppState.screenLayout.getScreenWidth() - 110;
    }

    /**
     * Get the preferred height for the instructions text area.
     *
     * @return 80.
     */
    @Override
    public int getInstructionsHeight() {
        return 80;
    }

    /**
     * Show the current lesson and line in the lesson panel.
     *
     */
    @Override
    public void setDisplay() {
        if (panel != null) {
            panel.setDisplayData(this.lesson, this.line);
        }
    }

    /**
     * Get the button for maximizing the window to show all the lesson text.
     *
     */
    @Override
    public JButton getMaximizeButton() {
        // A new button is made on every call and replaces the field. Only the latest button gets
        // the listener in constructPanel.
        maximizeButton = new JButton("");
        this.maximizeButton.setMargin(new Insets(0, 0, 0, 0));
        this.maximizeButton.setPreferredSize(new Dimension(25, 25));
        this.maximizeButton.setVerticalTextPosition(AbstractButton.BOTTOM);
        this.maximizeButton.setHorizontalTextPosition(AbstractButton.CENTER);
        this.maximizeButton.setIcon(AppState.programGraphics.expandIcon);
        this.maximizeButton.setToolTipText("Expand window to view more text.");
        this.maximizeButton.setDefaultCapable(false);
        this.maximizeButton.setFocusPainted(false);
        return this.maximizeButton;
    }

    /**
     * Setup the screen for the next line of text to be entered.
     */
    @Override
    public void resetDisplay() {
        setDisplay();
    }

    /**
     * provide scrolling mechanism for Drill/Introduction
     * Delegates to the lesson panel to do the work
     */
    @Override
    public void scrollMe() {
        // panel is null for free-form lessons.
        panel.scrollMe();
    }

    /**
     * Handler for when the user moves the "Font Size" adjustment slider.
     *
     * @param event
     *            The change event.
     */
    @Override
    public void stateChanged(ChangeEvent event) {

        // Stores the slider value and then reads it back, so every display uses the stored size.
        AppState.userProperties.setFontSize(fontSlider.getValue());
        exercisePane.setFontSize(AppState.userProperties.getFontSize());
        if (!this.lesson.getIsFreeForm()) {
            panel.setFontSize(AppState.userProperties.getFontSize());
        }
        this.fontSlider.setValue(AppState.userProperties.getFontSize());
        // Returns focus to the exercise pane so typing can continue right after the slider is
        // moved.
        exercisePane.setFocus();
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == this.reachButton) {
            keyboard.showKeyReach(this.line.getReachToShow(), 3);
        } else if (event.getSource() == this.maximizeButton) {
            changeDisplaySize();
        }
    }
}
// class DrillLessonScreen
