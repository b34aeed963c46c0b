package zalvotro.widgets;

import zalvotro.LessonPasswordField;

import java.awt.Dimension;

/**
 * Class for creating a password field widget.
 */
public final class MaskedTextField extends LessonPasswordField {

    /**
     * Constructor.
     *
     * @param hidden
     *            if true, the field input is hidden (masked);  otherwise it is not.
     */
    public MaskedTextField(boolean hidden) {
        super(hidden, 15);
        this.setPreferredSize(new Dimension(100, 20));
        if (!hidden) {
            // An echo char of 0 turns masking off, so typed characters show as plain text.
            this.setEchoChar((char) 0);
        }
    }
}
// class MaskedTextField
