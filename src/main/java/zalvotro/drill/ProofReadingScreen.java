/*
 * Adapts the drill lesson screen for proof reading lessons. It fills the header fields and sets
 * HTML instructions that tell the student to correct errors before clicking Done. It builds a
 * centered, blue, read-only help pane from the line's help text. Its panels are 10 wider than the
 * drill screen's, and scrolling is turned off.
 */
package zalvotro.drill;

import zalvotro.AppConstants;
import zalvotro.AppState;
import zalvotro.LessonUtil;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.StudentFile;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Timer;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * The screen that shows during a Proof Reading lesson.
 */
public final class ProofReadingScreen extends DrillLessonScreen {

    public ProofReadingScreen(AppState app, Timer timer, StudentFile sf,
                              LessonObj lesson, LineObj line) {
        super(app, timer, sf, lesson, line);
    }

    /**
     * Set the proof reading instructions and the header values.
     */
    @Override
    public final void setVariableValues(LessonObj lesson, LineObj line) {

        // The table and its cell are both sized to the panel width, so the instructions wrap at
        // the same width as the panels; a screen width of 1000 gives 900.
        this.instructionsHtml =
                "<html><body>" +
                        "<table width=" + this.getPanelWidth() + " border=0 cellpadding=1>" +
                        "<tr><td width=" + this.getPanelWidth() + ">" +
                        "<div align=center><font face=Arial><b>" +
                        "Proof Reading Lesson</b></font></div></td></tr>" +
                        "<tr><td colspan=3><font face=Arial>This is a Proof " +
                        "Reading Lesson. You are to correct all errors that you find. " +
                        "Click \'Done\' when you are ready to be scored. You " +
                        "will lose 10% for every error not corrected. Only your " +
                        "first attempt with a score greater than 0 will save.</" +
                        "font></td></tr></table></body></html>";

        // Both block flags are set false on every call, whatever values they held before.
        this.blockCorrection = false;
        this.blockTimingView = false;
        this.nameValue.setText(this.studentFile.getStudent().getName());
        this.idValue.setText(LessonUtil.maskWithAsterisks(this.studentFile.getStudent().getPasswd(), '*'));
        this.dateValue.setText(LessonUtil.currentDateString());
        this.timeValue.setText(LessonUtil.currentTimeString());
        this.lessonValue.setText(lesson.getLongLessonName());
        this.timingLengthValue.setText(LessonUtil.formatTimeLimit(line.getLineSeconds()));
        // One is added so the line numbered 0 shows as exercise 1.
        this.exerciseValue.setText(String.valueOf(line.getLineNumber() + 1));
        this.instructionsPane.setText(this.instructionsHtml);
        // The timer button gets the same line seconds that the header shows as the timing length,
        // so the two always agree.
        this.timerButton.setTimingLength(line.getLineSeconds());
    }

    /**
     * Help area with centered, blue, non-editable text.
     */
    @Override
    public final JTextPane getHelpArea() {
        final JTextPane pane = new JTextPane();
        StyledDocument document = pane.getStyledDocument();
        final SimpleAttributeSet centerAttributes
                = new SimpleAttributeSet();
        StyleConstants.setAlignment(centerAttributes,
                                    StyleConstants.ALIGN_CENTER);
        // This runs on the new, still-empty document, before the help text is set. The false
        // argument merges center alignment into the paragraph's existing attributes instead of
        // replacing them.
        document.setParagraphAttributes(0,
                                        document.getLength(),
                                        centerAttributes,
                                        false);

        // Not opaque, so the screen's background shows behind the help text.
        pane.setOpaque(false);
        pane.setStyledDocument(document);
        pane.setEditable(false);
        pane.setFont(AppConstants.plainArial13);
        pane.setText(line.getLineHelp());
        // The height is fixed at 33 while the width follows the panel width, so the pane lines up
        // with the other panels.
        pane.setPreferredSize(new Dimension(this.getPanelWidth(), 33));
        pane.setForeground(Color.blue);
        return pane;
    }

    /**
     * Determine width of panel.
     *
     * @return 100 less than screenLayout's screen width.
     */
    @Override
    public final int getPanelWidth() {
        // This is 10 more than the drill screen's width of screen width minus 110. The same value
        // sizes the instructions table and the help pane.
        return AppState.screenLayout.getScreenWidth() - 100;
    }

    /**
     * Get the height for the instructions pane.
     *
     * @return 80.
     */
    @Override
    public final int getInstructionsHeight() {
        // Same 80 as the drill screen. When hiding the info, changeDisplaySize adds this height to
        // the lesson panel.
        return 80;
    }

    /**
     * Proof reading has no concept of scrolling, do nothing.
     */
    @Override
    public final void scrollMe() {
        // nothing
    }
}
// ProofReadingScreen
