/*
 * Setup page where a ratio weight is entered for each timing type. starterUp creates one label and
 * one two-character field per type, chains Tab between the fields and lays them out. loadData
 * copies the profile's weights into the fields, saveData writes the parsed field text back by
 * index, and lockFields disables the fields. Every method below starterUp uses the arrays that
 * starterUp creates, so starterUp must run first.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.Profile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class TimingWeightsPage extends SetupPanel {

  private String timingNames[];

  private JLabel headerLabels[], timingLabels[];

  private LimitedTextField timingWeights[];

  public TimingWeightsPage(Profile profile, ProfileTabs tabPanel) {
    super(profile, tabPanel);
  }
  public final void starterUp() {

    heading =

      "There are timings of different lengths in each lesson. "
      + "Some timing lengths may be weighted more heavily than others for "
      + "grading purposes. The weighted score will appear above each lesson "
      + "on the Progress Report. These weights are ratio based "
      + "(if you want all timings to have equal weight, enter the same number for "
      + "each). Enter a weight for each timing type.";

    // Column titles, which become the first grid row.
    String colHeads[] = {"Timings", "Timing Weights"};

    // All three per-type arrays share the length AppProperties.getNumTimingTypes().
    timingNames = new String[AppProperties.getNumTimingTypes()];
    headerLabels = new JLabel[2];
    timingLabels = new JLabel[AppProperties.getNumTimingTypes()];
    timingWeights = new LimitedTextField[AppProperties.getNumTimingTypes()];

    for (int x=0; x < 2; x++) {

      headerLabels[x] = new JLabel();
      headerLabels[x].setText(getHTMLHeading(colHeads[x]));
      headerLabels[x].setHorizontalAlignment(SwingConstants.CENTER);
      headerLabels[x].setForeground(AppConstants.blackColor);
    }

    // Each row name comes from the matching entry of AppConstants.timeLimitOptions, so that array
    // needs at least one entry per timing type.
    for (int x=0; x < timingNames.length; x++) {

      timingNames[x] = LessonUtil.formatTimeLimit(LessonUtil.parseIntOrZero(AppConstants.timeLimitOptions[x]));
    }

    for (int x=0; x < timingLabels.length; x++) {

      timingLabels[x] = new JLabel();
      timingLabels[x].setText(getHTMLHeading(timingNames[x]));
      timingLabels[x].setHorizontalAlignment(SwingConstants.CENTER);
      timingLabels[x].setForeground(AppConstants.blackColor);

      // The limit of 2 allows weights up to two digits, at most 99.
      timingWeights[x] = new LimitedTextField(2);
      timingWeights[x].setPreferredSize(new Dimension(fieldWidth, fieldHeight));
      timingWeights[x].setHorizontalAlignment(SwingConstants.CENTER);
      timingWeights[x].setForeground(AppConstants.blackColor);
    }

    // Tab moves from each field to the next one, and the last field's listener gets null.
    for (int x=0; x < timingWeights.length; x++) {

      if (x < timingWeights.length-1) {
        timingWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, timingWeights[x+1], true));
      }
      else {
        timingWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, null, true));
      }
    }

    JPanel fillerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
    fillerPanel.add(getHeaderPanel(heading, 75));
    fillerPanel.add(buildTimingPanel());
    addToMiddle(fillerPanel);

    addToFooter(getNavPanel(true, true));
  }
  /**
   * Timing weights are stored by the same index as the fields.
   */
  public final void saveData(Profile profile) {

    for (int x=0; x < timingWeights.length; x++) {
      profile.setTimingWeight(x, LessonUtil.parseIntOrZero(timingWeights[x].getText()));
    }
  }
  /**
   * Values are shown as decimal text through string concatenation.
   */
  public final void loadData(Profile profile) {

    for (int x=0; x < timingWeights.length; x++) {
      timingWeights[x].setText(profile.getTimingWeight(x) + "");
    }
  }
  /**
   * The grid gets one row per timing type plus a header row, with the column count left at 0. With
   * 4 types that is 5 rows holding 2 header labels and 8 row cells, so GridLayout derives 2
   * columns.
   */
  private JPanel buildTimingPanel() {
    JPanel panel = new JPanel();
    JPanel rowPanels[] = new JPanel[AppProperties.getNumTimingTypes()];
    panel.setPreferredSize(new Dimension(AppState.screenLayout.baseWidth - 320, AppState.screenLayout.baseHeight - 200));
    panel.setLayout(new GridLayout(AppProperties.getNumTimingTypes() + 1, 0, 0, 0));
    int padding = 10;

    // The vertical gap inside each row panel is 20 under KBK and 15 under KBS. KBK is checked
    // first, and 10 is used otherwise.
    if (AppState.appProperties.getKBK()) {
      padding = 20;
    }
    else if (AppState.appProperties.getKBS()) {
      padding = 15;
    }

    // Each weight field sits in its own row panel, so the FlowLayout gap sets its vertical
    // position in the grid cell.
    for (int x=0; x < rowPanels.length; x++) {

      rowPanels[x] = new JPanel();
      rowPanels[x].setLayout(new FlowLayout(FlowLayout.CENTER, 0, padding));
    }

    for (int x=0; x < headerLabels.length; x++) {
      panel.add(headerLabels[x]);
    }

    for (int x=0; x < AppProperties.getNumTimingTypes(); x++) {

      panel.add(timingLabels[x]);
      rowPanels[x].add(timingWeights[x]);
      panel.add(rowPanels[x]);
    }

    return panel;
  }
  /**
   * This assumes at least one timing type exists.
   */
  public final void setFocus() {

    grabFocus();
    timingWeights[0].requestFocus();
  }
  public final void lockFields() {

    for (int x=0; x < timingWeights.length; x++) {
      timingWeights[x].setEnabled(false);
    }
  }
}
