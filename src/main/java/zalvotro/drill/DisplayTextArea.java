package zalvotro.drill;

import zalvotro.AppState;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * The class for the text area that holds the text the user is supposed to type.
 */
final class DisplayTextArea extends JTextArea {

    /**
     * The font size to be used (bigger or smaller based on various circumstances).
     */
    int fontSize;

    /**
     * Constructor - standard text area setup.
     *
     * @param lessonPanel
     *            The panel.
     */
    public DisplayTextArea(LessonPanel lessonPanel) {

        // Word wrapping and a read-only area keep the lesson text on screen without letting the
        // user edit it.
        this.setTabSize(5);
        this.setLineWrap(true);
        this.setWrapStyleWord(true);
        this.setEditable(false);
        // BorderLayout lets hideText place its notice label at the bottom of the area.
        this.setLayout(new BorderLayout());
        // The starting size comes from the saved user font size.
        applyFontSize(AppState.userProperties.getFontSize());
    }

    /**
     * Setup the font size.
     *
     * @param size
     *            The new font size. The font for the text in the text area.
     */
    final void applyFontSize(int size) {

        // Stored because LessonPanel.scrollMe derives its scroll step from this size.
        fontSize = size;
        this.setFont(new Font("Monospaced", Font.PLAIN, size));
    }

    /**
     * Selecting all of the text is disabled - we do nothing.
     */
    @Override
    public final void selectAll() {
    }

    /**
     * Hide the text in the lesson.
     */
    public final void hideText() {

        // add a graphic
        JLabel label = new JLabel("   Hide Text Enabled...");
        label.setFont(new Font("Serif", Font.ITALIC, 28));
        label.setForeground(Color.white);
        label.setPreferredSize(new java.awt.Dimension(50, 40));
        this.add(label, BorderLayout.SOUTH);

        // decolor the text
        this.setBackground(Color.lightGray);
        // Text and background share the same gray, so the text stays in the area but cannot be
        // seen. Removing the highlighter and graying selected text keep a selection from revealing
        // it.
        this.setForeground(Color.lightGray);
        this.setHighlighter(null);
        this.setSelectedTextColor(Color.lightGray);
    }
}
// class DisplayTextArea
