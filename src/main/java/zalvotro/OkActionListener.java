/*
 * Starts the free-form lesson when the dialog's OK button fires, taking the same path as pressing
 * Enter in the seconds field.
 */
package zalvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkActionListener implements ActionListener
  {
    private FreeFormTimerDialog parent = null;

    OkActionListener(FreeFormTimerDialog parent)
      {
        this.parent = parent;
      }

    public final void actionPerformed(ActionEvent e)
      {
        parent.startFreeFormLesson();
      }
  }
