/*
 * Moves on after a take-again choice. It selects the next lesson tab or, on the last tab, the next
 * row in the lesson tree, then hides the take-again panel. Exceptions while selecting are caught,
 * so the panel is hidden even when selection throws.
 */
package zalvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TakeAgainAction implements ActionListener {
  private LessonScreen lessonScreen;

  TakeAgainAction(LessonScreen lessonScreen) {
    this.lessonScreen = lessonScreen;
  }


  @Override
  public final void actionPerformed(ActionEvent ae) {
    try {
      // Moves on only while a later tab exists; e.g. with 3 tabs, index 1 moves to 2, and index 2
      // falls through to the tree.
      if (lessonScreen.tabPane.getSelectedIndex() < lessonScreen.tabPane.getTabCount() - 1) {
        lessonScreen.tabPane.setSelectedIndex(lessonScreen.tabPane.getSelectedIndex() + 1);
      } else {
        try {
          //IF AT END OF TABS, automatically select next lesson
          lessonScreen.app.lessonFrame.lessonTree.setSelectionRow(
              lessonScreen.app.lessonFrame.lessonTree.getLeadSelectionRow() + 1
          );
        } catch (Exception e1) {
        }
      }
    } catch (Exception e2) {
      // Only exceptions from the tab selection reach here; tree selection failures are swallowed
      // silently inside.
      System.out.println("Closing Lesson Frame2 error on take again panel: " + e2);
    }
    lessonScreen.takeAgainPanel.setVisible(false);
  }
}
