/*
 * Submits the access code when Enter is released in the last code segment, where AccessCodePanel
 * attaches it.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyListener2 extends KeyAdapter {

  private AccessCodePanel panel;

  EnterKeyListener2(AccessCodePanel p) {
    super();
    panel = p;
  }

  public final void keyReleased(KeyEvent ke) {
    int key = ke.getKeyCode();
    if (key == KeyEvent.VK_ENTER)
      panel.submitCode();
  }
}
