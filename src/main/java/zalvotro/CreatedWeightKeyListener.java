/*
 * Recomputes the WeightsPage total on each key release in a created-lesson weight field.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class CreatedWeightKeyListener extends KeyAdapter {

  private WeightsPage screen;

  CreatedWeightKeyListener(WeightsPage profileScreen) {
    screen = profileScreen;
  }
  public final void keyReleased(KeyEvent e) {

    screen.updateTotal();
  }
}
