package zalvotro;

import dalbevik.value.StudentFile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

/**
 *
 * <p>Title: ReportToolBar.java</p>
 * <p>Description: Creates a tool bar with a print button for the current
 *  report.</p>
 */

public final class ReportToolBar
    extends JToolBar
    implements ActionListener {

  private StudentFile studentFile;
  private LessonScreen lessonScreen;
  private ProgressReportDialog progressReport;
  private CurrentGradeReportDialog currentGrade;
  private StudentScoreSummary finalGrade;

  private JButton printButton;

  private DateFilterBar scoreFilterBar;

  /**
   * public constructor
   */
  public ReportToolBar() {
    setFloatable(false);
    setOpaque(false);
    // The alignment is chosen once, from the report mode in effect when the bar is built.
    // Switching the mode later does not re-lay out an existing bar.
    if (AppState.reportSelection.isLessonReport()) {
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
    }
    else {
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    }
    initButtons();
  }
  public void initButtons() {
      addPrintButton();
  }

  /**
   * create a print button
   */
  public void addPrintButton() {

    // The button starts icon-only, and 32x30 is sized for the icon alone.
    printButton = new JButton(AppState.programGraphics.printIcon);
    printButton.setPreferredSize(new Dimension(32,30));
    printButton.setToolTipText("Print this report.");
    printButton.setOpaque(false);
    printButton.addActionListener(this);
    printButton.setFont(new Font("Arial", Font.PLAIN, 14));
    printButton.setFocusPainted(false);
    add(printButton);
  }

  public void setButtonStatus(boolean a, boolean b, boolean c) {
      }

  /**
   * set the date filter bar
   * @param dateFilterBar a date filter bar
   */
  public void setScoreFilterBar(DateFilterBar dateFilterBar) {
    scoreFilterBar = dateFilterBar;
  }

  /**
   * set the text on the print button
   * @param str the text
   */
  public void setPrintButtonText(String str) {
    printButton.setText(str);
    // The icon-only 32 px width is too narrow once text is set, so the preferred size is widened
    // to 115.
    printButton.setPreferredSize(new Dimension(115,30));

  }

  /**
   * get the menu bar
   * @return a menu bar
   */
  public JMenuBar getMenuBar() {
    // Each call builds a new menu bar. Adding this tool bar to it removes the bar from any
    // container that held it before.
    JMenuBar menuBar = new JMenuBar();
    menuBar.add(this);
    return menuBar;
  }

  /**
   * get the score filter bar
   * @return the score filter bar
   */
  public DateFilterBar getScoreFilterBar() {
    return scoreFilterBar;
  }

  public void setLessonScreen(LessonScreen lessonScreen1) {
      lessonScreen = lessonScreen1;
  }

  public void setProgressReport(ProgressReportDialog pr) {
      progressReport = pr;
  }

  public void setCurrentGrade(CurrentGradeReportDialog cg) {
      currentGrade = cg;
  }

  public void setFinalGrade(StudentScoreSummary fg) {
      finalGrade = fg;
  }

  public void setFinalGradeReport(GradeReportDialog gr) {
      ;
  }

  /**
   * The filter bar only receives the file if it was set first. A filter bar set afterwards is not
   * updated by this method.
   */
  public void setStudentFile(StudentFile studentFile1) {
    studentFile = studentFile1;
    if (scoreFilterBar != null) {
      scoreFilterBar.setStudentFile(studentFile1);
    }
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    // The mode of this bar's own report is selected first: another report window may have been
    // built since this one. The print target is then picked from that mode. The grade branches
    // call studentFile.getProfile(), so a student file must be set before printing them.
    if (lessonScreen != null) {
        AppState.reportSelection.refresh();
    } else if (progressReport != null) {
        progressReport.selectReportLayout();
    } else if (currentGrade != null) {
        AppState.reportSelection.selectGradeReport();
    } else if (finalGrade != null) {
        AppState.reportSelection.selectFinalGradeReport();
    }
    if (AppState.reportSelection.isLessonReport()) {
        printLesson(studentFile, lessonScreen);
        return;
    }
    if (AppState.reportSelection.isSimpleProgressReport()) {
        // true selects the simple layout and false the comprehensive one, matching the mode tested
        // just above.
        printProgress(scoreFilterBar, studentFile,true);
        return;
    }
    if (AppState.reportSelection.isComprehensiveProgressReport()) {
        printProgress(scoreFilterBar, studentFile,false);
        return;
    }
    if (AppState.reportSelection.isGradeReport()) {
        new GradeReportPrinter(studentFile,studentFile.getProfile());
        return;
    }
    if (AppState.reportSelection.isFinalGradeReport()) {
        new FinalGradeReportPrinter(studentFile,studentFile.getProfile(),
                                finalGrade);
        return;
    }
  }

  /**
   * create a lesson printer object.
   * @param studentFile a student file
   * @param lessonScreen a JPanel which contains the lesson to be printed
   */
  public void printLesson(StudentFile studentFile, LessonScreen lessonScreen) {
    // The printer is constructed and the instance is not kept.
    LessonPrinter lessonPrinter = new LessonPrinter(studentFile, lessonScreen);
  }

  /**
   * create a progress printer object.
   * @param filterBar the date filter bar
   * @param studentFile the student's file which contains the scores
   */
  public void printProgress(DateFilterBar filterBar,
                            StudentFile studentFile, boolean simple) {
    ProgressReportPrinter p = new ProgressReportPrinter(filterBar, studentFile,simple);
  }

}
