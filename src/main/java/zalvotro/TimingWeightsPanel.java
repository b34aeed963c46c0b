/*
 * Shows each timing type's description next to its weight from a profile, in a titled panel 140
 * pixels wide. The constructor sizes the label arrays and panel height from the maximum number of
 * timing types and builds the labels. updateInfo fills both labels of each row in one pass,
 * indexing Profile.timingDescriptions and the profile's timing weights by the same position.
 */
package zalvotro;

import dalbevik.value.Profile;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel which shows timing weights.
 */
public final class TimingWeightsPanel extends JPanel {
  private int panelHeight;
  private JLabel[] descLabels;
  private JLabel[] valueLabels;

  /**
   * Creates the panel.
   */
  public TimingWeightsPanel() {
    // 23 px per timing type, e.g. 3 types → 69 px.
    panelHeight = (AppState.appProperties.getMaxTimingTypes()) * 23;
    // Both arrays have the same length, so one index serves each description and value pair.
    descLabels = new JLabel[AppState.appProperties.getMaxTimingTypes()];
    valueLabels = new JLabel[AppState.appProperties.getMaxTimingTypes()];
    this.setOpaque(false);
    this.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    add(createWeightsPanel());
  }


  /**
   * Creates the panel.
   *
   * @return titled panel with labels
   */
  private TitledEtchedPanel createWeightsPanel() {
    TitledEtchedPanel panel = new TitledEtchedPanel("Timing Weights",
        TitledBorder.CENTER,
        TitledBorder.DEFAULT_POSITION,
        AppConstants.boldArial14,
        AppConstants.blackColor);
    panel.setOpaque(false);
    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    panel.setPreferredSize(new Dimension(140, panelHeight));
    for (int i = 0; i < descLabels.length; i++)
    {
      descLabels[i] = new JLabel();
      valueLabels[i] = new JLabel();
      descLabels[i].setFont(AppConstants.monospace13);
      descLabels[i].setForeground(AppConstants.blackColor);
      valueLabels[i].setFont(AppConstants.monospace13);
      valueLabels[i].setForeground(AppConstants.blackColor);
    }

    // Pairs are added description first, so each weight follows its description in flow order.
    for (int i = 0; i < descLabels.length; i++)
    {
      panel.add(descLabels[i]);
      panel.add(valueLabels[i]);
    }
    return panel;
  }


  /**
   * Needs Profile.timingDescriptions and the profile's timing weights to cover every index below
   * the maximum number of timing types.
   */
  public final void updateInfo(Profile profile) {
    for (int i = 0; i < valueLabels.length; i++) {
      descLabels[i].setText(Profile.timingDescriptions[i]);
      // Appending an empty string turns the weight into its text form.
      valueLabels[i].setText(profile.getTimingWeight(i) + "");
    }
  }
}
