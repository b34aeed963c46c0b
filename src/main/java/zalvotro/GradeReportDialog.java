/*
 * Builds a scrollable final grade report and fills it from a student file and its score summary.
 * The constructors set the toolbar and then lay out the panels. Which optional panels exist
 * depends on the KBM, SBM and TKM flags in AppState.appProperties, and updateInfo must test the
 * same flags before touching them. updateInfo pushes the data to the toolbar, the report panels
 * and the eight schedule labels made by createScheduleBox.
 */
package zalvotro;

import dalbevik.value.StudentFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public final class GradeReportDialog extends JDialog
  {
    private JPanel                 contentPanel = null;
    private ReportPanel            summaryPanel = null;
    private ErrorsAllowedPanel     errorsAllowedPanel = null;
    private BlockCorrectionPanel   blockCorrectionPanel = null;
    private TimingWeightsPanel     timingWeightsPanel = null;
    private GradingScalePanel gradingScalePanel = null;
    private SectionScorePanel      scorePanel = null;
    private ReportToolBar          reportToolBar = null;
    /**
     * Package-private so ScrollResetFocusListener can reset its vertical scroll bar.
     */
    JScrollPane                    scrollPane = new JScrollPane();
    /**
     * Filled by createScheduleBox and written by updateInfo, so updateInfo relies on
     * layoutComponents having run, which both constructors make sure of.
     */
    private JLabel[]               valueLabels = new JLabel[8];
    private JMenuBar               menuBar = new JMenuBar();

    public GradeReportDialog()
      {
        super(AppState.mainFrame);
        reportToolBar = new ReportToolBar();
        layoutComponents();
      }


    public GradeReportDialog(ReportToolBar reportToolBar)
      {
        super(AppState.mainFrame);
        // The toolbar must be assigned before layoutComponents, which adds it to the menu bar; the
        // no-argument constructor creates its own toolbar instead.
        this.reportToolBar = reportToolBar;
        layoutComponents();
      }

    private void layoutComponents()
      {
        int extraContentHeight = 0;

        summaryPanel = new ReportPanel();
        if (AppState.hideOnClose)
            extraContentHeight = 210;

        contentPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 15, 5));
        contentPanel.setBackground(Color.white);

        AppState.reportSelection.selectFinalGradeReport();

        gradingScalePanel = new GradingScalePanel(120);
        errorsAllowedPanel = new ErrorsAllowedPanel();
        scorePanel = new SectionScorePanel();

        contentPanel.add(summaryPanel);
        contentPanel.add(errorsAllowedPanel);

        // The same KBM/SBM test guards timingWeightsPanel in updateInfo. Keep both in step or
        // updateInfo dereferences null.
        if (AppState.appProperties.getKBM() || AppState.appProperties.getSBM())
          {
            timingWeightsPanel = new TimingWeightsPanel();
            contentPanel.add(timingWeightsPanel);
          }

        // The height is contentHeight plus an extra that depends on the flags, tested in the order
        // SBM, KBM, TKM, so SBM wins when several are set. For example, SBM with hideOnClose gives
        // contentHeight + 255 + 210 = contentHeight + 465, and no flag at all gives contentHeight
        // + 180.
        if (AppState.appProperties.getSBM())
            contentPanel.setPreferredSize(new Dimension(AppState.screenLayout.tallWidth, AppConstants.contentHeight + 255 + extraContentHeight));
        else if (AppState.appProperties.getKBM())
            contentPanel.setPreferredSize(new Dimension(AppState.screenLayout.tallWidth, AppConstants.contentHeight + 290 + extraContentHeight));
        else if (AppState.appProperties.getTKM())
            contentPanel.setPreferredSize(new Dimension(AppState.screenLayout.tallWidth, AppConstants.contentHeight + 235 + extraContentHeight));
        else
            contentPanel.setPreferredSize(new Dimension(AppState.screenLayout.tallWidth, AppConstants.contentHeight + 180 + extraContentHeight));

        // blockCorrectionPanel exists only without TKM, which matches the !TKM test in updateInfo
        // that guards its use.
        if (!AppState.appProperties.getTKM())
          {
            blockCorrectionPanel = new BlockCorrectionPanel();
            contentPanel.add(blockCorrectionPanel);
          }

        // The order of the add calls sets the FlowLayout order: summary, errors allowed, the
        // optional timing weights and block correction panels, grading scale, section score, and
        // last the schedule box.
        contentPanel.add(gradingScalePanel);
        contentPanel.add(scorePanel);
        contentPanel.add(createScheduleBox());

        
        scrollPane.add(contentPanel);
        scrollPane.setViewportView(contentPanel);
        scrollPane.getVerticalScrollBar().setUnitIncrement(15);
        // The scroll pane is 20 pixels wider than the content and the dialog 40 wider, and the
        // dialog is 590 high against the pane's 570.
        scrollPane.setPreferredSize(new Dimension(AppState.screenLayout.tallWidth+20, 570 ));
        scrollPane.addFocusListener(new ScrollResetFocusListener(this));
        
        menuBar.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
        menuBar.add(reportToolBar);
        setTitle(AppState.titlePrefix + "  Final Grade Report");
        setJMenuBar(menuBar);
        setSize(new Dimension(AppState.screenLayout.tallWidth+40, 590));
        getContentPane().add(scrollPane);
      }

    /**
     * Lays out eight label pairs in six rows. Rows 0 and 1 are centered and each hold two pairs
     * with a blank spacer label between them; rows 2 to 5 hold one schedule pair each, left
     * aligned. The value labels are stored in the valueLabels field so updateInfo can set them
     * later, which means infoLabelText, infoLabels and valueLabels must all stay eight long.
     */
    private TitledEtchedPanel createScheduleBox()
      {
        TitledEtchedPanel scheduleBox = new TitledEtchedPanel("Student Schedule", 
                                                              TitledBorder.CENTER, 
                                                              TitledBorder.DEFAULT_POSITION, 
                                                              AppConstants.boldArial15,
                                                              AppConstants.blackColor);
        JPanel[] rowPanels = new JPanel[6];
        JLabel[] infoLabels = new JLabel[8];
        String[] infoLabelText = {"Schedule Name: ", "Time Zone: ",
                                  "Start Date: ", "End Date: ", "Schedule 1: ",
                                  "Schedule 2: ", "Schedule 3: ", "Schedule 4: "};
        scheduleBox.setOpaque(false);
        scheduleBox.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        scheduleBox.setPreferredSize(new Dimension(550, 150));

        for (int i = 0; i < infoLabels.length; i++)
          {
            infoLabels[i] = new JLabel(infoLabelText[i]);
            infoLabels[i].setFont(AppConstants.boldArial12);
            valueLabels[i] = new JLabel();
            valueLabels[i].setFont(AppConstants.plainArial12);
          }

        for (int i = 0; i < rowPanels.length; i++)
          {
            rowPanels[i] = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
            rowPanels[i].setPreferredSize(new Dimension(540, 20));
            rowPanels[i].setOpaque(false);
            scheduleBox.add(rowPanels[i]);
          }

        rowPanels[0].setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));
        rowPanels[1].setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        rowPanels[0].add(infoLabels[0]);
        rowPanels[0].add(valueLabels[0]);
        rowPanels[0].add(new JLabel("              "));
        rowPanels[0].add(infoLabels[1]);
        rowPanels[0].add(valueLabels[1]);

        rowPanels[1].add(infoLabels[2]);
        rowPanels[1].add(valueLabels[2]);
        rowPanels[1].add(new JLabel("              "));
        rowPanels[1].add(infoLabels[3]);
        rowPanels[1].add(valueLabels[3]);

        rowPanels[2].add(infoLabels[4]);
        rowPanels[2].add(valueLabels[4]);

        rowPanels[3].add(infoLabels[5]);
        rowPanels[3].add(valueLabels[5]);

        rowPanels[4].add(infoLabels[6]);
        rowPanels[4].add(valueLabels[6]);

        rowPanels[5].add(infoLabels[7]);
        rowPanels[5].add(valueLabels[7]);

        return scheduleBox;
      }


    /**
     * Pushes the student file and final grade to the toolbar and to each panel, with each panel
     * taking the profile from studentFile.getProfile(). The guarded panels are only touched when
     * the same flags that created them are set.
     */
    public final void updateInfo(StudentFile studentFile, StudentScoreSummary finalGrade)
      {
        reportToolBar.setStudentFile(studentFile);
        reportToolBar.setFinalGrade(finalGrade);

        summaryPanel.updateInfo(studentFile, finalGrade);
        errorsAllowedPanel.updateInfo(studentFile.getProfile());
        if (!AppState.appProperties.getTKM())
            blockCorrectionPanel.updateInfo(studentFile.getProfile());
        if (AppState.appProperties.getKBM() || AppState.appProperties.getSBM())
            timingWeightsPanel.updateInfo(studentFile.getProfile());

        gradingScalePanel.updateInfo(studentFile.getProfile());
        scorePanel.updateInfo(studentFile.getProfile(), finalGrade);

        // Indexes 0 to 3 hold the schedule name, time zone, start date and end date, and 4 to 7
        // take schedules 0 to 3 from finalGrade.
        valueLabels[0].setText(finalGrade.getScheduleName());
        valueLabels[1].setText(finalGrade.getTimeZone());
        valueLabels[2].setText(finalGrade.getStartDate());
        valueLabels[3].setText(finalGrade.getEndDate());
        valueLabels[4].setText(finalGrade.getSchedule(0));
        valueLabels[5].setText(finalGrade.getSchedule(1));
        valueLabels[6].setText(finalGrade.getSchedule(2));
        valueLabels[7].setText(finalGrade.getSchedule(3));
      }
  }
