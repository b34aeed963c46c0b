package zalvotro.widgets;

import zalvotro.LimitedTextField;

import java.awt.Dimension;

/**
 * The class for a LimitedTextField (25 char max) that trims the leading and trailing spaces from the input.
 *
 */
public final class TrimmedTextField extends LimitedTextField {

    /**
     * Default constructor; calls super with 25, set max number of chars to 25.
     */
    public TrimmedTextField() {
        super(25);
        this.setPreferredSize(new Dimension(175, 20));
    }

    /**
     * Get the trimmed text.
     *
     * @return The text input with leading and trailing spaces removed.
     */
    @Override
    public final String getText() {

        String val = super.getText();

        // A null from the parent becomes "", so callers never get null. For example, "  Smith " is
        // returned as "Smith".
        if (val != null) {
            val = val.trim();
        } else {
            val = "";
        }
        return val;
    }
}
// class TrimmedTextField
