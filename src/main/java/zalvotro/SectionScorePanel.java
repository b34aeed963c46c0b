/*
 * Builds a score table of sections grouped by lesson type, each row showing average score × weight
 * percent = weighted score, with a total row at the bottom. The constructor fetches the section
 * lists per type, allocates row arrays in initLabels and builds one sub-table per group with
 * createSectionTable. It sizes the outer panel from the height those calls and the constructor
 * accumulate in tableHeight. Employment, optional and created groups appear only when they have
 * rows, each below its header label. updateInfo later writes text from a profile's weights and a
 * score summary, matching sections, rows and weights by position.
 */
package zalvotro;

import dalbevik.value.Profile;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel to show lesson type averages information.
 */
public final class SectionScorePanel extends JPanel {
  private String headerText;
  private SectionObj[] regularSections;
  private SectionObj[] employmentSections;
  private SectionObj[] optionalSections;
  private SectionObj[] createdSections;

  // One row of six labels per section of the given type.
  private JLabel[][] regularRows;
  private JLabel[][] employmentRows;
  private JLabel[][] optionalRows;
  private JLabel[][] createdRows;
  private JLabel[][] totalRows;

  /**
   * Headers for the employment, optional and created groups, in that index order; the regular
   * group has no header.
   */
  private String[] groupNames = {"Employment Timings", "Optional Timings", "Created Timings"};
  private JLabel[] groupHeaders;

  /**
   * tableWidth is overwritten by each createSectionTable call while tableHeight accumulates from
   * 0. Every call here gives 495: 290+70+60+30+45 for section tables and 290+0+60+100+45 for the
   * totals.
   */
  private int tableWidth;
  private int tableHeight;
  private int rowHeight;

  /**
   * Creates the panel.
   */
  public SectionScorePanel() {
    headerText =
        "Section                          Avg. Score    x      Weight%    =      Score";
    // Every table row and every shown group header counts 18 pixels; table rows add one more pixel
    // each.
    rowHeight = 18;
    // A null list for employment, optional or created sections leaves that group out of the table;
    // the regular list must be non-null because initLabels uses it without a check.
    regularSections = AppState.getLessonData().getSectionObjectsOfType(ScoreObject.REG);
    employmentSections = AppState.getLessonData().getSectionObjectsOfType(ScoreObject.EMP);
    optionalSections = AppState.getLessonData().getSectionObjectsOfType(ScoreObject.OPT);
    createdSections = AppState.getLessonData().getSectionObjectsOfType(ScoreObject.CR);

    groupHeaders = new JLabel[groupNames.length];

    setOpaque(false);
    initLabels();
    TitledEtchedPanel panel = new TitledEtchedPanel(headerText,
        TitledBorder.CENTER,
        TitledBorder.DEFAULT_POSITION,
        AppConstants.boldArial15,
        AppConstants.blackColor);

    // Widths are for name, average, "X", weight, "=" and score. The totals table drops the weight
    // column to 0 and widens the "=" column to 100 to hold "Total Score:".
    JPanel regularScorePanel = createSectionTable(regularRows, 180, 80, 30, 70, 30, 60);
    JPanel employmentScorePanel = createSectionTable(employmentRows, 180, 80, 30, 70, 30, 60);
    JPanel optionalScorePanel = createSectionTable(optionalRows, 180, 80, 30, 70, 30, 60);
    JPanel createdScorePanel = createSectionTable(createdRows, 180, 80, 30, 70, 30, 60);
    JPanel totalScorePanel = createSectionTable(totalRows, 180, 80, 30, 0, 100, 60);

    panel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panel.add(regularScorePanel);
    // A null row array comes from a null section list, and createSectionTable returned null for
    // it, so the null check has to come before adding.
    if (employmentRows != null && employmentRows.length > 0) {
      panel.add(groupHeaders[0]);
      panel.add(employmentScorePanel);
      // Each shown group adds one row height for its header label; its table height was already
      // added in createSectionTable.
      tableHeight += rowHeight;
    }
    if (optionalRows != null && optionalRows.length > 0) {
      panel.add(groupHeaders[1]);
      panel.add(optionalScorePanel);
      tableHeight += rowHeight;
    }
    if (createdRows != null && createdRows.length > 0) {
      panel.add(groupHeaders[2]);
      panel.add(createdScorePanel);
      tableHeight += rowHeight;
    }
    panel.add(totalScorePanel);
    // Adds one row height on top of the totals table, which createSectionTable already counted.
    // E.g. 5 regular sections and no other groups: 95 + 19 + 18 = 132, so the preferred height is
    // 137 with the extra 5.
    tableHeight += rowHeight;
    panel.setPreferredSize(new Dimension(tableWidth, tableHeight + 5));
    add(panel);
  }


  /**
   * Fills every non-null group with its type's weights. The totals row then shows only the
   * weighted total: it blanks the "X" column and puts "Total Score:" in the "=" column.
   */
  public final void updateInfo(Profile lesProf, StudentScoreSummary scoreSummary) {
    if (regularRows != null) {
      fillSectionRows(regularRows, regularSections, scoreSummary,
          lesProf.getSectionWeights(ScoreObject.REG)
      );
    }
    if (employmentRows != null) {
      fillSectionRows(employmentRows, employmentSections, scoreSummary,
          lesProf.getSectionWeights(ScoreObject.EMP)
      );
    }
    if (optionalRows != null) {
      fillSectionRows(optionalRows, optionalSections, scoreSummary,
          lesProf.getSectionWeights(ScoreObject.OPT)
      );
    }
    if (createdRows != null) {
      fillSectionRows(createdRows, createdSections, scoreSummary,
          lesProf.getSectionWeights(ScoreObject.CR)
      );
    }
    totalRows[0][4].setText("Total Score:");
    // The total always uses one decimal, even in TKM mode, where section rows use none.
    totalRows[0][5].setText(LessonUtil.formatNumber(scoreSummary.getWeightedTotal(), 1));
    totalRows[0][2].setText("");
    // Index 4 to the end bolds the "Total Score:" label and the total value.
    for (int i = 4; i < totalRows[0].length; i++) {
      totalRows[0][i].setFont(AppConstants.boldArial13);
    }
  }

  /**
   * Rows, sections and weights are matched by index, so sectionObjs and weights need at least as
   * many entries as labels has rows. Decimals are 1, or 0 in TKM mode. Column 1 gets the section
   * average, column 3 the weight and column 5 the weighted average, both looked up by the
   * section's type and the row index. Columns 2 and 4 keep the "X" and "=" set when the table was
   * built.
   */
  private static void fillSectionRows(JLabel[][] labels, SectionObj[] sectionObjs,
                                      StudentScoreSummary scoreSummary, int[] weights) {
    int decimal = 1;
    if (AppState.appProperties.getTKM()) //tkmmode
    {
      decimal = 0;
    }
    for (int row = 0; row < labels.length; row++) {

      labels[row][0].setText(sectionObjs[row].getSectionName());
      labels[row][1].setText(
          LessonUtil.formatNumber(scoreSummary.getSectionAverage(sectionObjs[row].getType(), row),
              decimal
          )
      );
      labels[row][3].setText(LessonUtil.formatNumber(weights[row], decimal));
      labels[row][5].setText(LessonUtil.formatNumber(
          scoreSummary.getSectionWeightedAverage(sectionObjs[row].getType(), row),
          decimal
      ));
    }
  }

  /**
   * Only allocates the row arrays, six cells per section; the JLabels themselves are created in
   * createSectionTable. A null section list leaves its row array null, which the constructor and
   * updateInfo treat as an absent group.
   */
  private void initLabels() {
    regularRows = new JLabel[regularSections.length][6];
    if (employmentSections != null) {
      employmentRows = new JLabel[employmentSections.length][6];
    }
    if (optionalSections != null) {
      optionalRows = new JLabel[optionalSections.length][6];
    }
    if (createdSections != null) {
      createdRows = new JLabel[createdSections.length][6];
    }
    totalRows = new JLabel[1][6];
    for (int i = 0; i < groupHeaders.length; i++) {
      groupHeaders[i] = new JLabel(groupNames[i]);
      groupHeaders[i].setFont(AppConstants.boldArial13);
    }
  }

  /**
   * Returns null for a null array. Otherwise it creates every label, sets the column widths and
   * adds rows × rowHeight plus one pixel per row to tableHeight, e.g. 3 rows give 57.
   */
  private JPanel createSectionTable(JLabel[][] labels,
                                    int column0Width, int column1Width, int column2Width,
                                    int column3Width, int column4Width, int column5Width) {
    if (labels == null) {
      return null;
    }

    // 290 is 180+80+30 and 60 is the score width as passed here, so only columns 3 and 4 change
    // the width.
    tableWidth = 290 + column3Width + 60 + column4Width + 45;
    int panelHeight = labels.length * rowHeight + labels.length;
    tableHeight += panelHeight;

    // All labels of a table go into mainPanel, whose FlowLayout wraps them into lines: six labels
    // are 450 pixels plus seven 5-pixel gaps, 485, which fits in 495, while twelve would not, so
    // each section takes one line.
    JPanel mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    JPanel sectionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    sectionPanel.setOpaque(false);
    mainPanel.setPreferredSize(new Dimension(tableWidth, panelHeight));
    sectionPanel.setPreferredSize(new Dimension(tableWidth, panelHeight));
    for (int row = 0; row < labels.length; row++) {
      for (int column = 0; column < labels[row].length; column++) {
        labels[row][column] = new JLabel();
        labels[row][column].setHorizontalAlignment(JLabel.CENTER);
        labels[row][column].setOpaque(false);
        labels[row][column].setFont(AppConstants.defaultFont);
        labels[row][column].setForeground(AppConstants.blackColor);
        mainPanel.add(labels[row][column]);
        mainPanel.setOpaque(false);
      }
      sectionPanel.add(mainPanel);
    }
    // Sizes and fixed texts are set after every label exists; the name column is left-aligned, and
    // "X" and "=" are fixed text in columns 2 and 4.
    for (int row = 0; row < labels.length; row++) {
      labels[row][0].setHorizontalAlignment(JLabel.LEFT);
      labels[row][0].setPreferredSize(new Dimension(column0Width, rowHeight));
      labels[row][1].setPreferredSize(new Dimension(column1Width, rowHeight));
      labels[row][2].setText("X");
      labels[row][2].setPreferredSize(new Dimension(column2Width, rowHeight));
      labels[row][3].setPreferredSize(new Dimension(column3Width, rowHeight));
      labels[row][4].setText("=");
      labels[row][4].setPreferredSize(new Dimension(column4Width, rowHeight));
      labels[row][5].setPreferredSize(new Dimension(column5Width, rowHeight));
    }
    return sectionPanel;
  }
}
