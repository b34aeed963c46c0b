/*
 * Recomputes the WeightsPage total on each key release in a section weight field.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SectionWeightKeyListener extends KeyAdapter {

  private WeightsPage screen;

  SectionWeightKeyListener(WeightsPage profileScreen) {
    screen = profileScreen;
  }
  public final void keyReleased(KeyEvent e) {

    screen.updateTotal();
  }
}
