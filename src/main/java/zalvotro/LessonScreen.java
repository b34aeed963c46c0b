/*
 * Runs one typing-lesson screen: it builds the header, instruction, score and timer panels, loads
 * a lesson line's settings into them, times an attempt and scores it when the timing ends. A
 * screen is set up once through starterUp, and after that updateInfo loads each line: it sets the
 * error limit and expected text, fills the labels and instruction HTML, resets the display and
 * loads best scores. checkTimer starts a once-per-second task on the shared java.util.Timer at the
 * first keystroke. timingEnded builds currentScore, saves it or highlights the failed rule, and
 * resetLessonScreen clears everything for another try. Subclasses supply the layout, the widths
 * and heights, and the display hooks.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.ScoreObject;
import dalbevik.value.StudentFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Doubles as the slider's ChangeListener through stateChanged. Every constructor calls starterUp,
 * so the subclass's abstract constructPanel runs inside the superclass constructor, before the
 * subclass's own field initialisers have run.
 */
public abstract class LessonScreen extends JPanel implements ChangeListener {

    public AppState app;
    public StudentFile studentFile;

    /**
     * Built anew by setScoreObjectValues for each scored attempt and dropped by resetLessonScreen.
     */
    private TypingErrorChecker errorCounter;

    public JButton reachButton;
    public JButton maximizeButton;

    public BlackoutTypingPane exercisePane;

    //scoring variables
    public ScoreObject currentScore;
    /**
     * Placeholder scores for this lesson and line, one per best-score slot, handed to the labels
     * when they are created; getBestScores later gives the labels the stored scores instead.
     */
    private ScoreObject[] bestScoreObjects;
    private ScoreLabel[] bestScoreLabels;

    //lesson data
    public LessonObj lesson;
    public LineObj line;
    private int panelGap = 3;
    /**
     * Set by setVariableValues from the grading scale or the profile goal, and written into the
     * "goalScore" slot of the instructions.
     */
    private int goalScore;

    /**
     * Set by setTimingData from the profile for this line's timing index. It is shown in the
     * instructions and also decides the length of the highlighted "Errors Allowed" text.
     */
    public int errorsAllowed;
    /**
     * Copied into each score by setScoreObjectValues and set back to zero by resetScoreObject.
     */
    public int correctionCount;
    /**
     * Set back to null by resetLessonScreen for every new attempt.
     */
    public int[] blockRange = null;

    public int exercisePaneHeight;
    public int lessonPanelHeight;

    private JPanel headerPanel;
    public String instructionsHtml;
    private String lineHelp;
    
    // strings used in displaying scores
    private String lineData;    
    private String scoreUnit;
    private String errorUnit;

    // variables to determine window configuration
    public boolean blockTimingView = false;
    public boolean blockCorrection = false;

    /**
     * True until an effort has been recorded for the current attempt; checkToSaveEffort clears it
     * and resetLessonScreen sets it again, so each attempt records at most one effort.
     */
    private boolean saveEffortPending = true;

    //ui variables
    public JPanel flowPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
    //labels and panels for the top row of score information
    private Font labelFont = AppConstants.plainArial14;

    private JLabel nameCaption = new JLabel("Name:");
    public JLabel nameValue = new JLabel();
    private JLabel idCaption = new JLabel(" ID#:");
    public JLabel idValue = new JLabel();

    private JLabel dateCaption = new JLabel(" Date:");
    public JLabel dateValue = new JLabel();
    public JLabel timeValue = new JLabel();

    private JLabel lessonCaption = new JLabel("Lesson #:");
    public JLabel lessonValue = new JLabel();

    //labels and panels for the timing information
    private JLabel exerciseCaption = new JLabel(AppConstants.lineLabelPrefix);
    public JLabel exerciseValue = new JLabel();
    private JLabel timingLengthCaption = new JLabel("Timing Length:");
    public JLabel timingLengthValue = new JLabel();

    //score display panels
    private JLabel timingScoreCaption = new JLabel("Timing Score: ");
    private JLabel scoreValue = new JLabel();
    private JLabel errorCountValue = new JLabel();

    private JLabel bestScoresCaption;
    private JLabel lineHelpLabel;

    public JTextPane instructionsPane = new JTextPane();
    private Style alertStyle;
    private Style baseStyle;
    private StyledDocument styledDoc;

    //score display area
    private JPanel timingScorePanel = new JPanel();

    public JPanel takeAgainPanel = new JPanel();
    public TimerButton timerButton;

    public JSlider fontSlider;

    public JTabbedPane tabPane = null;
    //timing information and variables
    public CountdownTask timingTask;
    private KeyPressTrigger keyListener;

    //the timer variable is passed to us to do all the time management
    private Timer timer;
    
    private ReportToolBar printPanel;
    
    /**
     * Set by setVariableValues and passed to the exercise pane.
     */
    private boolean scrollBlocked;
    private SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
    /**
     * Preferred height in pixels of every one-line info row built below.
     */
    private int rowHeight = 16;
    public int blockSpacing = 5;
    
    public abstract void setPaneHeights();

    /**
     * Only this constructor sets tabPane. Screens built with the other constructors keep it null,
     * so timingEnded never shows the take-again panel for them.
     */
    public LessonScreen(AppState app, Timer timer, StudentFile studentFile, JTabbedPane tabPane, LessonObj lesson, LineObj line) {

        this.app = app;
        this.timer = timer;
        this.studentFile = studentFile;
        this.tabPane = tabPane;

        this.lesson = lesson;
        this.line = line;

        starterUp();
    }

    public LessonScreen(AppState app, Timer timer, StudentFile studentFile, LessonObj lesson, LineObj line) {
        this.app = app;
        this.timer = timer;
        this.studentFile = studentFile;

        this.lesson = lesson;
        this.line = line;

        starterUp();
    }

    /**
     * Used when no line is given: an empty LineObj stands in for the line, so the best-score setup
     * in initVariables still has a line number to read.
     */
    public LessonScreen(AppState app, Timer timer, StudentFile studentFile, LessonObj lesson) {
        this.app = app;
        this.timer = timer;
        this.studentFile = studentFile;

        this.lesson = lesson;
        this.line = new LineObj();

        starterUp();
    }

    /**
     * Loads a new line into an already-built screen. setTimingData must come first, because
     * setVariableValues writes the errorsAllowed value it sets into the instruction HTML;
     * setPaneHeights runs last so the subclass can size its panes for the line just loaded.
     */
    public void updateInfo(LessonObj lesson, LineObj line) {
        this.lesson = lesson;
        this.line = line;
        setTimingData(line);
        setVariableValues(lesson, line);
        resetDisplay();
        getBestScores();
        // Buttons are adjusted only when screen based; otherwise they keep their previous state.
        // Outside TKM the reach button works only for lines with a reach to show, and
        // maximizeButton only for lines of 60 seconds or more.
        if (AppState.screenBased) {
        	// Under TKM the reach button and the keyboard panel size are left as they were.
        	if(reachButton != null && !AppState.appProperties.getTKM()) {
        		setKeyboardPanelSize(line.getRowsToShow());
	    		if (line.getReachToShow() == 0) {
	    			reachButton.setEnabled(false);
	    		} else {
	    			reachButton.setEnabled(true);
	    		}
	    	}
        	if (maximizeButton != null) {
    			if(line.getLineSeconds() >= 60){
    				maximizeButton.setEnabled(true);
    			} 
    			else {
    				maximizeButton.setEnabled(false);
    			}
        	}
    	}
        setPaneHeights();
    }

     /**
      * headerPanel is created only by getHeaderPanel, so the subclass must have built the header
      * before calling this.
      */
     public void setInfoPanelsVisible(boolean value){
       headerPanel.setVisible(value);
       instructionsPane.setVisible(value);
    	if (reachButton != null) {
    		reachButton.setVisible(value);
    	}
    }

    /**
     * Fixed at 35 pixels, which leaves room for the two rowHeight (16 px) rows that getHeaderPanel
     * stacks.
     */
    public int getHeaderPanelH(){return 35;}
    
    /**
     * Fills lineData, the expected text that typed input is later checked against, along with
     * errorsAllowed and the help label for the given line.
     */
    public void setTimingData (LineObj lineObj) {

        lineData = LessonUtil.formatLessonText(studentFile.getProfile(), lesson, lineObj.getLineData(), false);
        errorsAllowed = studentFile.getProfile().getErrorsAllowed(LessonUtil.getTimingIndex(lineObj));
        lineHelp = lineObj.getLineHelp();
        // An empty help text gets no arrow marker, so the label is cleared.
        if (lineHelp.length() > 0) {
            lineHelp = " \u25BA " + lineHelp;
        }
        lineHelpLabel.setText(lineHelp);

        // Reduce font size of line help if it doesn't fit in window
        if (lineHelp.length() > 72) {
            lineHelpLabel.setFont(AppConstants.plainArial12);
        }
        else {
            lineHelpLabel.setFont(AppConstants.plainArial14);
        }
    }

    /**
     * initVariables must run before constructPanel. It creates timerButton, lineHelpLabel and the
     * best-score labels that panel builders such as getTimerButtonPanel, timingDataPanel and
     * getBestScoresPanel add to the layout. The score panel is hidden until timingEnded shows it.
     */
    public void starterUp() {        
        AppState.reportSelection.refresh();
        initVariables();	
        constructPanel();
        timingScorePanel.setVisible(false);
    }

    /**
     * Sizes both best-score arrays from AppProperties.getNumBestScores and builds one ScoreLabel
     * per slot, giving each its slot index. Because it reads lesson and line, every constructor
     * assigns those before starterUp runs.
     */
    public void initVariables() {
        bestScoresCaption = new JLabel("Best Scores: ");

        bestScoreLabels = new ScoreLabel[AppProperties.getNumBestScores()];
        bestScoreObjects = new ScoreObject[AppProperties.getNumBestScores()];

        for (int i = 0; i < bestScoreLabels.length; i++) {
            bestScoreObjects[i] = new ScoreObject(lesson.getLessonNumber(), line.getLineNumber(), lesson.getType(), lesson.getAppId());
            bestScoreLabels[i] =
                    new ScoreLabel(studentFile.getStudent(), studentFile.getProfile(), bestScoreObjects[i], lesson, line, i);
        }
        // TKM scores are labelled as accuracy and KSPH; all other modes use errors and WPM. The
        // labels are appended in timingEnded.
        if (AppState.appProperties.getTKM()) {
        	errorUnit = " Accuracy";
        	scoreUnit = " KSPH";
        } else {
        	errorUnit = " Errors";
        	scoreUnit = " WPM";
        }
        timerButton = new TimerButton();
        lineHelpLabel = new JLabel();
        lineHelpLabel.setForeground(Color.blue);
    }

    /**
     * Needs alertStyle and baseStyle to exist, so it is only called from getInstructionsPane after
     * addStyle has created them.
     */
    public void initStyles() {
        // bad score text
        StyleConstants.setForeground(alertStyle, Color.red);
        StyleConstants.setBold(alertStyle, true);
        StyleConstants.setFontSize(alertStyle, 14);
        StyleConstants.setFontFamily(alertStyle, "Arial");
        
        StyleConstants.setForeground(baseStyle, Color.black);
        StyleConstants.setBold(baseStyle, true);
        StyleConstants.setFontSize(baseStyle, 14);
        StyleConstants.setFontFamily(baseStyle, "Arial");
    }

    /**
     * Builds the instruction HTML from a template whose lowercase words errors, minScore, scoreReq
     * and goalScore are placeholders filled in further down. It also sets the block and scroll
     * flags on exercisePane, which exists only after getExercisePane has run.
     */
    public void setVariableValues(LessonObj lessonObj, LineObj lineObj) {
        int timingIndex = LessonUtil.getTimingIndex(lineObj);
    	
        instructionsHtml = "<html><body>" +
                "<table width=" + getPanelWidth() + " border=0 cellpadding=1><tr>" +
                "<td width=195><div align=center><font face=Arial><b>Errors Allowed: </b>errors" +
                "</font></div></td>" +
                "<td width=195><div align=center><font face=Arial><b>Minimum WPM:</b> minScore " +
                "</font></div></td>" +
                "<td width=210><div align=center><font face=Arial><b>Scores Required:</b> scoreReq " +
                "</font></div></td></tr>" +
                "<tr><td colspan=3><font face=Arial>Scores not meeting the 'Errors Allowed' &amp; 'Minimum WPM' will not be saved. Your goal should be at least goalScore WPM or more. You need <b>scoreReq</b> score(s) of <b>minScore+ WPM</b> saved for each line in this lesson to be considered complete. If desired, click the printer icon to print the completed timing. " +
                "</font></td></tr></table>" +
                "</body></html>";

        // A negative timing index means the profile has no per-timing settings for this line, so
        // correction and view blocking are both turned off.
        if (timingIndex >= 0) {
            blockCorrection = studentFile.getProfile().getBlockCorrection(timingIndex);
            blockTimingView = studentFile.getProfile().getBlockView(timingIndex);
        } else {
            blockCorrection = false;
            blockTimingView = false;
        }
        // Scrolling is blocked for timings under a minute and for free form lessons.
        if ((lineObj.getLineSeconds() < 60) || lessonObj.getIsFreeForm()){
            scrollBlocked = true;
        }
        else {
            scrollBlocked = false;
         }
         exercisePane.setBlockCorrection(blockCorrection);
         exercisePane.setBlockTimingView(blockTimingView);
         exercisePane.setBlockScroll(scrollBlocked);

        nameValue.setText(studentFile.getStudent().getName());
        // The ID field shows the student's password masked with asterisks rather than in plain
        // text.
        idValue.setText(LessonUtil.maskWithAsterisks(studentFile.getStudent().getPasswd(), '*'));
        dateValue.setText(LessonUtil.currentDateString());
        timeValue.setText(LessonUtil.currentTimeString());
        lessonValue.setText(lessonObj.getLongLessonName());

        timingLengthValue.setText(LessonUtil.formatTimeLimit(lineObj.getLineSeconds()));
        // Line numbers start at zero internally and are shown starting at one.
        exerciseValue.setText(String.valueOf(lineObj.getLineNumber() + 1));

        // Outside KBK the goal is the first step of the profile's grading scale; under KBK it is
        // the profile goal, and recordScore compares against that same goal when deciding on a
        // reward.
        if (!AppState.appProperties.getKBK()){
            goalScore = studentFile.getProfile().getGradingScale(0);
        } 
        else {
            goalScore = studentFile.getProfile().getGoal();
        }
        // String.replace is case-sensitive, so replacing "errors" leaves the capitalised "Errors
        // Allowed" labels unchanged.
        instructionsHtml = instructionsHtml.replace("goalScore", String.valueOf(goalScore));
        instructionsHtml = instructionsHtml.replace("errors", String.valueOf(errorsAllowed));
        instructionsHtml = instructionsHtml.replace("minScore", String.valueOf(studentFile.getProfile().getMinScore()));
        instructionsHtml = instructionsHtml.replace("scoreReq", String.valueOf(studentFile.getProfile().getScoreRequirement()));
        instructionsPane.setText(instructionsHtml);

        for (int i = 0; i < bestScoreLabels.length; i++) {
            bestScoreLabels[i].setLessonObj(lessonObj);
            bestScoreLabels[i].setLineObj(lineObj);
        }
        timerButton.setTimingLength(lineObj.getLineSeconds());
    }

    /**
     * The slider starts at the user's saved font size and reports moves to this screen's
     * stateChanged. It is not focusable, so clicking it does not take keyboard focus away.
     */
    public JPanel getFontSliderPanel(int min, int max){
        JPanel uiPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        JPanel sliderPanel = new JPanel(new BorderLayout(0, 0));
        JLabel topLabel = new JLabel("Adjust Font");

        fontSlider = new JSlider(min, max, AppState.userProperties.getFontSize());
        sliderPanel.setPreferredSize(new Dimension(150, 35));
        
        topLabel.setFont(AppConstants.plainArial12);
        topLabel.setForeground(AppConstants.blackColor);
        topLabel.setHorizontalAlignment(SwingConstants.CENTER);
        
        sliderPanel.add(topLabel, BorderLayout.NORTH);
        sliderPanel.add(fontSlider, BorderLayout.CENTER);

        fontSlider.setFocusable(false);
        fontSlider.setMajorTickSpacing(2);
        fontSlider.setPaintTicks(true);
        fontSlider.addChangeListener(this);
        uiPanel.add(sliderPanel);
        return uiPanel;
    }

    public void stateChanged(ChangeEvent ev){
        // Empty by default; subclasses override
    }
    
    public void moveDisplayTextColor(int blocksFilled, boolean start){
        // Empty by default; subclasses override
    }

    public void resetDisplayTextColor(boolean start) {
        // Empty by default; subclasses override
    }

    //constructs the name panel
    public JPanel namePanel() {
        // The value label is sized to a third of the panel less 50 pixels; for example, a
        // 600-pixel panel gives a 150-pixel name field.
        JPanel uiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, panelGap, 0));

        nameCaption.setFont(labelFont);
        nameCaption.setPreferredSize(new Dimension(42, rowHeight));
        nameValue.setFont(labelFont);
        nameCaption.setForeground(AppConstants.blackColor);
        nameValue.setForeground(AppConstants.blackColor);
        nameValue.setPreferredSize(new Dimension(getPanelWidth()/3 - 50, rowHeight));

        uiPanel.add(nameCaption);
        uiPanel.add(nameValue);

        return uiPanel;
    }

    //constructs id panel
    public JPanel idPanel() {
        JPanel uiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, panelGap, 0));

        idCaption.setFont(labelFont);
        idValue.setFont(labelFont);
        idCaption.setForeground(AppConstants.blackColor);
        idValue.setForeground(AppConstants.blackColor);

        uiPanel.add(idCaption);
        uiPanel.add(idValue);

        return uiPanel;
    }
    
    //constructs name id panel
    public JPanel nameIdLessonPanel() {
        // The caption and value labels are shared fields. Swing removes a component from its old
        // parent when it is added to another, so these labels appear only in the panel built last.
        JPanel uiPanel = new JPanel(new GridLayout(1, 3, 0, 0));
        uiPanel.setPreferredSize(new Dimension(getPanelWidth(), rowHeight));

        uiPanel.add(namePanel());
        uiPanel.add(idPanel());
        uiPanel.add(getLessonPanel());

        return uiPanel;
    }

    // A header with just the date and length
    public JPanel dateTimingExercisePanel() {
        JPanel uiPanel = new JPanel(new GridLayout(1, 3, 0, 0));
        uiPanel.setPreferredSize(new Dimension(getPanelWidth() - 10, rowHeight));
        uiPanel.add(getDateTimePanel());
        uiPanel.add(getTimingLengthPanel());
        uiPanel.add(getExerciseNumberPanel());
        return uiPanel;
    }

    // A line which holds the lesson data only
    public JPanel timingDataPanel() {
        JPanel uiPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        uiPanel.setPreferredSize(new Dimension(getPanelWidth(), rowHeight));
        uiPanel.add(getLessonPanel());
        uiPanel.add(lineHelpLabel);
        return uiPanel;
    }

    /**
     * Stacks two 16-pixel rows: name, date and timing length above, then lesson, exercise number
     * and line help below.
     */
    public JPanel getHeaderPanel(int panelW){
        headerPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        headerPanel.setPreferredSize(new Dimension(panelW, getHeaderPanelH()));
        headerPanel.add(getNameDateLessonPanel());
        headerPanel.add(timingDataPanel());
        return headerPanel;
    }
    
    //constructs a panel header line
    public JPanel getNameDateLessonPanel() {
        JPanel uiPanel = new JPanel(new GridLayout(1, 3, 0, 0));
        uiPanel.setPreferredSize(new Dimension(getPanelWidth(), rowHeight));

        uiPanel.add(namePanel());
        uiPanel.add(getDateTimePanel());
        uiPanel.add(getTimingLengthPanel());
        return uiPanel;
    }
    
    //constructs lesson panel
    public JPanel getLessonPanel() {
        // This panel also contains the exercise-number panel, so "Lesson #: x, Line y" reads as
        // one group.
        JPanel uiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 0));
        JLabel comaLabel = new JLabel(", ");
        comaLabel.setFont(labelFont);
        lessonCaption.setFont(labelFont);
        lessonValue.setFont(labelFont);
        lessonCaption.setForeground(AppConstants.blackColor);
        lessonValue.setForeground(AppConstants.blackColor);
        uiPanel.add(lessonCaption);
        uiPanel.add(lessonValue);
        uiPanel.add(comaLabel);
        uiPanel.add(getExerciseNumberPanel());

        return uiPanel;
    }

    //constructs date & time panel
    public JPanel getDateTimePanel() {
        JPanel uiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, panelGap, 0));

        dateCaption.setFont(labelFont);
        dateValue.setFont(labelFont);
        timeValue.setFont(labelFont);

        dateCaption.setForeground(AppConstants.blackColor);
        dateValue.setForeground(AppConstants.blackColor);
        timeValue.setForeground(AppConstants.blackColor);

        uiPanel.add(dateCaption);
        uiPanel.add(dateValue);
        uiPanel.add(timeValue);

        return uiPanel;
    }

    //constructs the timing length panel
    public JPanel getTimingLengthPanel() {
        JPanel uiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, panelGap, 0));
        timingLengthCaption.setFont(labelFont);
        timingLengthValue.setFont(AppConstants.boldArial14);

        timingLengthCaption.setForeground(AppConstants.blackColor);
        timingLengthValue.setForeground(AppConstants.blackColor);

        uiPanel.add(timingLengthCaption);
        uiPanel.add(timingLengthValue);

        return uiPanel;
    }

    //constructs the exercise number panel
    public JPanel getExerciseNumberPanel() {
        JPanel uiPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, panelGap, 0));
        exerciseCaption.setFont(labelFont);
        exerciseValue.setFont(labelFont);
        exerciseCaption.setForeground(AppConstants.blackColor);
        exerciseValue.setForeground(AppConstants.blackColor);

        uiPanel.add(exerciseCaption);
        uiPanel.add(exerciseValue);

        return uiPanel;
    }

//constructs the timing score panel
    public JPanel getTimingScorePanel() {

        // Clears currentScore and correctionCount while building the panel, so no stale score is
        // shown.
        resetScoreObject();

        timingScorePanel.setLayout(new FlowLayout(FlowLayout.CENTER, panelGap + 5, 0));
        timingScoreCaption.setFont(AppConstants.boldArial15);
        timingScoreCaption.setForeground(AppConstants.blackColor);
        scoreValue.setFont(labelFont);
        scoreValue.setForeground(AppConstants.blackColor);
        errorCountValue.setFont(labelFont);
        errorCountValue.setForeground(AppConstants.blackColor);

        timingScorePanel.add(timingScoreCaption);
        timingScorePanel.add(scoreValue);
        timingScorePanel.add(new JLabel("    "));
        timingScorePanel.add(errorCountValue);
        // Free-form lessons show only the speed, so the error label is taken out again.
        if(lesson.getIsFreeForm()) {
        	timingScorePanel.remove(errorCountValue);
        }
        return timingScorePanel;
    }

    //constructs best scores panel
    public JPanel getBestScoresPanel() {
        JPanel bestScoresPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, panelGap + 5, 0));
        bestScoresCaption.setFont(AppConstants.boldArial15);
        bestScoresCaption.setForeground(AppConstants.blackColor);

        bestScoresPanel.add(bestScoresCaption);
        // Every slot's label is added, even where getBestScores leaves it with no score.
        for (int i = 0; i < bestScoreLabels.length; i++) {
            bestScoresPanel.add(bestScoreLabels[i]);
            bestScoreLabels[i].setFont(labelFont);
            bestScoreLabels[i].setForeground(AppConstants.blackColor);
        }

        return bestScoresPanel;
    }

    /**
     * Also creates the Alert and Base styles and stores the styled document. resetErrorFeedback,
     * showErrorsAllowed and showMinimumScore all rely on these, so this must run before any of
     * them.
     */
    public JTextPane getInstructionsPane() {
        instructionsPane.setPreferredSize(new Dimension(getPanelWidth(), getInstructionsHeight()));
        instructionsPane.setContentType("text/html");
        instructionsPane.setOpaque(false);
        instructionsPane.setMargin(new Insets(2, 2, 2, 2));
        instructionsPane.setEditable(false);
        instructionsPane.setBorder(BorderFactory.createLineBorder(Color.BLUE));
    
        alertStyle = instructionsPane.addStyle("Alert", null);
        baseStyle = instructionsPane.addStyle("Base", null);

        styledDoc = instructionsPane.getStyledDocument();
        
        initStyles();

        return instructionsPane;
    }
    abstract public int getPanelWidth();
    abstract public int getInstructionsHeight();

    public JPanel getTimerButtonPanel() {
        JPanel timerButtonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        timerButton.setFocusable(false);
        
        // Alt+T works the timer button. Clicks go to a LessonSubmitAction that holds this screen.
        timerButton.setMnemonic(KeyEvent.VK_T);
        timerButtonPanel.add(timerButton);
        
        timerButton.addActionListener(new LessonSubmitAction(this));
        return timerButtonPanel;
    }

    //constructs the best scores/timing score panel
    public JPanel bestScoresTimingPanel() {
        JPanel uiPanel = new JPanel(new GridLayout(1, 2, 10, 0));
        uiPanel.setPreferredSize(new Dimension(getPanelWidth(), rowHeight + 2));

        uiPanel.add(getTimingScorePanel());
        uiPanel.add(getBestScoresPanel());

        return uiPanel;
    }

    /**
     * Focus and font handling are deferred to the Swing event thread through invokeLater, after
     * any pending events have run.
     */
    public void setFocus() {
        SwingUtilities.invokeLater(new ApplyFontSizeTask(this));
    }

    /**
     * Fills and returns the shared takeAgainPanel field: Yes goes to ResetLessonAction and No goes
     * to TakeAgainAction, both holding this screen. The panel starts hidden.
     */
    public JPanel takeAgainPanel() {
        takeAgainPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));
        takeAgainPanel.setVisible(false);

        JLabel questionLabel = new JLabel("Do you want to take this timing again?");
        JButton yesButton = new JButton("Yes");
        JButton noButton = new JButton("No");

        yesButton.setDefaultCapable(false);
        noButton.setDefaultCapable(false);

        yesButton.setMnemonic(KeyEvent.VK_Y);
        noButton.setMnemonic(KeyEvent.VK_N);

        questionLabel.setForeground(AppConstants.blackColor);
        questionLabel.setFont(AppConstants.defaultFont);

        yesButton.setForeground(AppConstants.blackColor);
        yesButton.setFont(AppConstants.defaultFont);

        noButton.setForeground(AppConstants.blackColor);
        noButton.setFont(AppConstants.defaultFont);

        yesButton.addActionListener(new ResetLessonAction(this));
        noButton.addActionListener(new TakeAgainAction(this));

        // Width follows screenLayout.contentWidth, and the panel stays hidden until a timing ends.
        takeAgainPanel.setPreferredSize(new Dimension(AppState.screenLayout.contentWidth, 28));

        takeAgainPanel.add(questionLabel);
        takeAgainPanel.add(yesButton);
        takeAgainPanel.add(noButton);

        return takeAgainPanel;
    }

    //gets the best scores from the student current score file
    public void getBestScores() {
    	
        // Free-form lessons have no best scores, so the labels keep whatever they held before.
        if (lesson.getIsFreeForm()) {
            return;
        }

        // No best scores for TKM introductions.
    	if (AppState.appProperties.getTKM() && lesson.getIsIntroduction()) {
    		return;
    	}

        // PR lessons keep a single stored score, so only the first label is filled, from score
        // slot 0.
        if (lesson.getType() == ScoreObject.PR) {
            bestScoreLabels[0].setScoreObject(studentFile.getScoreFile().
                    getLineScoreObject(lesson.getLessonNumber(), line.getLineNumber(), 0, lesson.getType()));
            bestScoreLabels[0].setText();
        } else {
            ScoreObject[] scoreObject = studentFile.getScoreFile().
                    getLineScoreObjects(lesson.getLessonNumber(), line.getLineNumber(), lesson.getType());
            for (int i = 0; i < bestScoreLabels.length; i++) {
                // When fewer scores are stored than there are labels, or the array is null, the
                // lookup throws and the label gets a null score instead. For example, with three
                // labels and two stored scores the third label is set to null.
                try {
                    bestScoreLabels[i].setScoreObject(scoreObject[i]);
                } catch (Exception e) {
                    bestScoreLabels[i].setScoreObject(null);
                }
                bestScoreLabels[i].setText();
            }
        }
    }

    /**
     * Starts the timing task on the first call for a timed line and
     * attaches the key trigger to the given component.
     *
     * @param source component that receives the key trigger
     */
    public void checkTimer(JComponent source) {
        // Only the first call for a timed line creates the task. It runs at once and then every
        // 1000 ms, and later calls reuse it until resetLessonScreen clears it. Lines with zero or
        // negative seconds are never timed.
        if (timingTask == null && line.getLineSeconds() > 0) {
            timingTask = new TimedLessonTask(this, app, timerButton, line.getLineSeconds());
            keyListener = new KeyPressTrigger(timingTask);
            timer.scheduleAtFixedRate(timingTask, 0, 1000);
            if (blockTimingView){
                exercisePane.blockTimingView();
            }
        }
        // A trigger left on the component by an earlier call or attempt is taken off first, so it
        // holds at most the current one.
        for (KeyListener trigger : source.getKeyListeners()) {
            if (trigger instanceof KeyPressTrigger) {
                source.removeKeyListener(trigger);
            }
        }
        // keyListener stays null when no task was ever made, so an untimed line gets no trigger at
        // all.
        if (keyListener != null){
            source.addKeyListener(keyListener);
        }
    }
    
    public void setDisplay(){
        // Override
    }

    /**
     * Clears the score so that checkToSaveEffort rebuilds it from the current text.
     */
    public void resetScoreObject() {
        currentScore = null;
        correctionCount = 0;
        return;
    }

    public abstract void resetDisplay();

    public void stopKeyFlashing(){
        // Override
    }

    /**
     * Returns the screen to its pre-attempt state. The running task is stopped and cancelled and
     * both it and keyListener are set to null, so the next checkTimer call starts a fresh task and
     * attaches a fresh trigger.
     */
    public void resetLessonScreen() {
        unblockLessonArea();
        timerButton.setTimingLength(line.getLineSeconds());
        resetScoreObject();
        resetTimingArea();
        if (timingTask != null) {
            timingTask.stopTimer();
            timingTask.cancel();
            timingTask = null;
            keyListener = null;
        }
        blockRange = null;
        errorCounter = null;
        saveEffortPending = true;
        stopKeyFlashing();
        // Free-form lessons skip the display reset, and introductions skip the instruction
        // highlighting reset.
        if(lesson.getIsFreeForm() == false) {
            resetDisplay();
        }
        timingScorePanel.setVisible(false);
        timerButton.setButtonText();
        takeAgainPanel.setVisible(false);
        if (lesson.getIsIntroduction() == false ) {
            resetErrorFeedback();
        }
    }

    /**
     * For example, if this runs before timingEnded, it records an effort from the current text,
     * and the call inside timingEnded then does nothing because the flag is already cleared.
     */
    public void checkToSaveEffort(){
        // Saves an effort score once per attempt, except for free form,
        // PR and introduction lessons.
        if (saveEffortPending && lesson.getIsFreeForm() == false && 
        		lesson.getType() != ScoreObject.PR && lesson.getIsIntroduction() == false) { 
        
            // When no score exists yet, one is built from the current typed text before the effort
            // is recorded.
            if (currentScore == null) {
                setScoreObjectValues();
        	}
        	LessonUtil.recordTypingEffort(studentFile, currentScore, timerButton.getTimeUsed());
        	saveEffortPending = false;
        }
    }
    
    
    /**
     * Needs currentScore to be non-null; only setScoreObjectValues calls it, right after creating
     * the score.
     */
    public void setScoreDate() {
        // Use the student's current date when hide on close is set
        if (AppState.hideOnClose && studentFile.getStudent().getCurrentDate() != null)
            currentScore.setScoreDate(studentFile.getStudent().getCurrentDate());
        //  This is a safety in case getCurrentDate is null
        else
            currentScore.setScoreDate(new Date());
        
    }

    /**
     * Speed comes from the count of all characters in the typing area and the time the timer
     * button has used. Errors come from a new TypingErrorChecker comparing that text with
     * lineData, and the score code always starts at 0.
     */
    public void setScoreObjectValues() {
        int totalTypedChars = exercisePane.textArea.getText().length();
        currentScore = new ScoreObject(lesson.getLessonNumber(), line.getLineNumber(), lesson.getType(), lesson.getAppId());
    
        currentScore.setScore(LessonUtil.calculateWordsPerMinute(totalTypedChars,  timerButton.getTimeUsed()));
        errorCounter = new TypingErrorChecker(this, exercisePane.textArea, lineData, false);
        currentScore.setErrorCount(errorCounter.errorCount);
        currentScore.setCorrectionCount(correctionCount);
        currentScore.setScoreCode(0);
        setScoreDate();
    }

    /**
     * Flow at the end of a timing: rebuild the score, lock the typing area, then take one of three
     * paths. Timed lessons save effort and score. PR lessons get a percentage. Free-form non-PR
     * lessons show only the raw speed number.
     */
    public void timingEnded() {

        unblockLessonArea();

        // refresh the current score object to
        // make sure we've got the most accurate data
        setScoreObjectValues();
        
        // Locked here so nothing is typed after scoring; resetTimingArea makes the area editable
        // again.
        exercisePane.textArea.setEditable(false);
        scoreValue.setText(String.valueOf(currentScore.getScore()));
        if (lesson.getIsFreeForm() == false  && lesson.getType() != ScoreObject.PR) {
            checkToSaveEffort();
            errorCountValue.setText(currentScore.getErrorCountString() + errorUnit);
            recordScore();
            if (tabPane != null) {
                takeAgainPanel.setVisible(true);
            }
            scoreValue.setText(currentScore.getScore() + scoreUnit);
        } else if (lesson.getType() == ScoreObject.PR) {
            new LessonTextParser(this, exercisePane.textArea, lineData);
            int n = 100 -  currentScore.getErrorCount() * 10;
            if (n > 0) { 
                currentScore.setScore(n); 
            } else { 
                currentScore.setScore(0); 
            }
            scoreValue.setText(currentScore.getScore() + "%");
            //only set the score if there isn't one already
            if (studentFile.getScoreFile().getLineScoreObject(lesson.getLessonNumber(), line.getLineNumber(), 0, lesson.getType()).
                	getScore() <= 0)
                studentFile.getScoreFile().saveScoreObject(currentScore);
            studentFile.getStudent().setNewWorkDone(true);
        }
        
        // The best scores are reloaded so that a score saved just now appears straight away.
        getBestScores();
        timingScorePanel.setVisible(true);
    }

    /**
     * timingEnded reaches this only for timed lessons that are not free form and not PR, so the
     * early return does not fire on that path.
     */
    public void recordScore() {
        if (lesson.getType() == ScoreObject.PR && lesson.getIsFreeForm() == true){ 
            return;
        }

        // A non-negative code means the score meets the requirements and is saved.
        int errorCode = LessonUtil.getScoreErrorCode(currentScore, studentFile.getProfile(), line);
        // After a save, lesson completion is recomputed and the lesson frame's tabs are refreshed
        // when a frame exists. Under KBK, a score at or above the profile goal also shows a
        // reward; any exception from that is printed and does not stop the save.
        if (errorCode >= 0) {
        	studentFile.getScoreFile().saveScoreObject(currentScore);
            TypingErrorChecker.updateLessonComplete(studentFile, studentFile.getProfile(), lesson);
            if (app.lessonFrame != null) {
                app.lessonFrame.checkTabs();
            }
            if (AppState.appProperties.getKBK()) {
                if (currentScore.getScore() >= studentFile.getProfile().getGoal()) {
                    try {
                        app.lessonFrame.showReward();
                    } catch (Exception e) {
                        System.out.println("LessonScreen.recordScore showReward error: " + e);
                    }
                }
            }
        } 
        else if (errorCode == AppConstants.tooManyErrorsCode || errorCode == AppConstants.lowAccuracyCode) {
            showErrorsAllowed();
        } 
        else if (errorCode == AppConstants.belowMinimumCode) {
            showMinimumScore();
        }
    }
    
    /**
     * Puts the base style back on both highlighted ranges and sets both score labels to black.
     * Free-form lessons return early because they never get these highlights.
     */
    public void resetErrorFeedback(){
    	if (lesson.getIsFreeForm() == true) {
    		return;
    	}
        int position[] = getErrorsAllowedPosition();
        styledDoc.setCharacterAttributes(position[0], position[1], baseStyle, true);
        position = getMinScorePosition();
        styledDoc.setCharacterAttributes(position[0], position[1], baseStyle, true);
        errorCountValue.setForeground(Color.black);
        scoreValue.setForeground(Color.black);

    }

    public void showErrorsAllowed(){
        int position[] = getErrorsAllowedPosition();
        errorCountValue.setForeground(Color.red);
        styledDoc.setCharacterAttributes(
                position[0],
                position[1], instructionsPane.getStyle("Alert"), true);
    }

    public void showMinimumScore() {
        int position[] = getMinScorePosition();
        scoreValue.setForeground(Color.red);
        styledDoc.setCharacterAttributes(position[0], position[1], instructionsPane.getStyle("Alert"), true);
        
    }

    /**
     * Returns the start offset and length of the "Errors Allowed: n" text in the rendered
     * instructions. The label with its space is 16 characters, plus one digit. For example,
     * errorsAllowed 5 gives (1, 17) and errorsAllowed 12 gives (1, 18).
     */
    public int[] getErrorsAllowedPosition() {
        // start offset and length of the "Errors Allowed" text
        int position[] = new int[2];
        position[0] = 1;
        position[1] = 17; //Errors Allowed:
        if(errorsAllowed >= 10) {
        	position[1] = position[1] + 1;
        }
        return position;
    }

    /**
     * The Minimum WPM text begins one character after the errors range ends, and is 15 characters
     * plus the digits of the minimum score. For example, errorsAllowed 5 and minScore 25 give (18,
     * 17).
     */
    public int[] getMinScorePosition() {
        int position[] = getErrorsAllowedPosition();
        position[0] = position[1] + 1;
        position[1] = 15 + String.valueOf(studentFile.getProfile().getMinScore()).length();
        return position;
    }

    /**
     * Clears and unlocks the typing area, then asks for focus so the student can start typing
     * straight away.
     */
    public void resetTimingArea() {
        exercisePane.textArea.setEditable(true);
        exercisePane.textArea.setText("");
        exercisePane.textArea.requestFocus();
    }

    public void unblockLessonArea() {
        if (blockTimingView) {
            exercisePane.unblockTimingView();   
        }
    }

    /**
     * The timer button and font slider appear on every screen; the print toolbar is added only for
     * free-form lessons, and the slider runs from 14 to 44.
     */
    public JPanel timerFontPanel() {
        JPanel uiPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        uiPanel.setPreferredSize(new Dimension(getPanelWidth(), 45));
        uiPanel.add(getTimerButtonPanel());
        uiPanel.setOpaque(false);
        if(lesson.getIsFreeForm()) {
	        printPanel = new ReportToolBar();
	        printPanel.setStudentFile(studentFile);
	        printPanel.setPrintButtonText("Print Result");	           
	    	printPanel.setLessonScreen(this);
	    	uiPanel.add(printPanel);
        }
        uiPanel.add(getFontSliderPanel(14, 44));
        return uiPanel;
    }

    /**
     * Each call replaces exercisePane with a new pane, and every later call on exercisePane uses
     * that new pane.
     */
    public BlackoutTypingPane getExercisePane(){
        exercisePane = new BlackoutTypingPane(app,this);
        return exercisePane;
    }

    public JTextPane getHelpArea(){
        return null;
    }

    public void setKeyboardPanelSize(int rows) {
        // Override
    }

    public void resizeMe(){
        // Override
    }

    public abstract void scrollMe();
    public void addNextTab(boolean on){
        // Override
    }
    public abstract void constructPanel();

    public JButton getMaximizeButton(){    	
    	return null;
    }
    
}
