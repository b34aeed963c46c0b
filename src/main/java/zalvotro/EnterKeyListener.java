/*
 * Key listener on the free-form dialog's seconds field: typed keys go through
 * LessonUtil.restrictKeyToDigits, and pressing Enter starts the lesson just as the OK button does.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyListener extends KeyAdapter
  {
    private FreeFormTimerDialog parent = null;

    EnterKeyListener(FreeFormTimerDialog parent)
      {
        this.parent = parent;
      }

    public final void keyTyped(KeyEvent e)
      {
        LessonUtil.restrictKeyToDigits(e);
      }

    public final void keyPressed(KeyEvent e)
      {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
          {
            parent.startFreeFormLesson();
          }
      }
  }
