/*
 * Setup page where the share of the grade is entered for lesson sections of type REG, EMP and OPT.
 * When AppState.hideOnClose is set, it also has ten slots that each pair a created lesson with a
 * weight. starterUp builds the fields, wires the Tab order and the key listeners that refresh the
 * running total, then lays out the section column, the optional created column and the total line.
 * KBM and TKM decide which section groups are laid out and where Tab goes after the last regular
 * field. loadData, saveData, updateTotal and lockFields all use the arrays that starterUp creates,
 * so it must run first.
 */
package zalvotro;

import zalvotro.widgets.LessonComboBox;

import dalbevik.value.LessonObj;
import dalbevik.value.Profile;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public final class WeightsPage extends SetupPanel {

  /**
   * Ten combo boxes, created only when hideOnClose is set, indexed like createdWeights.
   */
  private LessonComboBox lessonBoxes[];

  private JLabel headerLabels[], regLabels[], optLabels[], empLabels[], totalLabel,
    optHeading, empHeading;

  /**
   * createdWeights holds nulls unless hideOnClose is set, because starterUp fills it only then.
   */
  private LimitedTextField createdWeights[], regWeights[], empWeights[], optWeights[];

  /**
   * The created lessons fetched once and offered in every lesson box.
   */
  private LessonObj createdLessons[];

  /**
   * margin, panelHeight and rowHeight are set in starterUp and size every row and panel. typeCount
   * is the number of header and group-heading rows the section column needs.
   */
  private int margin, panelHeight, typeCount, rowHeight;

  public WeightsPage(Profile profile, ProfileTabs tabPanel) {
    super(profile, tabPanel);
  }

  public final void starterUp() {

    heading =
      "Choose which sections will be taught, and assign a percentage "
      + "of the course to each section for grading purposes. If a section is left "
      + "blank or 0, work completed in this section will not be averaged "
      + "into the final grade.";

    String colHeads[] = {
      "Sections", "% of Grade", "Created Lessons", "% of Grade"};

    // These pixel sizes must be set before the build methods below read them.
    panelHeight = 375;
    margin = 5;
    rowHeight = 20;
    // Both created arrays have 10 slots. buildCreatedPanel indexes lessonBoxes with the
    // createdWeights index, so the two lengths must match.
    lessonBoxes = new LessonComboBox[10];
    headerLabels = new JLabel[4];
    // Label counts come from the lesson data, and each weight array is sized to match its label
    // array.
    regLabels = new JLabel[AppState.getLessonData().getNumberOfSections(ScoreObject.REG)];
    optLabels = new JLabel[AppState.getLessonData().getNumberOfSections(ScoreObject.OPT)];
    empLabels = new JLabel[AppState.getLessonData().getNumberOfSections(ScoreObject.EMP)];
    totalLabel = new JLabel();
    optHeading = new JLabel(getHTMLHeading("Optional Timings (OT)"));
    empHeading = new JLabel(getHTMLHeading("Employment Timings"));
    createdWeights = new LimitedTextField[10];
    regWeights = new LimitedTextField[regLabels.length];
    empWeights = new LimitedTextField[empLabels.length];
    optWeights = new LimitedTextField[optLabels.length];

    // one header row, plus one heading row for each extra section group shown
    typeCount = 1;

    // Worked cases: with TKM the count is 3 (header, employment heading, optional heading). With
    // KBM alone it is 2, and with neither it is 1.
    if (AppState.appProperties.getKBM() || AppState.appProperties.getTKM()) {
      typeCount++;
    }

    if (AppState.appProperties.getTKM()) {
      typeCount += 1;
    }

    // Labels 0 and 1 head the section column, and labels 2 and 3 head the created column.
    for (int x=0; x < 4; x++) {

      headerLabels[x] = new JLabel();
      headerLabels[x].setText(getHTMLHeading(colHeads[x]));
      headerLabels[x].setHorizontalAlignment(SwingConstants.CENTER);
      headerLabels[x].setForeground(AppConstants.blackColor);
    }

    // Rows are built for all three types whatever the flags say. That is why updateTotal, saveData
    // and loadData can loop over every array.
    buildSectionRows(AppState.getLessonData().getSectionObjectsOfType(ScoreObject.REG), regLabels, regWeights);
    buildSectionRows(AppState.getLessonData().getSectionObjectsOfType(ScoreObject.EMP), empLabels, empWeights);
    buildSectionRows(AppState.getLessonData().getSectionObjectsOfType(ScoreObject.OPT), optLabels, optWeights);

    if (AppState.hideOnClose) {

      // The lessons are fetched with the current school id and application id.
      createdLessons = AppState.server.getCreatedLessons(AppState.school.getSchoolId(), AppState.application.getAppId());

      for (int x=0; x < createdWeights.length; x++) {

        // The limit of 3 allows weights up to three digits.
        createdWeights[x] = new LimitedTextField(3);
        createdWeights[x].setAlignmentY(Component.CENTER_ALIGNMENT);
        createdWeights[x].setPreferredSize(new Dimension(fieldWidth, fieldHeight));
        createdWeights[x].setHorizontalAlignment(SwingConstants.CENTER);
        createdWeights[x].addKeyListener(new CreatedWeightKeyListener(this));

        lessonBoxes[x] = new LessonComboBox(createdLessons, true);
      }

      // The ten created fields are chained in order, and the last one's listener gets null.
      linkWeightFields(createdWeights, null);
    }

    // From the last regular field, Tab goes to the first optional field if KBM is set. Otherwise
    // it goes to the first employment field if TKM is set, then the first created field if
    // hideOnClose is set, and finally null. The first two targets need at least one section of
    // that type.
    for (int x=0; x < regWeights.length; x++) {

      if (x < regWeights.length-1) {
        regWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, regWeights[x+1], true));
      }
      else if (AppState.appProperties.getKBM()) {
        regWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, optWeights[0], true));
      }
      else if (AppState.appProperties.getTKM()) {
        regWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, empWeights[0], true));
      }
      else if (AppState.hideOnClose) {
        regWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, createdWeights[0], true));
      }
      else {
        regWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, null, true));
      }
    }

    // Tab from the last employment field always goes to the first optional field.
    for (int x=0; x < empWeights.length; x++) {

      if (x < empWeights.length-1) {
        empWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, empWeights[x+1], true));
      }
      else {
        empWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, optWeights[0], true));
      }
    }

    // Tab from the last optional field goes to the created column when it exists, and to null
    // otherwise.
    for (int x=0; x < optWeights.length; x++) {

      if (x < optWeights.length-1) {
        optWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, optWeights[x+1], true));
      }
      else if (AppState.hideOnClose) {
        optWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, createdWeights[0], true));
      }
      else {
        optWeights[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, null, true));
      }
    }

    JPanel fillerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, margin, margin));
    fillerPanel.add(getHeaderPanel(heading, 60));

    // The section column, 300 wide, and the created column, 295 wide, sit side by side in a panel
    // of width getPanelW().
    JPanel sectionPanels = new JPanel();
    sectionPanels.setPreferredSize(new Dimension(getPanelW(), panelHeight));
    sectionPanels.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

    sectionPanels.add(buildSectionPanel());

    if (AppState.hideOnClose) {
      sectionPanels.add(buildCreatedPanel());
    }

    fillerPanel.add(sectionPanels);
    // The total line goes below both columns.
    fillerPanel.add(buildTotalPanel());
    addToMiddle(fillerPanel);

    addToFooter(getNavPanel(true, true));
  }
  /**
   * This fills sectionLabels and weightFields in place. sections must have at least as many
   * entries as sectionLabels. Each field's SectionWeightKeyListener refreshes the total as the
   * user types.
   */
  private void buildSectionRows(SectionObj sections[], JLabel sectionLabels[], LimitedTextField weightFields[]) {

    for (int x=0; x < sectionLabels.length; x++) {

      sectionLabels[x] = new JLabel(sections[x].getSectionName());
      sectionLabels[x].setForeground(AppConstants.blackColor);
      sectionLabels[x].setFont(bodyFont);
      sectionLabels[x].setHorizontalAlignment(SwingConstants.LEFT);
      sectionLabels[x].setAlignmentY(Component.CENTER_ALIGNMENT);

      weightFields[x] = new LimitedTextField(3);
      weightFields[x].setAlignmentY(Component.CENTER_ALIGNMENT);
      weightFields[x].setPreferredSize(new Dimension(fieldWidth, fieldHeight));
      weightFields[x].setHorizontalAlignment(SwingConstants.CENTER);
      weightFields[x].addKeyListener(new SectionWeightKeyListener(this));
      }
   }
  /**
   * Each field's Tab goes to the next field. The last field's listener gets null.
   */
  private void linkWeightFields(LimitedTextField fields[], LimitedTextField nextField) {

    for (int x=0; x < fields.length; x++) {

      if (x < fields.length-1) {
        fields[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, fields[x+1], true));
      }
      else {
        fields[x].addKeyListener(new TabAdvanceKeyListener(tabPanel, null, true));
      }
    }
  }
  /**
   * There is one row per section plus typeCount heading rows. The cursor z places each group after
   * the previous one. With TKM, 5 regular, 3 employment and 2 optional sections, there are 13
   * rows: 0 is the header, 1 to 5 are regular, 6 is the employment heading, 7 to 9 are employment,
   * 10 is the optional heading, and 11 and 12 are optional.
   */
  private JPanel buildSectionPanel() {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, margin));

    JPanel rowPanels[] = new JPanel[regLabels.length+empLabels.length+optLabels.length+typeCount],
    labelPanels[] = new JPanel[regLabels.length+empLabels.length+optLabels.length+typeCount],
    weightPanels[] = new JPanel[regLabels.length+empLabels.length+optLabels.length+typeCount];

    // These widths match the label and weight panels in each row.
    headerLabels[0].setPreferredSize(new Dimension(210, rowHeight));
    headerLabels[1].setPreferredSize(new Dimension(75, rowHeight));
    panel.setPreferredSize(new Dimension(300, panelHeight));

    empHeading.setHorizontalAlignment(SwingConstants.CENTER);
    empHeading.setVerticalAlignment(SwingConstants.CENTER);
    empHeading.setForeground(AppConstants.blackColor);
    optHeading.setHorizontalAlignment(SwingConstants.CENTER);
    optHeading.setVerticalAlignment(SwingConstants.CENTER);
    optHeading.setForeground(AppConstants.blackColor);

    // Every row gets a 210-wide label slot and a 75-wide weight slot, and heading rows leave the
    // weight slot empty.
    for (int x=0; x < rowPanels.length; x++) {

      rowPanels[x] = new JPanel(new FlowLayout(FlowLayout.LEFT, margin, 0));
      rowPanels[x].setPreferredSize(new Dimension(300-margin, rowHeight));

      labelPanels[x] = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      labelPanels[x].setPreferredSize(new Dimension(210, rowHeight));

      weightPanels[x] = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
      weightPanels[x].setPreferredSize(new Dimension(75, rowHeight));
    }

    labelPanels[0].add(headerLabels[0]);
    weightPanels[0].add(headerLabels[1]);
    // Row 0 holds the column headers, so the sections start at row 1.
    int z = 1;

    for (int x=0; x < regLabels.length; x++) {
      labelPanels[z].add(regLabels[x]);
      weightPanels[z].add(regWeights[x]);
      z++;
    }

    // The employment group, with its heading row, is laid out only under TKM.
    if (AppState.appProperties.getTKM()) {

      labelPanels[z].add(empHeading);
      z++;

      for (int x=0; x < empLabels.length; x++) {
        labelPanels[z].add(empLabels[x]);
        weightPanels[z].add(empWeights[x]);
        z++;
      }
    }

    // The optional group is laid out under KBM or TKM. With neither, the rows reserved for the
    // other groups stay as empty panels at the bottom.
    if (AppState.appProperties.getKBM() || AppState.appProperties.getTKM()) {

      labelPanels[z].add(optHeading);
      z++;

      for (int x=0; x < optLabels.length; x++) {
        labelPanels[z].add(optLabels[x]);
        weightPanels[z].add(optWeights[x]);
        z++;
      }
    }

    for (int x=0; x < rowPanels.length; x++) {

      rowPanels[x].add(labelPanels[x]);
      rowPanels[x].add(weightPanels[x]);
      panel.add(rowPanels[x]);
    }
    return panel;
  }
  /**
   * Builds one header row plus a row for each of the ten slots. Each slot row holds a number, a
   * lesson box and a weight field.
   */
  private JPanel buildCreatedPanel() {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, margin));

    JPanel rowPanels[] = new JPanel[createdWeights.length + 1],
      labelPanels[] = new JPanel[createdWeights.length + 1],
      weightPanels[] = new JPanel[createdWeights.length + 1];

    JLabel numLabels[] = new JLabel[createdWeights.length];

    headerLabels[2].setPreferredSize(new Dimension(200, rowHeight));
    headerLabels[3].setPreferredSize(new Dimension(75, rowHeight));
    panel.setPreferredSize(new Dimension(300-margin, panelHeight));

    for (int x=0; x < rowPanels.length; x++) {

      rowPanels[x] = new JPanel(new FlowLayout(FlowLayout.LEFT, margin, 0));
      rowPanels[x].setPreferredSize(new Dimension(300-margin*2, rowHeight));

      labelPanels[x] = new JPanel(new FlowLayout(FlowLayout.LEFT, margin, 0));
      labelPanels[x].setPreferredSize(new Dimension(210-margin, rowHeight));

      weightPanels[x] = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
      weightPanels[x].setPreferredSize(new Dimension(75, rowHeight));
    }

    labelPanels[0].add(headerLabels[2]);
    weightPanels[0].add(headerLabels[3]);

    for (int x=0; x < numLabels.length; x++) {

      // Because + evaluates left to right, x+1 is added as integers before "." is appended, so x =
      // 0 gives "1.".
      numLabels[x] = new JLabel(x+1 + ".");
      numLabels[x].setHorizontalAlignment(SwingConstants.RIGHT);
      numLabels[x].setPreferredSize(new Dimension(20, fieldHeight));
      numLabels[x].setForeground(AppConstants.blackColor);
      numLabels[x].setFont(bodyFont);

      labelPanels[x+1].add(numLabels[x]);
      labelPanels[x+1].add(lessonBoxes[x]);
      weightPanels[x+1].add(createdWeights[x]);
    }

    for (int x=0; x < rowPanels.length; x++) {

      rowPanels[x].add(labelPanels[x]);
      rowPanels[x].add(weightPanels[x]);
      panel.add(rowPanels[x]);
    }
    return panel;
  }
  /**
   * Components are added in the order lead text, totalLabel, then "%". The line therefore reads
   * like "Total for all assigned sections: 100 %", and the hint panel wraps onto a line of its
   * own.
   */
  private JPanel buildTotalPanel() {
    JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 2, margin));
    JPanel messagePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));

    String totalText[] = {"Total for all assigned sections: ", "%"};
    JLabel totalLabels[] = new JLabel[2];

    JLabel messageLabel = new JLabel("Hint: Total should equal 100%");

    messagePanel.setPreferredSize(new Dimension(getPanelW(), 18));
    messagePanel.add(messageLabel);
    messageLabel.setFont(new Font("Arial", Font.PLAIN, 12));
    totalLabel.setFont(new Font("Arial", Font.BOLD, 13));

    panel.setPreferredSize(new Dimension(getPanelW(), 40));

    for (int x=0; x < totalLabels.length; x++) {

      totalLabels[x] = new JLabel(totalText[x]);
      totalLabels[x].setForeground(AppConstants.blackColor);

      if (x == 1) {

        panel.add(totalLabel);
        // The "%" copies the total's bold 13-point font.
        totalLabels[1].setFont(totalLabel.getFont());
      }
      else {

        totalLabels[0].setFont(new Font("Arial", Font.PLAIN, 13));
      }

      panel.add(totalLabels[x]);
    }

    panel.add(messagePanel);
    return panel;
  }
  /**
   * This assumes at least one regular section exists.
   */
  public final void setFocus() {

    grabFocus();
    regWeights[0].requestFocus();
  }
  /**
   * Sums every weight field parsed with LessonUtil.parseIntOrZero. For example, regular fields of
   * 40 and 30, an optional field of 20 and a created field of 10 give 100. Created fields are
   * included only under hideOnClose, since the array holds nulls otherwise.
   */
  final void updateTotal() {
    int total = 0;

    for (int x=0; x < regWeights.length; x++) {
      total += LessonUtil.parseIntOrZero(regWeights[x].getText());
    }

    for (int x=0; x < empWeights.length; x++) {
      total += LessonUtil.parseIntOrZero(empWeights[x].getText());
    }

    for (int x=0; x < optWeights.length; x++) {
      total += LessonUtil.parseIntOrZero(optWeights[x].getText());
    }

    if (AppState.hideOnClose) {

      for (int x=0; x < createdWeights.length; x++) {
        total += LessonUtil.parseIntOrZero(createdWeights[x].getText());
      }
    }

    totalLabel.setText(String.valueOf(total));
  }
  /**
   * Section weights are stored by type and by their index within that type. Each created slot
   * stores the selected lesson's id plus a weight under ScoreObject.CR.
   */
  public final void saveData(Profile profile) {

    for (int x=0; x < regWeights.length; x++) {
      profile.setSectionWeight(ScoreObject.REG, x, LessonUtil.parseIntOrZero(regWeights[x].getText()));
      }

    for (int x=0; x < empWeights.length; x++) {
      profile.setSectionWeight(ScoreObject.EMP, x, LessonUtil.parseIntOrZero(empWeights[x].getText()));
      }

    for (int x=0; x < optWeights.length; x++) {
      profile.setSectionWeight(ScoreObject.OPT, x, LessonUtil.parseIntOrZero(optWeights[x].getText()));
      }

    if (AppState.hideOnClose) {

      for (int x=0; x < createdWeights.length; x++) {

        profile.setCreatedLessonId(x, lessonBoxes[x].getSelectedLesson().getId());
        profile.setSectionWeight(ScoreObject.CR, x, LessonUtil.parseIntOrZero(createdWeights[x].getText()));
      }
    }
  }
  /**
   * setText fires no key events, so updateTotal is called at the end to bring the total in line
   * with the loaded values.
   */
  public final void loadData(Profile profile) {

    for (int x=0; x < regWeights.length; x++) {
      regWeights[x].setText(profile.getSectionWeight(ScoreObject.REG, x) + "");
      }

    for (int x=0; x < empWeights.length; x++) {
      empWeights[x].setText(profile.getSectionWeight(ScoreObject.EMP, x) + "");
      }

    for (int x=0; x < optWeights.length; x++) {
      optWeights[x].setText(profile.getSectionWeight(ScoreObject.OPT, x) + "");
      }

    if (AppState.hideOnClose) {

      for (int x=0; x < createdWeights.length; x++) {

        // Each lesson box is matched to the stored lesson id for its slot.
        lessonBoxes[x].setSelectedLesson(profile.getCreatedLessonId(x));
        createdWeights[x].setText(profile.getSectionWeight(ScoreObject.CR, x) + "");
      }
    }

    updateTotal();
  }
  /**
   * Disables every weight field, plus the lesson boxes when they exist, so none of these values
   * can be edited.
   */
  public final void lockFields() {
    for (int x=0; x < regWeights.length; x++) {
      regWeights[x].setEnabled(false);
      }

    for (int x=0; x < empWeights.length; x++) {
      empWeights[x].setEnabled(false);
      }

    for (int x=0; x < optWeights.length; x++) {
      optWeights[x].setEnabled(false);
      }

    // the created lesson fields only exist when created lessons are shown
    if (AppState.hideOnClose) {

      for (int x=0; x < createdWeights.length; x++) {
        createdWeights[x].setEnabled(false);
        }

      for (int x=0; x < lessonBoxes.length; x++) {
        lessonBoxes[x].setEnabled(false);
        }
      }
    }
  }
