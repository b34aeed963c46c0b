/*
 * Caps the length of a LimitedTextField. keyPressed marks whether the key is exempt, and keyTyped,
 * which comes after it, blocks the key and beeps once the text reaches the limit.
 */
package zalvotro;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class TextLimitKeyListener implements KeyListener {

  private LimitedTextField textBox;

  TextLimitKeyListener(LimitedTextField textBox) {
    this.textBox = textBox;
  }
  public final void keyTyped(KeyEvent e) {

    // A limit of zero or less turns the cap off.
    if (!textBox.controlKeyDown && textBox.limit > 0) {

      // Say the limit is 3 and "123" is fully selected, as focusGained leaves it. Typing 5 clears
      // the field, and the unconsumed key then enters "5".
      if (textBox.getSelectedText() != null
          && textBox.getSelectedText().length() == textBox.limit) {

        textBox.setText("");
        return;
      }
      else if (textBox.getText().length() >= textBox.limit) {

        e.consume();
        textBox.toolkit.beep();
      }
    }
  }
  public final void keyPressed(KeyEvent e) {

    // Enter, Backspace and non-printing keys are not limited
    if (e.getKeyCode() == KeyEvent.VK_ENTER
        || e.getKeyCode() == KeyEvent.VK_BACK_SPACE
        || Character.isIdentifierIgnorable(e.getKeyChar())) {

      textBox.controlKeyDown = true;
    }
    else {
      textBox.controlKeyDown = false;
    }
  }
  public final void keyReleased(KeyEvent e) {
  }
}
