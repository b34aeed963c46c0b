/*
 * Moves keyboard focus to the dialog's seconds field; it is queued with SwingUtilities.invokeLater
 * while the dialog is built.
 */
package zalvotro;

final class FocusRequestTask implements Runnable
  {
    private FreeFormTimerDialog parent = null;

    FocusRequestTask(FreeFormTimerDialog parent)
      {
        this.parent = parent;
      }

    public final void run()
      {
        parent.input.requestFocus();
      }
  }
