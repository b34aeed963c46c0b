/*
 * Shows the errors allowed for each timing type, or in TKM mode an acceptable accuracy rate, in a
 * titled panel. The constructor picks the panel size from the mode and the number of timing types,
 * then builds paired description and value labels. updateInfo reads the mode again on every call
 * and fills each pair from the profile, so a mode change after construction keeps the size chosen
 * at build time.
 */
package zalvotro;

import dalbevik.value.Profile;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel to show errors allowed.
 */
public final class ErrorsAllowedPanel extends JPanel {
  private int width;
  private int height;
  private JLabel[] descLabels;
  private JLabel[] valueLabels;

  /**
   * Creates the panel.
   */
  public ErrorsAllowedPanel() {
    if (!AppState.appProperties.getTKM()) // tkmmode
    {
      // Normal mode: 135 wide and 23 pixels per timing type, e.g. 4 types give 92.
      this.width = 135;
      height = (AppState.appProperties.getMaxTimingTypes()) * 23;
    } else {
      // TKM mode uses a double-width, fixed 50-pixel-high panel whatever the number of timing
      // types.
      this.width = 135 * 2;
      this.height = 50;
    }
    // Arrays are sized by the maximum number of timing types in both modes, so TKM mode still has
    // one label pair per type.
    descLabels = new JLabel[AppState.appProperties.getMaxTimingTypes()];
    valueLabels = new JLabel[AppState.appProperties.getMaxTimingTypes()];
    setOpaque(false);
    setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    add(createErrorsPanel());
  }


  /**
   * Creates the details panel.
   *
   * @return titled panel with labels
   */
  private TitledEtchedPanel createErrorsPanel() {
    TitledEtchedPanel panel = new TitledEtchedPanel("Errors Allowed",
        TitledBorder.CENTER,
        TitledBorder.DEFAULT_POSITION,
        AppConstants.boldArial14,
        AppConstants.blackColor);
    panel.setOpaque(false);
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    panel.setPreferredSize(new Dimension(width, height));
    for (int i = 0; i < descLabels.length; i++) {
      descLabels[i] = new JLabel();
      valueLabels[i] = new JLabel();
      descLabels[i].setFont(AppConstants.monospace13);
      descLabels[i].setForeground(AppConstants.blackColor);
      valueLabels[i].setFont(AppConstants.monospace13);
      valueLabels[i].setForeground(AppConstants.blackColor);
    }
    for (int i = 0; i < descLabels.length; i++)
    {
      panel.add(descLabels[i]);
      panel.add(valueLabels[i]);
    }
    return panel;
  }


  public final void updateInfo(Profile profile) {
    for (int i = 0; i < descLabels.length; i++)
    {
      // In TKM mode every row gets the same description text.
      if (!AppState.appProperties.getTKM()) //tkmmode
      {
        descLabels[i].setText(Profile.timingDescriptions[i]);
      } else {
        descLabels[i].setText("Acceptable Accuracy Rate: ");
      }
    }
    for (int i = 0; i < valueLabels.length; i++)
    {
      // TKM mode shows the accuracy allowed with a percent sign, e.g. 95 shows as "95%", the same
      // value in every row; otherwise each row shows the error count for its index.
      if (AppState.appProperties.getTKM()) //tkmmode
      {
        valueLabels[i].setText(profile.getAccuracyAllowed() + "%");
      } else {
        valueLabels[i].setText(profile.getErrorsAllowed(i) + "");
      }
    }

  }
}
