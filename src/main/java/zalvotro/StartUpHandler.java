/*
 * Handles application start-up. The constructor marks the app as screen based, registers itself in
 * AppState and picks a title prefix. checkStartUp then records the screen layout, advances the
 * progress dialog from 50 to 80, exits on a low resolution and, under certain license conditions,
 * switches to evaluation mode. Static helpers center windows on their own screen, apply evaluation
 * mode by warning the user and overwriting the school details, and switch between wait and default
 * cursors on dialogs and frames. stopApplet syncs the student file and disposes the main frame
 * only when the sync result is not negative.
 */
package zalvotro;

import dalbevik.value.AppProperties;

import java.awt.Cursor;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Handles start-up checks, window placement, evaluation mode and cursors.
 */
public abstract class StartUpHandler {
  public AppState app;
  private boolean finished = false;

  /**
   * Always sets the screen-based flag and registers this handler as AppState.startUpHandler. The
   * title prefix depends on exitOnClose.
   */
  public StartUpHandler(AppState appInfo,String book,boolean fromInstaller) {
    this.app = appInfo;
    AppState.screenBased = true;
    AppState.startUpHandler = this;
    if (AppState.exitOnClose) {
      boolean devMode = AppConstants.devMode;
      AppState.titlePrefix = "**Home Version**";
    } else {
      AppState.titlePrefix = "**Example Typing Co.**";
    }
    if (AppState.exitOnClose) {
      boolean devMode = AppConstants.devMode;
    }
  }

  public final void checkStartUp() {
    // The layout has to exist before the low-resolution check reads it.
    AppState.screenLayout = new ScreenLayout();
    app.progressDialog.updateBar(50);
    // In the screen-based version a low resolution warns and exits the whole JVM, so nothing after
    // this runs.
    if (AppState.screenBased && AppState.screenLayout.lowResolution) {
      JOptionPane.showMessageDialog(AppState.mainFrame,
          "Minimum display resolution of 1024 x 600 is needed to open\n" +
              "the screen based version " + AppProperties.programTitle +
              ". Please adjust\n" +
              "your display settings to at least 1024 x 600 and restart.\n\n" +
              "In Windows click: Start->Settings->Control Panel->Display\n" +
              "and then choose the settings tab to adjust resolution.",
          "*WARNING* Adjust Display Resolution", JOptionPane.WARNING_MESSAGE
      );
      System.exit(0);
    }
    app.progressDialog.updateBar(60);

    // Evaluation mode is entered only when hideOnClose is set, the license is not valid and the
    // license type is not 2; the empty reason is only printed.
    if (AppState.hideOnClose && !AppState.application.getValidLicense() &&
        AppState.application.getLicenseType() != 2) {
      setDemoMode("");
    }

    app.progressDialog.updateBar(70);

    app.progressDialog.updateBar(80);
  }

  /**
   *
   * Computes the location that centers the given window on its screen.
   *
   * @param window a window to be centered
   * @return the x and y coordinates
   */
  public static int[] computeCenteredLocation(Window window) {
    // Uses the bounds of the screen the window is on, so the screen's x and y offsets keep it on
    // that screen. E.g. a screen at x 1920, 1920 wide, and a window 800 wide give 1920 + 560 =
    // 2480.
    GraphicsConfiguration gc = window.getGraphicsConfiguration();
    Rectangle screenBounds = gc.getBounds();

    int[] values = new int[2];
    // The cast binds before the division, so this is integer division: a width of 1366 and a
    // window of 801 give 565 / 2 = 282.
    values[0] = screenBounds.x + (int) (screenBounds.getWidth() - window.getWidth()) / 2;
    values[1] = screenBounds.y + (int) (screenBounds.getHeight() - window.getHeight()) / 2;

    return values;
  }


  /**
   * The window must already have its size, since the location comes from its current width and
   * height; a zero-size window gets its corner at the screen center.
   */
  public final void centerWindow(Window window) {
    int[] values = computeCenteredLocation(window);

    window.setLocation(values[0], values[1]);
  }

  /**
   *
   * Stops the applet and checks to see that everything is Ok with the student file on disk before
   * exiting.
   */
  public final void stopApplet() {
    // A negative sync response keeps the frame open, and an exception from the sync skips dispose
    // and is only printed.
    try {
      int response = LessonUtil.syncStudentFile(app, true);

      if (response >= 0) {
        AppState.mainFrame.dispose();
      }
    } catch (Exception e) {
      System.out.println("Stop Applet error in StartUp: " + e);
    }
  }

  /**
   * The message only goes to standard output. The dialog is shown in every case, and any exception
   * from it is swallowed, so the license and school changes below still happen.
   */
  public static void setDemoMode(String message) {
    System.out.println("Setting demo because: " + message);

      try
      {
          JOptionPane.showMessageDialog(AppState.mainFrame,
                                        "This is an evaluation version of " + AppProperties.programTitle +
                                            ", or your license has" +
                                            "\nexpired and needs to be renewed. The software will resort to evaluation" +
                                            "\nversion restrictions when your license has expired.\n**Only a limited number of lessons will appear in evaluation mode**",
                                            "Evaluation Version",
                                            JOptionPane.WARNING_MESSAGE);
      }
      catch(Exception e)
      {
      }
    // Clears the license flag and replaces the school name and address fields with evaluation
    // notice text and contact details.
    AppState.application.setValidLicense(false);
    AppState.school.setSchoolName("This is an EVALUATION VERSION of " + AppProperties.programTitle + ".");
    AppState.school.setStreet1("Expired site licenses will also revert to evaluation version restrictions.");
    AppState.school.setCity("Example Typing Co.");
    AppState.school.setStateProvince("(555) 010-0199");
    AppState.school.setPostalCode("www.exampletyping.example");
  }

  /**
   * Paired with setWaitCursor; callers such as ProfileTabs.stateChanged set the wait cursor first
   * and restore the default after the work.
   */
  public static void setDefaultCursor(JDialog component) {
    component.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  public static void setWaitCursor(JDialog component) {
    component.setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }

  public static void setDefaultCursor(JFrame component) {
    component.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  public static void setWaitCursor(JFrame component) {
    component.setCursor(new Cursor(Cursor.WAIT_CURSOR));
  }
}
