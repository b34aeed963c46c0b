/*
 * Builds a scrollable progress report for one student. It has a header, an optional goal or
 * proof-reading strip, and a grid of score labels for each lesson group: regular lessons always,
 * optional lessons under KBM, and created lessons under hideOnClose when any exist. During
 * construction, initialize loads the lesson arrays, fixes the layout mode, builds every panel and
 * wires the tool bar and DateFilterBar to this dialog. Each panel builder adds its height to
 * contentHeight, which then sizes the scrolled area. updateInfo later fills the labels from a
 * StudentFile's score objects, and applyDateFilter shows " / " for scores dated outside the filter
 * range.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.LessonObj;
import dalbevik.value.ScoreObject;
import dalbevik.value.StudentFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 *
 * <p>Title: ProgressReportDialog.java</p>
 * <p>Description: Displays progress report as a window dialog.</p>
 */

public final class ProgressReportDialog extends JDialog {

  /**
   * Every ScoreLabel is built with this file's student and profile. updateInfo may pass a
   * different file, and its profile and student are pushed into the score labels.
   */
  private StudentFile studentFile;
  private JMenuBar menuBar = new JMenuBar();
  /**
   * Either created here or supplied by the caller. initialize points it at this dialog and at the
   * filter bar, and its print action reads both.
   */
  private ReportToolBar toolBar;

  /**
   * Lesson arrays by type, loaded in initialize. proofLessons is loaded only when
   * getGoalOrProofPanel builds the SBM proof strip.
   */
  private LessonObj[] regLessons;
  private LessonObj[] proofLessons;
  private LessonObj[] optionalLessons;
  private LessonObj[] emptyLessons;
  private LessonObj[] createdLessons;

  public JScrollPane scrollPane = new JScrollPane();
  private JPanel contentPanel = new JPanel();
  private JLabel titleLabel;
  private JLabel nameLabel;
  private JLabel idLabel;
  private JLabel effortLabel;

  /**
   * Label arrays are indexed [lesson][row][cell]. Lesson and average arrays have a single row,
   * while score arrays have maxLines rows with one cell per cellsPerLine.
   */
  private ScoreLabel[][][] regLessonLabels;
  private ScoreLabel[][][] regAverageLabels;
  private ScoreLabel[][][] regScoreLabels;

  private ScoreLabel[][][] optLessonLabels;
  private ScoreLabel[][][] optAverageLabels;
  private ScoreLabel[][][] optScoreLabels;

  private ScoreLabel[][][] crLessonLabels;
  private ScoreLabel[][][] crAverageLabels;
  private ScoreLabel[][][] crScoreLabels;

  private ScoreLabel[] proofLabels;

  /**
   * Score arrays read from the student's score file, indexed [lesson number][line][cell] as
   * updateScores uses them.
   */
  private ScoreObject[][][] regScores;
  private ScoreObject[][][] emptyScores;
  private ScoreObject[][][] optScores;
  private ScoreObject[] proofScores;
  private ScoreObject[][][] crScores;

  private JLabel goalLabel;
  private DateFilterBar filterBar;

  /**
   * Row capacity of each lesson's score-label array. A lesson with more lines than this overflows
   * initScoreLabels.
   */
  private int maxLines;
  /**
   * Lessons placed side by side per grid row: 11 for a simple report, and 4 once
   * selectReportLayout picks the comprehensive layout.
   */
  private int columns = 11;
  /**
   * Pixel height of one grid row. Lesson rows and column headers are both (lines + 2) * height
   * tall, so they line up.
   */
  private int height = 20;
  /**
   * Running total of panel heights. The header, goal/proof, heading and score builders each add to
   * it, and setupPanel uses the sum as the content's preferred height.
   */
  private int contentHeight;
  /**
   * Label cells per lesson line: 1 in a simple report, 3 in a comprehensive one.
   */
  private int cellsPerLine = 1;

  private Color lessonColor = Color.blue;
  private Color lineColor = Color.red;
  private Color averageColor = new Color(0,90,0);

  private boolean simpleReport;

/**
  * public constructor
  * @param studentFile1 a student file
  * @param simple1 true if and only if showing a simple report
  */

  public ProgressReportDialog(StudentFile studentFile1,
                              boolean simple1) {

    // The dialog is owned by the application's main frame.
    super(AppState.mainFrame);

    studentFile = studentFile1;
    simpleReport = simple1;
    toolBar = new ReportToolBar();
    initialize();

  }

  public ProgressReportDialog(JDialog d,
                              StudentFile studentFile1,
                              boolean simple1,
                              ReportToolBar tb) {

    // This variant is owned by the given dialog and reuses the caller's tool bar instead of
    // creating one.
    super(d);
    studentFile = studentFile1;
    simpleReport = simple1;
    toolBar = tb;
    initialize();

  }


  /**
   * public constructor. A StudentFile and a tool bar are passed.
   * @param studentFile1 the student's file
   */
  public ProgressReportDialog(StudentFile studentFile1, ReportToolBar tb) {
    super(AppState.mainFrame);
    studentFile = studentFile1;
    // This constructor always builds a simple report.
    simpleReport = true;
    toolBar = tb;
    AppState.reportSelection.selectSimpleProgressReport();
    initialize();
  }

  /**
   * initialize data, build report, and place the report in the
   * dialog's scroll pane
   */
  private void initialize() {

    // The lesson arrays must be loaded before setupPanel, because every label array and grid is
    // sized from their lengths.
    regLessons = AppState.getLessonData().getLessonObjects(ScoreObject.REG);
    emptyLessons = AppState.getLessonData().getLessonObjects(ScoreObject.EMP);
    optionalLessons = AppState.getLessonData().getLessonObjects
        (ScoreObject.OPT);
    createdLessons = AppState.getLessonData().getLessonObjects(ScoreObject.CR);
    // Read once here; it fixes the row dimension of every score-label array built afterwards.
    maxLines = AppProperties.getMaxLines();

    // TKM forces the simple title, but the layout selectReportLayout sets follows simpleReport alone.
    if (AppState.appProperties.getTKM() || simpleReport) {
      setTitle(AppState.titlePrefix + "  Simple Progress Report");
    }
    else {
      setTitle(AppState.titlePrefix + "  Comprehensive Progress Report");
    }

    // selectReportLayout must run before setupPanel. It sets columns and cellsPerLine, which size every label
    // array and grid built there.
    selectReportLayout();
    // Builds all panels and leaves contentHeight at the full report height.
    setupPanel();
    scrollPane.add(contentPanel);
    // Scrolls 10 pixels per arrow step instead of the default single pixel.
    scrollPane.getVerticalScrollBar().setUnitIncrement(10);

    // The scroll pane is 20 pixels wider than the report content. The dialog below is 20 pixels
    // wider and 20 taller again, leaving room for the scroll pane's border and bar.
    scrollPane.setPreferredSize(new Dimension(AppState.screenLayout.minWidth
                                              + 20, 570));
    scrollPane.setViewportView(contentPanel);
    // The filter bar must exist before any score update, because applyDateFilter reads its state
    // for every label.
    filterBar = new DateFilterBar(studentFile, this);
    // The tool bar's print action uses this filter bar and calls back into this dialog to reselect
    // the report mode.
    toolBar.setScoreFilterBar(filterBar);
    toolBar.setProgressReport(this);
    menuBar.setLayout(new FlowLayout(FlowLayout.LEFT,5,0));
    menuBar.add(toolBar);
    menuBar.add(filterBar);
    setSize(new Dimension(AppState.screenLayout.minWidth + 40, 590));
    setJMenuBar(menuBar);
    getContentPane().add(scrollPane);
  }

  /**
   * create and add the heading panel and three score panels
   */
  public void setupPanel() {

    // Zero gaps let the panels stack at exactly the heights that were summed into contentHeight.
    contentPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    contentPanel.setBackground(Color.white);
    contentPanel.setOpaque(true);

    //add the title panel, user info, and goal or sbm proof scores
    contentPanel.add(getHeaderPanel());
    // The goal/proof strip appears only when KBK or SBM is on.
    if (AppState.appProperties.getKBK() || AppState.appProperties.getSBM()) {
      contentPanel.add(getGoalOrProofPanel());
    }

    //add the regular score panel
    regLessonLabels = initLessonLabels(regLessons, regLessonLabels);
    // Each group follows the same order: lesson, average and score labels are built first, then
    // the panel that lays them out.
    regAverageLabels = createAverageLabels(regLessons);
    regScoreLabels = initScoreLabels(regLessons, regScoreLabels);
    contentPanel.add(getScorePanel(regLessons, regLessonLabels,
                                   regAverageLabels, regScoreLabels));

    // Optional lessons get their own heading and grid only under KBM.
    if (AppState.appProperties.getKBM()) {
      //add the opt score panel
      optLessonLabels = initLessonLabels(optionalLessons, optLessonLabels);
      optAverageLabels = createAverageLabels(optionalLessons);
      optScoreLabels = initScoreLabels(optionalLessons, optScoreLabels);
      contentPanel.add(getHeadingPanel("Optional Timings"));
      contentPanel.add(getScorePanel(optionalLessons, optLessonLabels,
                                     optAverageLabels, optScoreLabels));
    }

    // The null and length checks come first, so a missing or empty created-lesson list adds no
    // panel.
    if (AppState.hideOnClose && createdLessons != null &&
        createdLessons.length > 0) {
      crLessonLabels = initLessonLabels(createdLessons, crLessonLabels);
      crAverageLabels = createAverageLabels(createdLessons);
      crScoreLabels = initScoreLabels(createdLessons, crScoreLabels);
      contentPanel.add(getHeadingPanel("Created Lessons"));
      contentPanel.add(getScorePanel(createdLessons, crLessonLabels,
                                     crAverageLabels, crScoreLabels));
    }

    // This must run after every builder, so the height includes every panel added above.
    contentPanel.setPreferredSize(new Dimension(AppState.screenLayout.minWidth,
                                                contentHeight));

  }

  /**
   * set the layout for a simple or comprehensive report
   * and select the matching report mode.
   */
  public void selectReportLayout() {

    // Comprehensive mode shows 4 lessons per row with 3 cells per line. Simple mode keeps the
    // defaults of 11 and 1, so calling this again never changes the sizes.
    if (!simpleReport) {
      columns = 4;
      cellsPerLine = 3;
      AppState.reportSelection.selectComprehensiveProgressReport();
    }
    else {
      AppState.reportSelection.selectSimpleProgressReport();
    }
  }

  /**
   * get a Heading Panel.
   * @param str the heading
   * @return a panel for a reports heading
   */
  public JPanel getHeadingPanel(String str) {

    // Fixed at 15 pixels high. The same amount is added to contentHeight below.
    JPanel headingPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    JLabel label = new JLabel(str);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setFont(AppConstants.boldArial12);

    headingPanel.setBackground(Color.white);
    headingPanel.setPreferredSize(new Dimension(AppState.screenLayout.minWidth,
                                                15));
    headingPanel.add(label);
    contentHeight += 15;
    return headingPanel;
  }

  /**
   * create a score label array per lesson
   * @param lessonObjects1 an array of lesson objects of a specified type
   * @param labels1 a three dimensional JLabel array
   */
  public ScoreLabel[][][] initLessonLabels(LessonObj[] lessonObjects1,
                                           ScoreLabel[][][] labels1) {

    // One row of cellsPerLine cells per lesson, each cell tied to that lesson.
    ScoreLabel[][][] labels = new ScoreLabel[lessonObjects1.length][1][
        cellsPerLine];

    for (int i = 0; i < labels.length; i++) {
      for (int j = 0; j < labels[i].length; j++) {
        for (int k = 0; k < labels[i][j].length; k++) {
          labels[i][j][k] = new ScoreLabel(studentFile.getStudent(),
                                           studentFile.getProfile(),
                                           lessonObjects1[i]);
          labels[i][j][k].setType(ScoreLabel.TYPE_LESSON);
          labels[i][j][k].setStudentFile(studentFile);
          labels[i][j][k].setProgressReport(this);
        }
      }
      // The first cell receives its lesson's whole row of lesson labels, so it can reach its
      // sibling cells.
      labels[i][0][0].setLessonLabels(labels[i]);
    }
    return labels;
  }

  /**
   * create an array of average labels
   * @param lessons an array of lesson objects of a specified type
   * @return a three dimensional array of score labels for the lesson averages.
   */
  private ScoreLabel[][][] createAverageLabels(LessonObj[] lessons) {
    // Same [lesson][1][cellsPerLine] shape as the lesson labels, giving one average per cell.
    ScoreLabel[][][] labels = new ScoreLabel[lessons.length][1][cellsPerLine];

     for (int i = 0; i < labels.length; i++) {
      for (int j = 0; j < labels[i].length; j++) {
        for (int k = 0; k < labels[i][j].length; k++) {
          // A lesson with no lines gets a label tied only to the lesson. Otherwise each cell is
          // tied to a fresh ScoreObject, the lesson's first line (j is always 0 here), and its
          // cell index k.
          if (lessons[i].getLineObjects().length == 0) {
            labels[i][j][k] = new ScoreLabel(studentFile.getStudent(),
                                             studentFile.getProfile(),
                                             lessons[i]);
          }
          else {
            labels[i][j][k]
                = new ScoreLabel(studentFile.getStudent(),
                                 studentFile.getProfile(),
                                 new ScoreObject(),
                                 lessons[i],
                                 lessons[i].getLineObject(j),
                                 k);
          }
          labels[i][j][k].setForeground(averageColor);
          labels[i][j][k].setHasScoreObject(false);
          labels[i][j][k].setHorizontalAlignment(SwingConstants.CENTER);
          // Marked as having no score object of its own. updateScores later writes the average
          // text and the not-timed (-1) or no-complete-lines (-2) codes.
          labels[i][j][k].setType(ScoreLabel.TYPE_ABOUT_ONLY);
          labels[i][j][k].setText();
        }
      }
    }
    return labels;
  }

  /**
   * create a score label array per lesson
   * @param lessonObjects1 an array of lesson objects of a specified type
   * @param labels1 a three dimensional JLabel array
   */
  public ScoreLabel[][][] initScoreLabels(LessonObj[] lessonObjects1,
                                          ScoreLabel[][][] labels1) {

    // Only rows up to the lesson's own line count are filled. Rows beyond it stay null, and
    // createLessonRow never reads them.
    ScoreLabel[][][] labels = new ScoreLabel[lessonObjects1.length][maxLines][
        cellsPerLine];

    for (int i = 0; i < labels.length; i++) {
      for (int j = 0; j < lessonObjects1[i].getLineObjects().length; j++) {
        for (int k = 0; k < labels[i][j].length; k++) {
          // Built with no score object. updateScores attaches the real score, or a placeholder.
          labels[i][j][k] = new ScoreLabel(studentFile.getStudent(),
                                           studentFile.getProfile(),
                                           null,
          lessonObjects1[i],
          lessonObjects1[i].
          getLineObject(j),
          k);
          labels[i][j][k].setHorizontalAlignment(SwingConstants.CENTER);
          labels[i][j][k].setFont(AppConstants.monospace12);
          labels[i][j][k].setForeground(AppConstants.blackColor);
          labels[i][j][k].setText();
        }
      }
    }
    return labels;
  }

  /**
   * the the score panel (set of rows for each lesson)
   * @param lessonObjects1 an array of lesson objects of a specified type
   * @param lessonLabels the lesson number labels
   * @param averageLabels the average labels
   * @param scoreLabels the line score labels
   */
  public JPanel getScorePanel(LessonObj[] lessonObjects1,
                              ScoreLabel[][][] lessonLabels,
                              ScoreLabel[][][] averageLabels,
                              ScoreLabel[][][] scoreLabels) {

    int scoreHeight = 0;
    int maxLineRange = 0;
    JPanel scorePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 2));

    // The number of grid rows is rounded up: 25 lessons at 11 per row give 2 full rows plus 3 left
    // over, so 3 rows.
    int rows = lessonObjects1.length / columns;
    if (lessonObjects1.length % columns > 0) {
      rows++;
    }

    // Clamping changes only this panel's width; later panels in this dialog keep the full width.
    int columns = this.columns;
    // With an empty lesson array, columns becomes 0. The loop below never runs, so no modulo by
    // zero happens, and the panel is just 6 pixels high.
    if (columns > lessonObjects1.length) {
      columns = lessonObjects1.length;
    }

    JPanel[] subPanels = new JPanel[lessonObjects1.length];
    JPanel[] panels = new JPanel[rows];

    int subPanelNum = 0;
    for (int i = 0; i < lessonObjects1.length; i++) {

      //reset max lines for panel
      if (i == 0 || i % columns == 0) {
        if (i > 0) subPanelNum++;
         // Every lesson in this row is drawn as tall as the longest lesson among the next columns
         // lessons, so cells align across the row.
         maxLineRange = LessonUtil.maxLinesInRange(
            lessonObjects1, i, columns);
        panels[subPanelNum] = new JPanel(new FlowLayout(FlowLayout.LEFT, 3, 0));
        panels[subPanelNum].setOpaque(false);
        panels[subPanelNum].add(createColumnHeader(maxLineRange));
        // The +2 covers the lesson-number and average rows. A row whose longest lesson has 5 lines
        // adds 7 * 20 + 2 = 142 pixels.
        scoreHeight += (maxLineRange + 2) * height + 2;
      }
      subPanels[i] = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      subPanels[i].setBackground(Color.white);
      //add a subpanel to one of the panels
      subPanels[i].add(createLessonRow(lessonObjects1[i],
                                       lessonLabels[i],
                                       averageLabels[i],
                                       scoreLabels[i],
                                       maxLineRange));
      panels[subPanelNum].add(subPanels[i]);
    }

    // Adds 2 pixels per row plus 6. Two rows of 5-line lessons therefore total 2 * 142 + 4 + 6 =
    // 294 pixels.
    scoreHeight += 2 * panels.length + 6;
    contentHeight += scoreHeight;
    scorePanel.setBackground(Color.white);
    scorePanel.setPreferredSize(new Dimension(AppState.screenLayout.minWidth,
                                              scoreHeight));
    for (int i = 0; i < panels.length; i++) {
      scorePanel.add(panels[i]);
    }
    return scorePanel;
  }

  private JPanel createLessonRow(LessonObj lesson,
                                 ScoreLabel[][] lessonLabels,
                                 ScoreLabel[][] averageLabels,
                                 ScoreLabel[][] scoreLabels,
                                 int lineRange) {

    // Cells fill row by row: the lesson-number row, then the average row, then one row per line up
    // to lineRange.
    JPanel rowPanel = new JPanel(new GridLayout(lineRange + 2, cellsPerLine,
        0, 0));
    int width;
    if (simpleReport) {
      width = 42;
    }
    else {
      // The comprehensive width is three times the simple one, one 42-pixel cell for each of its 3
      // cells per line.
      width = 126;
    }

    rowPanel.setBackground(Color.white);
    rowPanel.setPreferredSize(new Dimension(width,(lineRange + 2) * height));
    // Lesson numbers are stored from 0 and shown from 1.
    lessonLabels[0][0].setText((lesson.getLessonNumber() + 1) + "");
    lessonLabels[0][0].setForeground(lessonColor);
    lessonLabels[0][0].setHorizontalAlignment(SwingConstants.CENTER);

    for (int j = 0; j < cellsPerLine; j++) {
      rowPanel.add(lessonLabels[0][j]);
    }

    for (int j = 0; j < cellsPerLine; j++) {
      rowPanel.add(averageLabels[0][j]);
    }

    for (int k = 0; k < lineRange; k++) {
      for (int j = 0; j < cellsPerLine; j++) {
        // Lines past this lesson's own count are padded with blank labels, so the grid keeps the
        // height shared by its row.
        if (k >= lesson.getLineObjects().length) {
          rowPanel.add(new JLabel(""));
        }
        else {
          rowPanel.add(scoreLabels[k][j]);
        }
      }
    }

    return rowPanel;
  }

  /**
   * get the title panel
   * @return the title panel.
   */
  public JPanel getHeaderPanel() {

    // Preferred height is 40, but 42 is added to contentHeight below.
    JPanel headerPanel = new JPanel();
    headerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 2));
    headerPanel.setBackground(Color.white);
    headerPanel.setPreferredSize(new Dimension(AppState.screenLayout.minWidth,
                                               40));
    // The title carries the build date and time. updateHeader rewrites it with the current time.
    titleLabel = new JLabel(AppProperties.programTitle + "  -  " +
                            "Progress Report   " +
                            LessonUtil.currentDateString() + "  " +
                            LessonUtil.currentTimeString());
    titleLabel.setFont(AppConstants.boldArial16);
    titleLabel.setForeground(AppConstants.blackColor);

    titleLabel.setPreferredSize(new Dimension(AppState.screenLayout.minWidth,
                                              20));

    titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
    // The name, ID and effort labels stay empty until updateHeader fills them.
    nameLabel = new JLabel();
    idLabel = new JLabel();
    effortLabel = new JLabel();
    nameLabel.setFont(AppConstants.defaultFont);
    nameLabel.setForeground(AppConstants.blackColor);
    idLabel.setFont(AppConstants.defaultFont);
    idLabel.setForeground(AppConstants.blackColor);
    effortLabel.setFont(AppConstants.defaultFont);
    effortLabel.setForeground(AppConstants.blackColor);

    headerPanel.add(titleLabel);
    headerPanel.add(nameLabel);
    headerPanel.add(idLabel);
    headerPanel.add(effortLabel);
    contentHeight += 42;
    return headerPanel;
  }

  /**
   * get the header panel for keyboarding goal and SBM proof readings
   */
  public JPanel getGoalOrProofPanel() {

    JPanel header = new JPanel(new FlowLayout(
        FlowLayout.CENTER, 5, 2));
    header.setOpaque(false);
    header.setPreferredSize(new Dimension(AppState.screenLayout.minWidth, 20));

    // When both are set, KBK wins: the goal label is built and the proof strip is not.
    if (AppState.appProperties.getKBK()) {
      //create
      goalLabel = new JLabel();

      //set
      goalLabel.setFont(AppConstants.defaultFont);
      goalLabel.setForeground(AppConstants.blackColor);

      //add
      header.add(goalLabel);
    }
    else if (AppState.appProperties.getSBM()) {
      // Exactly five proof readings. The lesson data must therefore hold at least five PR lessons.
      JLabel[] proofCaptions = new JLabel[5];
      proofLabels = new ScoreLabel[5];
      proofScores = new ScoreObject[proofLabels.length];

      proofLessons = AppState.getLessonData().getLessonObjects(ScoreObject.PR);
      for (int i = 0; i < proofScores.length; i++) {
        // proofScores is still all null here, so each label starts without a score until
        // updateProofReadingScores supplies one.
        proofLabels[i] = new ScoreLabel(studentFile.getStudent(),
                                        studentFile.getProfile(),
                                        proofScores[i],
                                        proofLessons[i],
                                        proofLessons[i].getLineObject(0),
                                        0);
        proofLabels[i].setFont(AppConstants.defaultFont);

        if (i == 0) {
          proofCaptions[i] = new JLabel("Proof Readings:   P" + (i + 1) + ": ");
        }
        else {
          proofCaptions[i] = new JLabel("  P" + (i + 1) + ": ");
        }
        proofCaptions[i].setFont(AppConstants.defaultFont);
        proofCaptions[i].setForeground(AppConstants.blackColor);

        header.add(proofCaptions[i]);
        header.add(proofLabels[i]);

      }
    }
    // The strip is 20 pixels high, and 22 is added to contentHeight.
    contentHeight += 22;
    return header;
  }

  /**
   * create the column header
   * @return a panel
   */
  private JPanel createColumnHeader(int lineRange) {

    // This has the same row count as the lesson grids. The rows are Les/son#, Ave/rage, then one
    // row per line with "Line" beside the first number and a blank beside the rest.
    JPanel columnPanel = new JPanel(new GridLayout(lineRange + 2, 2,
        0, 0));
    JLabel lessonLabel = new JLabel("Les");
    JLabel lessonEndLabel = new JLabel("son#");
    JLabel lineLabel = new JLabel("Line");
    JLabel[] lineNumber = new JLabel[lineRange];
    JLabel averageLabel = new JLabel("Ave");

    JLabel averageEndLabel = new JLabel("rage");

    // Matches the lesson rows' height of (lineRange + 2) * height, so the headers align with the
    // cells.
    columnPanel.setPreferredSize(new Dimension(60,(lineRange + 2) * height));
    columnPanel.setOpaque(false);
    lessonLabel.setForeground(lessonColor);
    lessonLabel.setFont(AppConstants.boldArial12);
    lessonEndLabel.setForeground(lessonColor);
    lessonLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    lessonEndLabel.setFont(AppConstants.boldArial12);
    lessonEndLabel.setHorizontalAlignment(SwingConstants.LEFT);
    lineLabel.setForeground(lineColor);
    lineLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    lineLabel.setFont(AppConstants.boldArial12);
    averageLabel.setForeground(averageColor);
    averageLabel.setFont(AppConstants.boldArial12);
    averageLabel.setHorizontalAlignment(SwingConstants.RIGHT);
    averageEndLabel.setForeground(averageColor);
    averageEndLabel.setFont(AppConstants.boldArial12);
    averageEndLabel.setHorizontalAlignment(SwingConstants.LEFT);
    columnPanel.add(lessonLabel);
    columnPanel.add(lessonEndLabel);
    columnPanel.add(averageLabel);
    columnPanel.add(averageEndLabel);

    for (int i = 0; i < lineRange; i++) {
      lineNumber[i] = new JLabel(String.valueOf(i + 1));
      lineNumber[i].setHorizontalAlignment(SwingConstants.CENTER);
      lineNumber[i].setForeground(lineColor);

      if (i == 0) {
        columnPanel.add(lineLabel);
      }
      else {
        columnPanel.add(new JLabel());
      }

      columnPanel.add(lineNumber[i]);
    }
    return columnPanel;
  }

  /**
   * Update the report with the scores of a student file.
   * @param studentFile a student file
   */
  public void updateInfo(StudentFile studentFile) {
    // The tool bar forwards the file to the filter bar, and its print actions use it.
    toolBar.setStudentFile(studentFile);
    // Under KBK, updateHeader writes to goalLabel, which getGoalOrProofPanel creates only in that
    // mode.
    updateHeader(studentFile);
    regScores = studentFile.getScoreFile().getScoreObjectsOfType(ScoreObject.
        REG);
    updateScores(studentFile, regLessons, regScores,
                 regAverageLabels, regScoreLabels);
    if (AppState.appProperties.getKBM()) {
      optScores = studentFile.getScoreFile().getScoreObjectsOfType(ScoreObject.
          OPT);
      updateScores(studentFile, optionalLessons, optScores,
                   optAverageLabels, optScoreLabels);
    }

    if (AppState.appProperties.getTKM()
        ) {
      optScores = studentFile.getScoreFile().getScoreObjectsOfType(ScoreObject.
          OPT);
      updateScores(studentFile, optionalLessons, optScores, null,
                   optScoreLabels);
      emptyScores = studentFile.getScoreFile().getScoreObjectsOfType(
          ScoreObject.EMP);
      updateScores(studentFile, emptyLessons, emptyScores, null, null);
    }
    // A null created-score array skips this group. A null label array is skipped inside
    // updateScores.
    if (AppState.hideOnClose) {
      crScores = studentFile.getScoreFile().getScoreObjectsOfType(ScoreObject.
          CR);
      if (crScores != null) {
        updateScores(studentFile, createdLessons, crScores,
                     crAverageLabels, crScoreLabels);
      }
    }
    // Proof readings are refreshed only under SBM.
    if (AppState.appProperties.getSBM()) {
      updateProofReadingScores(studentFile);
    }

  }

  /**
   * Update the title panel, name, id, etc.
   * @param studentFile1 a student file
   */
  public void updateHeader(StudentFile studentFile1) {

    if (AppState.appProperties.getKBK()) {
      // Both the goal and the average for all completed lessons are shown in WPM.
      goalLabel.setText("Goal: " + studentFile1.getProfile().getGoal() +
                        " WPM" + "              Average for all completed lessons: " +
                        LessonUtil.averageRoundedScore(studentFile1,
          studentFile1.getProfile()) + " WPM");
    }

    nameLabel.setText("Name: " + studentFile1.getStudent().getName());
    // The ID field shows the student's password masked with asterisks.
    idLabel.setText("ID#: " + LessonUtil.maskWithAsterisks(
        studentFile1.getStudent().getPasswd(), '*'));
    // The timestamp is refreshed each time the report is updated.
    titleLabel.setText(AppProperties.programTitle + "  -  " +
                       "Progress Report   " + LessonUtil.currentDateString() +
                       "  " + LessonUtil.currentTimeString());
    // The last and total effort values are formatted as hours and minutes.
    effortLabel.setText("Last/Total Effort: " +
                        LessonUtil.formatHoursMinutes
                        (studentFile1.getStudent().getLastEffort()) +
                        "  /  " +
                        LessonUtil.formatHoursMinutes
                        (studentFile1.getStudent().getStudentEffort()));
  }

  /**
   * update a new set of scores to the score panels
   * @param studentFile1 a stundent file
   * @param lessonObjects1 an array of lesson objects of a specified type
   * @param scores1 a three  dimensional scroe object array.
   * @param averageLabels a three dimensinal ScoreLabel array of average labels
   * @param scoreLabels1 a three dimensional ScoreLabel array
   */
  public void updateScores(StudentFile studentFile1,
                           LessonObj[] lessonObjects1, ScoreObject[][][] scores1,
                           ScoreLabel[][][] averageLabels,
                           ScoreLabel[][][] scoreLabels1) {
    int[] scores;

    // With no score labels there is nothing to fill, and the method returns without touching the
    // average labels either.
    if (scoreLabels1 != null) {
      for (int i = 0; i < scoreLabels1.length; i++) {
        // j walks the cells of each line (cellsPerLine), and each cell gets its own computed
        // average.
        for (int j = 0; j < scoreLabels1[i][0].length; j++) {
          // scores[0] is the rounded average shown in the average label. scores[1] carries the -1
          // and -2 status codes checked below.
          scores = LessonUtil.computeRoundedLessonScores(
              studentFile1.getScoreFile(),
              studentFile1.getProfile(), AppState.getLessonData(), lessonObjects1[i], j);

          if (averageLabels != null) {
            averageLabels[i][0][j].setText(String.valueOf(scores[0]));

            if (scores[1] == -1) { //this lesson is not timed
              averageLabels[i][0][j].scoreObject.setScoreCode( -1);
            }
            else if (scores[1] == -2) { // no complete lines for this lesson
              averageLabels[i][0][j].scoreObject.setScoreCode( -2);
            }
          }

          for (int k = 0; k < lessonObjects1[i].getNumberOfLines(); k++) {
            scoreLabels1[i][k][j].setProfile(studentFile1.getProfile());
            scoreLabels1[i][k][j].setStudent(studentFile1.getStudent());

            try {
              // The score is looked up by the label's lesson number, not by the loop index i,
              // because scores1 is indexed by lesson number.
              scoreLabels1[i][k][j].setScoreObject(
                  scores1[scoreLabels1[i][k][j].getLesson()][k][j]);
              applyDateFilter(filterBar, scores1[scoreLabels1[i][k][j].getLesson()][k][j],
                              scoreLabels1[i][k][j]);
            }
            catch (Exception e) {
              // Any failure in the lookup or filter, such as a missing row, gives the cell an
              // empty placeholder score for this lesson, line and type, shown unfiltered.
              scoreLabels1[i][k][j].setScoreObject(new ScoreObject(
                  lessonObjects1[i].getLessonNumber(),
                  k, lessonObjects1[i].getType(), lessonObjects1[i].getAppId()));

              applyDateFilter(filterBar, null, scoreLabels1[i][k][j]);
            }
          }
        }
      }
    }
  }

  /**
   * update a new set of proof reading scores
   * @param studentFile1 a studnet file
   */
  public void updateProofReadingScores(StudentFile studentFile1) {
    for (int i = 0; i < proofScores.length; i++) {
      proofScores[i] = studentFile1.getScoreFile().getLineScoreObject(i, 0, 0,
          ScoreObject.PR);
      proofLabels[i].setScoreObject(proofScores[i]);
      proofLabels[i].setText();
      // The text set just above is replaced here if the filter hides this reading.
      applyDateFilter(filterBar, proofScores[i], proofLabels[i]);
    }
  }

  /**
   * apply the score filter; ProgressReportPrinter prints by the same rule
   * @param filterBar the date filter bar
   * @param scoreObject1 a score object
   * @param label a score label
   */
  static void applyDateFilter(DateFilterBar filterBar, ScoreObject scoreObject1, ScoreLabel label) {
    // When filtering is off, or there is no score or score date, the label shows its normal text.
    if (!filterBar.getDoFilter() || scoreObject1 == null ||
        scoreObject1.getScoreDate() == null) {
      label.setText();
      return;
    }
    // before and after are strict, so scores dated exactly on the start or end date stay visible.
    // Only scores outside that range show " / ".
    if (scoreObject1.getScoreDate().before(filterBar.getStartDate()) ||
        scoreObject1.getScoreDate().after(filterBar.getEndDate())) {
      label.setText(" / ");
      return;
    }
    label.setText();
  }

}
