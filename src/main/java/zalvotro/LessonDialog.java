/*
 * Base dialog for the intro tabs. The constructor registers itself as app.introDialog, has the
 * subclass build the tab panel, and sizes the window to fit it. Closing resets the practice screen
 * and then disposes the window.
 */
package zalvotro;

import dalbevik.value.StudentFile;

import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.UIManager;

public abstract class LessonDialog extends JDialog {

  IntroTabbedPane introPanel;

  private String title = "Introduction";

  public LessonDialog(AppState app, StudentFile studentFile) {
    super(AppState.mainFrame);
    app.introDialog = this;

    // This is set before getIntroPanel so the tabs built there get the small insets.
    UIManager.put("TabbedPane.tabInsets", AppConstants.tabInsetsSmall);
    introPanel = getIntroPanel(app, studentFile);

    setTitle(title);
    addWindowListener(new DialogWindowListener(this));
    getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    getContentPane().add(introPanel);
    // Sized to the intro tabs, which hold the practice screen, and the window's own borders.
    pack();
  }
  /**
   * This is called from the superclass constructor, so a subclass's own field initializers have
   * not run yet.
   */
  public abstract IntroTabbedPane getIntroPanel(AppState app, StudentFile studentFile);

  public void closeWindow(boolean promptUser) {
    introPanel.practiceScreen.resetLessonScreen();
    dispose();
  }
}
