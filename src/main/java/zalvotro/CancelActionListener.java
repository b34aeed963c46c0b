/*
 * Closes the owning FreeFormTimerDialog when its Cancel button fires, by calling closeWindow,
 * which disposes the dialog without starting a lesson.
 */
package zalvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener
  {
    private FreeFormTimerDialog parent = null;

    CancelActionListener(FreeFormTimerDialog parent)
      {
        this.parent = parent;
      }

    public final void actionPerformed(ActionEvent e)
      {
        parent.closeWindow();
      }
  }
