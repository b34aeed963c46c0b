package zalvotro;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPasswordField;

/**
 * Extends a JPasswordField and limit the number of characters that may be submitted.
 */
public class LessonPasswordField extends JPasswordField implements FocusListener {
  /**
   * Character limit stored for this field.
   */
  int maxLength;

  boolean controlKeyDown = true;
  Toolkit toolkit = getToolkit();

  /**
   * Creates the LessonPassword Field.
   *
   * @param masked whether typed characters are shown as '*'
   * @param length the maximum number of characters
   */
  public LessonPasswordField(boolean masked, int length) {
    maxLength = length;

    setFont(AppConstants.plainArial12);
    addFocusListener(this);
    if(masked)
    {
      setEchoChar('*');
    }
    else
    {
      setEchoChar((char) 0);
    }

    // Key listener added last, after the font and echo settings.
    addKeyListener(new PasswordLimitKeyListener(this));
  }


  /**
   * Converts password field to a String and returns it
   *
   * @return java.lang.String with field data
   */
  @Override
  public String getText() {
    return new String(super.getPassword()).trim();
  }


  /**
   * Highlights the full text of the password field upon recieving focus.
   */
  @Override
  public void focusGained(FocusEvent e) {
    selectAll();
  }

  /**
   * Nothing implemented.
   */
  @Override
  public void focusLost(FocusEvent e) {
  }
}
