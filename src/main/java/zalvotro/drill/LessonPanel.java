package zalvotro.drill;

import zalvotro.AppState;
import zalvotro.LessonScreen;
import zalvotro.LessonUtil;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The panel that shows the lesson text, along with the controls (increase screen and how to scroll).
 */
public final class LessonPanel extends JPanel {

    /**
     * Reference fo parent screen.
     */
    private LessonScreen screen;

    /**
     * Instance of current lesson.
     */
    private LessonObj lesson;

    LineObj line;
    JScrollPane scrollPane;
    private DisplayTextArea textArea;

    private LessonImageLabel imageLabel;

    /**
     * Keep up with size of panel.
     */
    private int panelHeight;

    /**
     * Flag set if we need to scroll or not.
     */
    private boolean shortText = false;

    /**
     * Panel for the buttons (increase screen and how to scroll).
     */
    private JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

    /**
     * Button for How to Scroll.
     */
    private JButton howToButton = new JButton();

    /**
     * Constructor.
     *
     * @param sc
     *            The parent screen.
     * @param les
     *            The lesson object.
     * @param ln
     *            The line object to be displayed.
     */
    public LessonPanel(LessonScreen sc, LessonObj les, LineObj ln) {

        screen = sc;
        lesson = les;
        line = ln;
        this.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        scrollPane = new JScrollPane();

        // Only one of textArea and imageLabel is created. Later methods must branch on getHasImage
        // the same way, because the other field stays null.
        if (!line.getHasImage()) {
            textArea = new DisplayTextArea(this);
            scrollPane.add(textArea);
            scrollPane.setViewportView(textArea);
            // Hide-text is applied only here, when the panel is built.
            if (AppState.getStudentFile().getProfile().getHideText()) {
                textArea.hideText();
            }
        } else {
            imageLabel = new LessonImageLabel(this);
            scrollPane.add(imageLabel);
            scrollPane.setViewportView(imageLabel);
        }
        // Each scroll arrow click moves the view 10 pixels.
        scrollPane.getVerticalScrollBar().setUnitIncrement(10);

        if (AppState.onMac) {
            howToButton.setMargin(new Insets(0, -14, 0, 0));
        } else {
            howToButton.setMargin(new Insets(0, 0, 0, 0));
        }
        // HTML lets the label wrap over three lines inside the narrow 40x50 button.
        this.howToButton.setText("<html><Font size=12px face=Arial><div align=center>How"
                + "<p>to<p>Scroll</div></font></html>");
        this.howToButton.setPreferredSize(new Dimension(40, 50));
        howToButton.addActionListener(new HowToListener(this));

        // getMaximizeButton creates the screen's maximizeButton. The screen attaches its listener
        // only after this panel has been built.
        buttonPanel.add(screen.getMaximizeButton());
        buttonPanel.add(LessonUtil.createSpacerPanel(45, 10));
        buttonPanel.add(howToButton);

        this.add(scrollPane);
        this.add(buttonPanel);
    }

    /**
     * Set the size of the controls in the panel.
     *
     * @param width
     *            The new width.
     * @param height
     *            The new height.
     */
    public void setMySize(int width, int height) {

        // Kept so scrollMe can page down by the visible height.
        this.panelHeight = height;
        // Adds 110 pixels for the button column and gaps. For example, a width of 690 gives 800.
        this.setPreferredSize(new Dimension(width + 100 + 10, height));
        this.buttonPanel.setPreferredSize(new Dimension(45, height));
        this.scrollPane.setPreferredSize(new Dimension(width, height));
    }

    /**
     * Display the data, handle both with/without image.
     *
     * @param les
     *            The lesson object to display.
     * @param ln
     *            The line object to display.
     */
    public void setDisplayData(LessonObj les, LineObj ln) {

        this.lesson = les;
        this.line = ln;
        // Relies on the line's image flag matching the one the panel was built with, since only
        // that component exists.
        if (line.getHasImage()) {
            imageLabel.setImage(line.getDisplayImage());
        } else {
            textArea.setText(LessonUtil.formatLessonText(AppState.getStudentFile().getProfile(),
                                                         this.lesson, line.getDisplayData(), true));
            // Text under 60 characters is treated as fitting without scrolling, so scrollMe and
            // resetToTop then do nothing.
            if (line.getDisplayData().length() < 60) {
                shortText = true;
            } else {
                shortText = false;
            }
            this.resetToTop();
        }
        this.validate();
    }

    /**
     * Set the font for the display.
     *
     * @param size
     *            The font size.
     */
    public void setFontSize(int size) {

        if (!line.getHasImage()) {
            textArea.applyFontSize(size);
        }
    }

    /**
     * Scroll the panel up a line of text.
     */
    public void scrollMe() {

        if (shortText) {
            return;
        }
        // The step is about one line: for font size 16 it is 16 + 4 = 20. A view at y 0 in a panel
        // 200 high moves to y 180, which puts the bottom line at the top.
        final int scrollAmount = textArea.fontSize + (textArea.fontSize / 4);
        java.awt.Point p = scrollPane.getViewport().getViewPosition();
        p.y = p.y + this.panelHeight - scrollAmount;
        scrollPane.getViewport().setViewPosition(new java.awt.Point(0, p.y));
    }

    /**
     * Keep control here to reset to the top if the scroll ends up being set wrong.
     */
    public void resetToTop() {

        if (shortText) {
            return;
        }
        // Queued on the event thread, so it runs after events already pending, such as those from
        // the text just set.
        SwingUtilities.invokeLater(new ScrollResetTask(this));
    }
}
// class LessonPanel
