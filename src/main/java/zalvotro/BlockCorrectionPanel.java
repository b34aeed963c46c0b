/*
 * Builds a fixed-size titled panel of label pairs, one description and one value per timing type,
 * and fills them from a profile on request. The constructor sizes both arrays and the panel from
 * the maximum number of timing types, then createBlockPanel creates, styles and adds every label.
 * updateInfo only sets text, so it depends on those labels existing and on the profile answering
 * for every index below that maximum.
 */
package zalvotro;

import dalbevik.value.Profile;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel to show block time correction.
 */
public final class BlockCorrectionPanel extends JPanel {
  private int width;
  private int height;
  private JLabel[] descLabels;
  private JLabel[] valueLabels;

  /**
   * Creates the panel.
   */
  public BlockCorrectionPanel() {
    this.width = 145;
    // 23 pixels per timing type, e.g. 4 types give a height of 92.
    height = (AppState.appProperties.getMaxTimingTypes()) * 23;
    descLabels = new JLabel[AppState.appProperties.getMaxTimingTypes()];
    valueLabels = new JLabel[AppState.appProperties.getMaxTimingTypes()];
    setOpaque(false);
    setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    add(createBlockPanel());
  }


  /**
   * Creates the details panel.
   *
   * @return titled panel with labels
   */
  private TitledEtchedPanel createBlockPanel() {
    // The literals 2 and 0 are the values of TitledBorder.CENTER and
    // TitledBorder.DEFAULT_POSITION, the constants the sibling panels pass in these positions.
    TitledEtchedPanel panel = new TitledEtchedPanel("Block Correction",
        2,
        0,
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
    // Labels are added in description, value order, so each value follows its description in the
    // flow.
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
      // Descriptions are matched by position, so Profile.timingDescriptions needs at least as many
      // entries as there are labels.
      descLabels[i].setText(Profile.timingDescriptions[i]);
    }
    for (int i = 0; i < valueLabels.length; i++)
    {
      valueLabels[i].setText(profile.getCorrectionAllowedText(i));
    }

  }
}
