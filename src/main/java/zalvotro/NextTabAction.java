/*
 * Button action that selects the next setup tab; moveTab leaves the selection unchanged on the
 * last tab.
 */
package zalvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextTabAction implements ActionListener {
  private SetupPanel tabHost;

  NextTabAction(SetupPanel tabHost) {
    this.tabHost = tabHost;
  }

  @Override
  public final void actionPerformed(ActionEvent e) {
    tabHost.tabPanel.moveTab(1);
  }
}
