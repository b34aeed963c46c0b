package zalvotro.drill;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * The class for the label for a Lesson Image.
 */
final class LessonImageLabel extends JLabel {

    /**
     * Constructor - standard label setup.
     *
     * @param lessonPanel
     *            The panel whose line image is shown.
     */
    public LessonImageLabel(LessonPanel lessonPanel) {
        this.setOpaque(false);
        // Reads the panel's line field, so the panel must set line before building this label.
        this.setImage(lessonPanel.line.getDisplayImage());
    }

    /**
     * Setup the image to be displayed in the label, resize as necessary.
     *
     * @param image
     *            The image to be displayed.
     */
    final void setImage(Image image) {
        this.setIcon(new ImageIcon(image));
        // The width is fixed at 300 and the height follows the image, so a tall image makes the
        // scroll pane scroll vertically.
        this.setPreferredSize(new java.awt.Dimension(300, image.getHeight(this)));
    }
}
// class LessonImageLabel
