/*
 * Moves focus to the next access-code segment when a key is typed while this segment holds three
 * characters. AccessCodePanel attaches it only to segments before the last, so segmentIndex + 1
 * stays in range.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SegmentAutoAdvanceListener extends KeyAdapter {

  private int segmentIndex;
  private AccessCodePanel panel;

  SegmentAutoAdvanceListener(AccessCodePanel p,int index) {
    super();
    panel = p;
    segmentIndex = index;
  }

  public final void keyTyped(KeyEvent ke) {
    if (panel.codeFields[segmentIndex].getText().length() == 3)
      panel.codeFields[segmentIndex+1].requestFocus();
  }
}
