/*
 * A text field that selects all its text when it gains focus. Through the TextLimitKeyListener it
 * installs, it caps its length at limit. The listener reads limit, controlKeyDown and toolkit
 * directly from this field.
 */
package zalvotro;

import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public class LimitedTextField extends JTextField implements FocusListener {

  int limit;
  private int id;
  boolean controlKeyDown = true;
  Toolkit toolkit = getToolkit();
  private KeyListener keyListener;

  public LimitedTextField(int limit) {
    this.limit = limit;
    keyListener = new TextLimitKeyListener(this);
    setFont(AppConstants.plainArial12);
    addFocusListener(this);
    addKeyListener(keyListener);
  }
  public void setId(int id) {
    this.id = id;
  }
  public int getId() {
    return id;
  }
  /**
   * The new limit applies from the next keystroke, because the listener reads it each time.
   */
  public void setLimit(int maxLength) {
    this.limit = maxLength;
  }
  public int getLimit() {
    return limit;
  }
  public void focusGained(FocusEvent fe) {
    selectAll();
  }
  public void focusLost(FocusEvent fe) {
  }
}
