package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.LessonObj;
import dalbevik.value.ScoreObject;
import dalbevik.value.StudentFile;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Prints the progress report as soon as it is constructed: what the Progress Report dialog shows,
 * simple (11 lessons to a row, one score per line) or comprehensive (4 lessons to a row, three
 * scores per line), with the same score texts, lesson averages and date filter, over as many
 * pages as the rows need. Units are points (1/72 inch).
 */
public final class ProgressReportPrinter implements Printable {

  private DateFilterBar filterBar;
  private StudentFile studentFile;
  private ArrayList<String> headerLines = new ArrayList<String>();
  private ArrayList<ReportRow> rows = new ArrayList<ReportRow>();
  private int columns = 11;
  private int cellsPerLine = 1;
  private int cellWidth = 42;
  private int pageCount;
  private int marginX = 35, marginY = 35;
  private int headerLineHeight = 13;
  private int lineHeight = 11;
  private Font labelFont = AppConstants.boldArial12;
  private Font textFont = new Font("Monospaced", Font.PLAIN, 8);

  /**
   * One row of lessons as the dialog lays it out. texts[lesson][0] holds the lesson's averages
   * and texts[lesson][k + 1] the scores of line k (null past the lesson's own lines).
   */
  private static final class ReportRow {
    String heading;
    LessonObj[] lessons;
    int lineRange;
    String[][][] texts;
    int page;
    int top;
  }

  /**
   * Opens the print dialog and prints before returning.
   * @param filterBar the date filter of the report on screen
   * @param studentFile the student's file which contains the scores
   * @param simple true for the simple report, false for the comprehensive one
   */
  public ProgressReportPrinter(DateFilterBar filterBar, StudentFile studentFile, boolean simple) {
    this.filterBar = filterBar;
    this.studentFile = studentFile;
    // The same layout choice as ProgressReportDialog.selectReportLayout.
    if (!simple) {
      columns = 4;
      cellsPerLine = 3;
      cellWidth = 40;
    }
    buildHeader();
    // The same panels as ProgressReportDialog.setupPanel.
    addRows(null, ScoreObject.REG);
    if (AppState.appProperties.getKBM()) {
      addRows("Optional Timings", ScoreObject.OPT);
    }
    LessonObj[] createdLessons = AppState.getLessonData().getLessonObjects(ScoreObject.CR);
    if (AppState.hideOnClose && createdLessons != null && createdLessons.length > 0) {
      addRows("Created Lessons", ScoreObject.CR);
    }
    layoutPages();
    GradeReportPrinter.print(this, pageCount, "Progress Report");
  }

  /**
   * The dialog's header texts, and the date range when scores are filtered.
   */
  private void buildHeader() {
    headerLines.add("Name: " + studentFile.getStudent().getName() + "    ID#: "
        + LessonUtil.maskWithAsterisks(studentFile.getStudent().getPasswd(), '*'));
    headerLines.add("Last/Total Effort: "
        + LessonUtil.formatHoursMinutes(studentFile.getStudent().getLastEffort()) + "  /  "
        + LessonUtil.formatHoursMinutes(studentFile.getStudent().getStudentEffort()));
    if (AppState.appProperties.getKBK()) {
      headerLines.add("Goal: " + studentFile.getProfile().getGoal() + " WPM"
          + "    Average for all completed lessons: "
          + LessonUtil.averageRoundedScore(studentFile, studentFile.getProfile()) + " WPM");
    }
    else if (AppState.appProperties.getSBM()) {
      LessonObj[] proofLessons = AppState.getLessonData().getLessonObjects(ScoreObject.PR);
      String proofText = "Proof Readings: ";
      for (int i = 0; i < 5; i++) {
        proofText += "  P" + (i + 1) + ": " + scoreText(studentFile.getScoreFile().getLineScoreObject(i, 0, 0,
            ScoreObject.PR), proofLessons[i], 0, 0);
      }
      headerLines.add(proofText);
    }
    if (filterBar.getDoFilter()) {
      headerLines.add("Scores shown: " + LessonUtil.formatDate(filterBar.getStartDate()) + " to "
          + LessonUtil.formatDate(filterBar.getEndDate()));
    }
  }

  /**
   * Adds the rows of one lesson type, columns lessons to a row.
   */
  private void addRows(String heading, int type) {
    LessonObj[] lessons = AppState.getLessonData().getLessonObjects(type);
    ScoreObject[][][] scores = studentFile.getScoreFile().getScoreObjectsOfType(type);
    for (int first = 0; first < lessons.length; first += columns) {
      ReportRow row = new ReportRow();
      if (first == 0) {
        row.heading = heading;
      }
      row.lineRange = LessonUtil.maxLinesInRange(lessons, first, columns);
      row.lessons = Arrays.copyOfRange(lessons, first, Math.min(first + columns, lessons.length));
      row.texts = new String[row.lessons.length][row.lineRange + 1][cellsPerLine];
      for (int i = 0; i < row.lessons.length; i++) {
        LessonObj lesson = row.lessons[i];
        for (int j = 0; j < cellsPerLine; j++) {
          row.texts[i][0][j] = String.valueOf(LessonUtil.computeRoundedLessonScores(
              studentFile.getScoreFile(), studentFile.getProfile(), AppState.getLessonData(), lesson, j)[0]);
          for (int k = 0; k < lesson.getNumberOfLines(); k++) {
            // As in the dialog, a score missing from the file shows as no score.
            ScoreObject score;
            try {
              score = scores[lesson.getLessonNumber()][k][j];
            }
            catch (Exception e) {
              score = null;
            }
            row.texts[i][k + 1][j] = scoreText(score, lesson, k, j);
          }
        }
      }
      rows.add(row);
    }
  }

  /**
   * The text a score label of the dialog shows for a score, date filter included.
   */
  private String scoreText(ScoreObject score, LessonObj lesson, int line, int cell) {
    ScoreLabel label = new ScoreLabel(studentFile.getStudent(), studentFile.getProfile(), score,
        lesson, lesson.getLineObject(line), cell);
    ProgressReportDialog.applyDateFilter(filterBar, score, label);
    return label.getText();
  }

  private int getRowHeight(ReportRow row) {
    int height = (row.lineRange + 2) * lineHeight + 6;
    if (row.heading != null) {
      height += headerLineHeight + 3;
    }
    return height;
  }

  /**
   * Places the rows below the header, starting a new page when a row does not fit.
   */
  private void layoutPages() {
    int bottom = GradeReportPrinter.pageHeight - marginY;
    int page = 0;
    int y = marginY + headerLineHeight * (headerLines.size() + 2);
    for (int i = 0; i < rows.size(); i++) {
      ReportRow row = rows.get(i);
      int height = getRowHeight(row);
      if (y + height > bottom && y != marginY) {
        page++;
        y = marginY;
      }
      row.page = page;
      row.top = y;
      y += height;
    }
    pageCount = page + 1;
  }

  public final int print(Graphics g, PageFormat pageFormat, int pageIndex) {
    if (pageIndex >= pageCount) {
      return Printable.NO_SUCH_PAGE;
    }
    if (pageIndex == 0) {
      drawHeader(g);
    }
    for (int i = 0; i < rows.size(); i++) {
      if (rows.get(i).page == pageIndex) {
        drawRow(g, rows.get(i));
      }
    }
    return Printable.PAGE_EXISTS;
  }

  private void drawHeader(Graphics g) {
    int y = marginY;
    g.setFont(AppConstants.printTitleFont);
    g.drawString(AppProperties.programTitle + "  -  Progress Report   "
        + LessonUtil.currentDateString() + "  " + LessonUtil.currentTimeString(), marginX, y);
    g.setFont(AppConstants.printTextFont);
    for (int i = 0; i < headerLines.size(); i++) {
      y += headerLineHeight;
      g.drawString(headerLines.get(i), marginX, y);
    }
  }

  /**
   * A column of captions, then one column per lesson: its number, its averages, then its
   * line scores, cellsPerLine to a line.
   */
  private void drawRow(Graphics g, ReportRow row) {
    int y = row.top;
    if (row.heading != null) {
      y += headerLineHeight;
      g.setFont(labelFont);
      g.drawString(row.heading, marginX, y);
      y += 3;
    }
    y += lineHeight;
    g.setFont(textFont);
    g.drawString("Lesson#", marginX, y);
    g.drawString("Average", marginX, y + lineHeight);
    for (int k = 0; k < row.lineRange; k++) {
      g.drawString("Line " + (k + 1), marginX, y + (k + 2) * lineHeight);
    }
    for (int i = 0; i < row.lessons.length; i++) {
      int x = marginX + 50 + i * cellsPerLine * cellWidth;
      // Lesson numbers are stored zero-based and shown one-based.
      g.drawString(String.valueOf(row.lessons[i].getLessonNumber() + 1), x, y);
      for (int r = 0; r < row.texts[i].length; r++) {
        for (int j = 0; j < cellsPerLine; j++) {
          if (row.texts[i][r][j] != null) {
            g.drawString(row.texts[i][r][j], x + j * cellWidth, y + (r + 1) * lineHeight);
          }
        }
      }
    }
  }
}
