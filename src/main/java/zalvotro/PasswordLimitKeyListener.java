package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PasswordLimitKeyListener extends KeyAdapter {

  private LessonPasswordField passwordField;

  PasswordLimitKeyListener(LessonPasswordField passwordField) {
    this.passwordField = passwordField;
  }
  public final void keyTyped(KeyEvent e) {

    // keyPressed runs before keyTyped and sets controlKeyDown, so Enter, Backspace and non-printing
    // keys skip the limit.
    if (!passwordField.controlKeyDown) {

      // A selection of exactly maxLength characters is cleared, so the typed character replaces it
      // instead of being blocked.
      if (passwordField.getSelectedText() != null
          && passwordField.getSelectedText().length() == passwordField.maxLength) {

        passwordField.setText("");
        return;
      }
      else if (passwordField.getPassword().length >= passwordField.maxLength) {

        e.consume();
        passwordField.toolkit.beep();
      }
    }
  }
  public final void keyPressed(KeyEvent e) {

    // Enter, Backspace and non-printing keys are not limited
    if (e.getKeyCode() == KeyEvent.VK_ENTER
        || e.getKeyCode() == KeyEvent.VK_BACK_SPACE
        || Character.isIdentifierIgnorable(e.getKeyChar())) {

      passwordField.controlKeyDown = true;
    }
    else {
      passwordField.controlKeyDown = false;
    }
  }
}
