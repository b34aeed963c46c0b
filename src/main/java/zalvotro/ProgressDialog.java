package zalvotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 *
 * <p>Title: ProgressDialog.java</p>
 * <p>Description: Creates a progress bar dialog.</p>
 */

public final class ProgressDialog extends JDialog {

  private JPanel panel = new JPanel();
  private JProgressBar progressBar = new JProgressBar();
  private int progress = 0;

  /**
   * public constructor
   * @param title a dialog title
   * @param label text to be displayed in bar
   */
  public ProgressDialog(String title, String label) {

    // The dialog is owned by the main frame.
    super(AppState.mainFrame);
    panel.setLayout(new FlowLayout(FlowLayout.CENTER));

    progressBar.setForeground(Color.yellow);
    progressBar.setOrientation(JProgressBar.HORIZONTAL);
    progressBar.setStringPainted(true);
    progressBar.setString(label);
    progressBar.setPreferredSize(new Dimension(200,25));

    panel.add(progressBar);
    setTitle(title);
    setSize (new Dimension(300,80));
    getContentPane().add(panel);

  }

  /**
   * update bar status
   * @param value number of bars
   */
  public void updateBar(int value) {
    // The value is stored so the no-argument updateBar can reapply it later.
    progress = value;
    progressBar.setValue(progress);
    progressBar.repaint();
    try {
      // Every update also shows the dialog, so the first call is what makes it visible. Any
      // exception raised while showing it is ignored.
      setVisible(true);
    }
    catch (Exception e) {
    }
  }

  /**
   * set bar status to the previous updated value
   */
  public void updateBar() {
    // This reapplies the last stored value without showing the dialog. The value is 0 if
    // updateBar(int) never ran.
    progressBar.setValue(progress);
  }
}
