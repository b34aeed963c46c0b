/*
 * Shows a five-row grading scale in a titled panel whose height is passed in and whose width is
 * fixed at 125. Each row pairs a cutoff value from the profile with a grade text. The constructor
 * creates both label sets once; updateInfo only rewrites the value texts.
 */
package zalvotro;

import dalbevik.value.Profile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * Panel to show grading scale.
 */
public final class GradingScalePanel extends JPanel {
  /**
   * One row per entry, so the length of this array fixes the row count and the upper bound for the
   * profile's grading scale indices.
   */
  private String[] gradeTexts = {"=  A  ", "=  B  ", "=  C  ", "=  D  ", "=  F  "};
  private JLabel[] gradeLabels;
  private JLabel[] valueLabels;
  private int height;

  /**
   * Creates the panel.
   */
  public GradingScalePanel(int height) {
    this.height = height;
    gradeLabels = new JLabel[gradeTexts.length];
    valueLabels = new JLabel[gradeTexts.length];
    setOpaque(false);
    setLayout(new FlowLayout(FlowLayout.CENTER));
    add(createGradingPanel());
  }


  /**
   * Creates the grading panel.
   *
   * @return titled panel holding the grading labels
   */
  private TitledEtchedPanel createGradingPanel() {
    TitledEtchedPanel panel = new TitledEtchedPanel("Grading Scale",
        TitledBorder.CENTER,
        TitledBorder.DEFAULT_POSITION,
        AppConstants.boldArial14,
        AppConstants.blackColor);
    // A grid of rows × 2 columns, filled left to right, row by row.
    panel.setLayout(new GridLayout(gradeTexts.length, 2, 0, 0));
    panel.setPreferredSize(new Dimension(125, height));
    panel.setOpaque(false);
    for (int i = 0; i < gradeTexts.length; i++) {
      gradeLabels[i] = new JLabel(gradeTexts[i]);
      gradeLabels[i].setFont(AppConstants.monospace13);
      gradeLabels[i].setForeground(AppConstants.blackColor);
      gradeLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
      valueLabels[i] = new JLabel();
      valueLabels[i].setFont(AppConstants.monospace13);
      valueLabels[i].setForeground(AppConstants.blackColor);
      valueLabels[i].setHorizontalAlignment(SwingConstants.CENTER);
    }
    // The value is added before its grade text, so each row reads like "90+  =  A".
    for (int i = 0; i < gradeTexts.length; i++) {
      panel.add(valueLabels[i]);
      panel.add(gradeLabels[i]);
    }
    return panel;
  }

  /**
   * Only indices 0 to 3 are read from the profile: the first cutoff gets a "+" suffix, middle ones
   * are shown as is, and the last row always reads "Below" whatever the profile holds. E.g.
   * cutoffs 90, 80, 70, 60 show as "90+", "80", "70", "60", "Below".
   */
  public final void updateInfo(Profile profile) {
    for (int i = 0; i < gradeTexts.length; i++) {
      if (i == gradeTexts.length - 1) {
        valueLabels[i].setText("Below");
      } else if (i == 0) {
        valueLabels[i].setText(profile.getGradingScale(i) + "+");
      } else {
        valueLabels[i].setText(profile.getGradingScale(i) + "");
      }
    }
  }
}
