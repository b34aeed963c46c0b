/*
 * Scrolls the grade report back to its top whenever the report's scroll pane gains focus, by
 * setting the vertical scroll bar to zero.
 */
package zalvotro;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class ScrollResetFocusListener extends FocusAdapter
  {
    private GradeReportDialog parent = null;

    ScrollResetFocusListener(GradeReportDialog parent)
      {
        this.parent = parent;
      }

    public final void focusGained(FocusEvent e)
      {
        parent.scrollPane.getVerticalScrollBar().setValue(0);
      }
  }
