/*
 * Builds a dialog that reports a student's current grade: a title, then a row of name, time and
 * date, then a grading-scale panel, then the average score and the number of lessons it covers.
 * The constructors only lay out empty labels. updateInfo must be called with a student file to
 * fill them and the scale panel. The report tool bar is given this dialog and later the student
 * file, and its menu bar becomes the dialog's menu bar.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.StudentFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class CurrentGradeReportDialog extends JDialog {

    /**
     * Either made here or passed in by the caller. In both cases it is told about this dialog in
     * initLayout.
     */
    private ReportToolBar reportToolBar;
    private JPanel contentPanel = new JPanel();
    private JLabel titleLabel;
    private JLabel nameLabel;
    private JLabel timeLabel;
    private JLabel dateLabel;
    private JLabel averageLabel;
    private JLabel lessonsLabel;
    private GradingScalePanel gradingScalePanel;

    public CurrentGradeReportDialog() {
        super(AppState.mainFrame);
        reportToolBar = new ReportToolBar();
        initLayout();
    }

    public CurrentGradeReportDialog(ReportToolBar reportToolBar) {
        super(AppState.mainFrame);
        this.reportToolBar = reportToolBar;
        initLayout();
    }

    private void initLayout() {
        // The current grade report is selected before any panel is built.
        AppState.reportSelection.selectGradeReport();
        // Registers this dialog with the tool bar before the tool bar's menu bar is fetched at the
        // end of layout.
        reportToolBar.setCurrentGrade(this);
        gradingScalePanel = new GradingScalePanel(150);
        gradingScalePanel.setPreferredSize(new Dimension(AppConstants.contentWidth, 180));

        // The content panel is as wide as the shared content width and 100 pixels shorter than the
        // shared content height. The header rows copy that width.
        contentPanel.setPreferredSize(new Dimension(AppConstants.contentWidth, AppConstants.contentHeight - 100));
        contentPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        JPanel headerRow;
        JPanel titleRow = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 0));
        JPanel detailRow = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 0));
        // Two stacked rows: the title row, 30 pixels high, above the name, time and date row, 20
        // pixels high.
        headerRow = new JPanel(new GridLayout(2, 1, 0, 0));
        headerRow.setOpaque(false);
        titleRow.setOpaque(false);
        detailRow.setOpaque(false);
        titleRow.setPreferredSize(new Dimension((int) contentPanel.getPreferredSize().getWidth(), 30));
        detailRow.setPreferredSize(new Dimension((int) contentPanel.getPreferredSize().getWidth(), 20));
        titleLabel = new JLabel(AppProperties.programTitle + " - Current Grade Report");
        nameLabel = new JLabel();
        timeLabel = new JLabel();
        dateLabel = new JLabel();
        titleLabel.setPreferredSize(titleRow.getPreferredSize());
        titleLabel.setFont(AppConstants.boldArial16);
        titleLabel.setForeground(AppConstants.blackColor);
        titleLabel.setHorizontalAlignment(JLabel.CENTER);
        nameLabel.setFont(AppConstants.defaultFont);
        nameLabel.setForeground(AppConstants.blackColor);
        timeLabel.setFont(AppConstants.defaultFont);
        timeLabel.setForeground(AppConstants.blackColor);
        dateLabel.setFont(AppConstants.defaultFont);
        dateLabel.setForeground(AppConstants.blackColor);
        titleRow.add(titleLabel);
        detailRow.add(nameLabel);
        detailRow.add(timeLabel);
        detailRow.add(dateLabel);
        headerRow.add(titleRow);
        headerRow.add(detailRow);
        contentPanel.add(headerRow);
        contentPanel.add(gradingScalePanel);
        // Average above lesson count, with 5 pixels between the two rows.
        JPanel averagePanel = new JPanel(new GridLayout(2, 1, 0, 5));
        averagePanel.setOpaque(false);
        averageLabel = new JLabel();
        lessonsLabel = new JLabel();
        averageLabel.setHorizontalAlignment(JLabel.CENTER);
        lessonsLabel.setHorizontalAlignment(JLabel.CENTER);
        lessonsLabel.setFont(AppConstants.defaultFont);
        lessonsLabel.setForeground(AppConstants.blackColor);
        averageLabel.setFont(AppConstants.defaultFont);
        averageLabel.setForeground(AppConstants.blackColor);
        // Replaces the default font set just above. The lesson count shows in plain Arial 14,
        // while the average keeps the default font.
        lessonsLabel.setFont(AppConstants.plainArial14);
        averagePanel.add(averageLabel);
        averagePanel.add(lessonsLabel);
        contentPanel.add(averagePanel);
        contentPanel.setBackground(Color.white);
        setTitle("Current Grade Report");
        setJMenuBar(reportToolBar.getMenuBar());
        // The dialog is 40 pixels wider than the content panel. Its height is fixed at 400
        // whatever the content panel's height.
        setSize(new Dimension((int) contentPanel.getPreferredSize().getWidth() + 40, 400));
        getContentPane().add(contentPanel);
    }

    public final void updateInfo(StudentFile studentFile) {
        reportToolBar.setStudentFile(studentFile);
        nameLabel.setText("Name: " + studentFile.getStudent().getName());
        // Time and date are taken when this method runs, not when the dialog was built, so each
        // update restamps them.
        timeLabel.setText("Time: " + LessonUtil.currentTimeString());
        dateLabel.setText("Date: " + LessonUtil.currentDateString());
        gradingScalePanel.updateInfo(studentFile.getProfile());
        // The flag only picks the unit named in the text. Both branches show the same rounded
        // average from the same call.
        if (AppState.appProperties.getTKM()) {
            averageLabel.setText("Your AVERAGE *UNWEIGHTED* KSPH SCORE is: "
                    + LessonUtil.averageRoundedScore(studentFile, studentFile.getProfile()));
        } else {
            averageLabel.setText("Your AVERAGE *UNWEIGHTED* WPM SCORE is: "
                    + LessonUtil.averageRoundedScore(studentFile, studentFile.getProfile()));
        }
        // Counts the completed lessons among the student's lesson objects and shows that count as
        // the base of the average.
        int lessonCount = LessonUtil.countCompletedLessons(studentFile.getLD().getLessonObjects());
        lessonsLabel.setText("This grade report is the average of " + lessonCount + " lessons completed.");
    }
}
