/*
 * Builds an eleven-tab typing introduction: instruction pages, a keyboard picture, three typing
 * drills, a timed practice screen supplied by a subclass, a progress report and closing text. The
 * constructor sets shared state and styles, then builds every tab at once, so all panels exist
 * before any tab is shown. stateChanged reacts to tab switches by comparing the selected component
 * with the stored step 4, 5, 6, 8 and 9 panels. Drill tabs focus their first typing area, step 8
 * focuses the practice text area, and step 9 refreshes the progress report. Each drill area gets a
 * TypingChallengeKeyListener built from the tab's expected lines and its array of areas.
 */
package zalvotro;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;
import dalbevik.value.StudentFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.Timer;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

/**
 * Introductory tabs--home row position, and first exercises on the home row
 * keys and the Enter key.
 */
public abstract class IntroTabbedPane extends JTabbedPane implements ChangeListener{
    /**
     * Read only by addTabs, which passes it to step8Panel and on to the subclass's
     * getPracticeScreen.
     */
    private AppState app;
    /**
     * Public because ProgressFocusListener reads it, along with progressReport, when the step 9
     * panel gains focus.
     */
    public StudentFile studentFile;
    /**
     * Assigned in step8Panel and handed to setStep8Focus each time Step 8 is selected.
     */
    public LessonScreen practiceScreen;

    /**
     * Created in step9Panel and kept so that stateChanged and ProgressFocusListener can call
     * updateInfo on it later.
     */
    ProgressReportDialog progressReport;
    /**
     * One kit serves the step 1 pane. setupStyles adds rules to its style sheet, which Swing
     * shares among HTMLEditorKit instances by default, so the rules also reach other HTML panes in
     * the application.
     */
    private HTMLEditorKit htmlKit = new HTMLEditorKit();
    /**
     * Made from htmlKit after the rules are added, so the step 1 pane renders with those classes.
     */
    private Document styleDocument;
    
    /**
     * Fixed-width font for the sample and typing lines, so each typed character sits under its
     * sample character.
     */
    private Font monoFont = new Font("Monospaced", Font.PLAIN, 16);
    private Font labelFont = new Font( "LucidaSans",Font.PLAIN,14);
    /**
     * Each of these arrays is replaced on every call of its panel method. stateChanged focuses
     * element 0, so each array needs at least one area before a tab switch.
     */
    private JTextArea[] step4Areas;
    private JTextArea[] step5Areas;
    private JTextArea[] step6Areas;
    /**
     * Kept so that stateChanged can recognise the selected tab by reference. The other tabs need
     * no reaction and are not stored.
     */
    private JPanel step4Tab;
    private JPanel step5Tab;
    private JPanel step6Tab;
    private JPanel step8Tab;
    private JPanel step9Tab;
    

    /**
     * A daemon timer, so its thread does not by itself keep the JVM alive.
     */
    public Timer timer = new Timer(true);
    
    /**
     * The order is fixed: studentFile is set before addTabs because steps 7, 8, 9 and 11 read it, and
     * styles are set up first because step1Panel uses htmlKit and styleDocument.
     */
    public IntroTabbedPane(AppState app, StudentFile studentFile) {
        this.app = app;   //pointer to the application state
        this.studentFile = studentFile;
        // The whole pane asks for the wide layout size, the same size each full tab panel
        // requests.
        setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        setupStyles();
        addTabs();
        // Registered last. JTabbedPane fires a change event when the first tab is added, and
        // registering afterward keeps stateChanged from running while tabs are still being built.
        addChangeListener(this);
    }

    // Abstract Method
    public abstract LessonScreen getPracticeScreen(AppState appState, StudentFile studentFile, LessonObj introLesson, LineObj line);

    //<editor-fold defaultstate="collapsed" desc="Getter/Setter Methods">
    /**
	 * @return the introWidth
	 */
	public int getIntroWidth() {
		// Read from the shared static layout on every call, so a changed layout affects panels
		// built afterward but not ones already sized.
		return AppState.screenLayout.wideWidth;
	}

	/**
	 * @return the introHeight
	 */
	public int getIntroHeight() {
		return AppState.screenLayout.wideHeight;
	}

	//</editor-fold>
    
    public void addTabs() {
        //create some panels from other methods
        step4Tab = step4Panel();
        // Panels that stateChanged must recognise are built first and stored in fields. The rest
        // are built inline in the addTab calls below.
        step5Tab = step5Panel();
        step6Tab = step6Panel();
        // This calls the subclass's getPracticeScreen while the superclass constructor is still
        // running. An override therefore cannot rely on the subclass's own instance fields, which
        // Java has not yet initialized.
        step8Tab = step8Panel(app);
        step9Tab = step9Panel();
        
        // Tabs are indexed in the order added, so Step 1 is index 0 and is selected when the pane
        // first appears.
        addTab("Step 1", step1Panel());
        addTab("Step 2", step2Panel());
        addTab("Step 3", step3Panel());
        addTab("Step 4", step4Tab);
        addTab("Step 5", step5Tab);
        addTab("Step 6", step6Tab);
        addTab("Step 7", step7Panel());
        addTab("Step 8", step8Tab);
        addTab("Step 9", step9Tab);
        addTab("Step 10", step10Panel());
        addTab("Step 11", step11Panel());
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        // Tab highlighting runs on every switch, before any tab-specific focus or refresh.
        LessonUtil.highlightSelectedTab(this);
        // Compared by reference against the stored panels. A switch to any tab not listed here
        // gets only the highlight.
        if (getSelectedComponent()==step4Tab) {
            step4Areas[0].requestFocus();
        } else if (getSelectedComponent()==step5Tab) {
            step5Areas[0].requestFocus();
        } else if (getSelectedComponent()==step6Tab) {
            step6Areas[0].requestFocus();
        } else if (getSelectedComponent()==step8Tab) {
            // The panel takes focus first, then setStep8Focus moves it into the practice screen's
            // text area so keystrokes land there.
            step8Tab.requestFocus();
            setStep8Focus(practiceScreen);
            return;
        } else if (getSelectedComponent()==step9Tab) {
            // Re-reads the student's file each time Step 9 is selected, so the report shows
            // studentFile as it is at that moment, not as it was at construction.
            progressReport.updateInfo(studentFile);
        }
    }
    
    public void setupStyles(){
        //styles specific to this panel
        StyleSheet styleSheet = htmlKit.getStyleSheet();
        // Each rule defines a CSS class for HTML shown with this kit. StandoutNoBlink is 16px, and
        // the others are 14, 13 or 12px.
        styleSheet.addRule(".StandoutNoBlink {font-family: Arial, Helvetica, sans-serif; font-size: 16px; font-weight: bold; color: #FF0000;}");
        styleSheet.addRule(".CenterBoldRed {font-family: Arial, Helvetica, sans-serif; font-size: 14px; font-style: normal; font-weight: bold; color: #FF0000;}");
        styleSheet.addRule(".Standout {font-family: Arial, Helvetica, sans-serif; font-size: 14px; font-style: normal; font-weight: bold; color: #FF0000;}");
        styleSheet.addRule(".body {font-family: Arial, Helvetica, sans-serif; font-size: 14px; font-style: normal; font-weight: normal; color: #000;}");
        styleSheet.addRule(".body2 {font-family: Arial, Helvetica, sans-serif; font-size: 13px; font-style: normal; font-weight: normal; color: #000;}");
        styleSheet.addRule(".body3 {font-family: Arial, Helvetica, sans-serif; font-size: 12px; font-style: normal; font-weight: normal; color: #000;}");

        // Created only after all rules are added, so the document's style sheet already includes
        // them.
        styleDocument = htmlKit.createDefaultDocument();
    }

    public JPanel step1Panel(){
        JPanel step1Panel = new JPanel();
        JEditorPane editorPane = new JEditorPane();
        // The configured pane is taken from the return value before the kit and shared document
        // are installed on it.
        editorPane = LessonUtil.configureHtmlPane(editorPane);
        editorPane.setEditorKit(htmlKit);
        // Installs the document built in setupStyles, replacing the default one that setEditorKit
        // created.
        editorPane.setDocument(styleDocument);
        try{
            // Loaded from the classpath. If the resource is missing or unreadable, setPage throws,
            // the message is printed, and the tab shows an empty pane.
            editorPane.setPage(getClass().getResource("/zalvotro/KeyboardResources/Secret.html"));
        } catch (Exception e){
            System.out.println("Error IntroStep1Panel: "+e);
        }

        // Kept 30 pixels narrower and 20 pixels shorter than the tab, leaving a margin around the
        // page.
        editorPane.setPreferredSize(new Dimension(getIntroWidth()-30, getIntroHeight()-20));
        step1Panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
        step1Panel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        step1Panel.add(editorPane);

        return step1Panel;
    }

    public JPanel step2Panel(){
        JPanel step2Panel = new JPanel();
        JLabel heading;
        JTextArea textArea;
        String text = "You must always begin with your hands on the "
                +"home row. It is called the home row because most of the "
                +"time your fingers will be resting on or near these keys "
                +"as a guide. All keys on the keyboard are struck with these "
                +"home row fingers--each finger has its own keys to strike, then "
                +"it returns to the home row.\n\n"
                +"LEARN TO ALWAYS STRIKE THE KEYS WITH THE CORRECT FINGERS.";

        step2Panel.setPreferredSize(new Dimension(getIntroWidth(),120));
        heading = new HeadingLabel(this, "The Home Row Position");
        // The boolean is false here, as for every read-only text in this class. Only the areas
        // that receive typing pass true.
        textArea = new WrappedTextArea(text, AppConstants.defaultFont, false, getIntroWidth()-30, getIntroHeight()-200);

        step2Panel.add(heading);
        step2Panel.add(textArea);

        return step2Panel;
    }//end JPanel step2Panel
    
    public JPanel step3Panel(){
        JPanel customPanel = new JPanel();
        // The five strings fill the five labels in order. Both arrays must stay the same length,
        // or the loop fails or leaves labels null.
        String[] labelStrings = new String[]{"Left Hand", "Right Hand", "A     S     D     F     thumb", "thumb     J     K     L     ;", "Rest your right thumb lightly on the spacebar."};
        JLabel labels[] = new JLabel[5];
        KeyboardPanel keyboardPanel = new KeyboardPanel(false);
        keyboardPanel.makeKeyboardPanel(false,false);

        customPanel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        customPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 10));
        
        customPanel.add(new HeadingLabel(this, "Place your fingers on the home row."));

        for (int i=0; i<labels.length; i++){
            labels[i] = new JLabel(labelStrings[i]);
            labels[i].setFont(AppConstants.defaultFont);
            labels[i].setForeground(AppConstants.blackColor);
            // Each label is just under half the tab width, so the flow layout puts two on a row.
            // For a width of 800, each label is 390 wide, which pairs the hand names, then the two
            // key rows, and leaves the thumb note on a row alone.
            labels[i].setPreferredSize(new Dimension((getIntroWidth()-20)/2, AppConstants.iconSize));
            labels[i].setHorizontalAlignment(SwingConstants.CENTER);
            customPanel.add(labels[i]);
        }
        // Added last, so the keyboard picture wraps below the labels.
        customPanel.add(keyboardPanel);

        return customPanel;
    }

    public JPanel step4Panel(){
        JPanel customPanel = new JPanel();
        step4Areas = new JTextArea[1];  //reset with each call of method
        JPanel[] panels = new JPanel[2];  //holds the sample line and the typing line
        String[] sampleStrings = {"Place both hands on the home row with fingers curved.\n\nDepressing the space bar with the RIGHT thumb (or left if " +
                "you are left-handed) is what makes the spaces between words. Always use the same thumb.\n\nDo not rest your wrists on the keyboard or the table!\n\nType the following line; " +
                "click on Step 5 when you are ready to continue."};
        // The single expected line. The listener receives the whole array.
        String[] lineStrings = {"j j j jj jjj jj jjj j jjj j jj j jjj j j j"};
        JTextArea sampleText;

        customPanel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        customPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));

        // Two rows of fixed height 25: one for the sample line and one for the typing area.
        for (int i=0; i<panels.length; i++){
            panels[i] = new JPanel();
            panels[i].setLayout(new FlowLayout(FlowLayout.CENTER,0,0));
            panels[i].setPreferredSize(new Dimension(getIntroWidth()-60, 25));
        }
        // Same font and 440-pixel width as the typing area below, so sample and typed characters
        // line up column by column.
        sampleText = new WrappedTextArea(lineStrings[0], monoFont, false, 440, 25);
        step4Areas[0] = new WrappedTextArea("", monoFont, true, 440, 25, Color.white, Color.black);
        // The listener is given the same array stored in step4Areas, so it and stateChanged work
        // on the same typing area.
        step4Areas[0].addKeyListener(new TypingChallengeKeyListener(lineStrings,step4Areas));

        panels[0].add(sampleText);
        panels[1].add(step4Areas[0]);

        // The order of adding sets the vertical order: heading, instructions, sample row, then
        // typing row.
        customPanel.add(new HeadingLabel(this, "Making Spaces Between Letters"));
        customPanel.add(new WrappedTextArea(sampleStrings[0] ,AppConstants.defaultFont, false, getIntroWidth()-60, 150));
        customPanel.add(panels[0]);
        customPanel.add(panels[1]);

        return customPanel;
    }//end JPanel step4Panel

    public JPanel step5Panel(){
        JPanel customPanel = new JPanel();
        JPanel panels[] = new JPanel[4];
        JPanel linesPane = new JPanel();
        // Four typing columns. The panel array and the width of linesPane are both derived from
        // this length.
        step5Areas = new JTextArea[4];
        String[] step5Strings = {"The \u21B5 symbol means to press the ENTER key. Keep your first finger " +
                "on the 'J' key while the little finger presses the 'ENTER' key and then comes back " +
                "to the home row. The fingers in between may lift up. This is okay as long as your " +
                "first finger stays on the 'J' key to help guide them back to the home row.",
                "\n\nIt is very, very important that you learn to use the ENTER key the right " +
                "way. Leave your 'j' finger on the 'j' key while you reach over and press the ENTER " +
                "key with your little finger. As you type the following letters, watch your hand to see if " +
                "you are doing it correctly."};
        // Eight rows of jj followed by the ↵ symbol, one per line, shown beside each typing
        // column.
        String sampleText = "jj\u21B5\njj\u21B5\njj\u21B5\njj\u21B5\njj\u21B5\njj\u21B5\njj\u21B5\njj\u21B5\n";
        // Each challenge line is the sample's eight rows written on one line, with ~ wherever the
        // sample shows ↵.
        String[] step5Lines = {"jj~jj~jj~jj~jj~jj~jj~jj~", "jj~jj~jj~jj~jj~jj~jj~jj~", "jj~jj~jj~jj~jj~jj~jj~jj~", "jj~jj~jj~jj~jj~jj~jj~jj~"};

        customPanel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        customPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 4));
        // With 4 columns this gives 4 × 180 = 720 pixels of width.
        linesPane.setPreferredSize(new Dimension((int)(180.0*step5Areas.length), 180));  //180 pixels per line column
        // Left-aligned columns with a 15-pixel gap between them and none vertically.
        linesPane.setLayout(new FlowLayout(FlowLayout.LEFT, 15, 0));
        
        for (int i=0; i<step5Areas.length; i++){
            // A narrow, tall area sized for one short group per row, matching the sample column
            // beside it.
            step5Areas[i] = new WrappedTextArea("", monoFont, true, 40, 180, Color.white, Color.black);
            // Each area gets its own listener, but all four listeners share the same expected
            // lines and the same area array.
            step5Areas[i].addKeyListener(new TypingChallengeKeyListener(step5Lines, step5Areas));
            panels[i] = new JPanel();
            panels[i].setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
            panels[i].setPreferredSize(new Dimension(110, 180));  //width of exampletext(60) + width of step5Areas
            // The same sample text is repeated in every column.
            panels[i].add(new WrappedTextArea(sampleText, monoFont, false, 60, 180));
            panels[i].add(step5Areas[i]);

            linesPane.add(panels[i]);
        }

        customPanel.add(new HeadingLabel(this, "Typing letters and using the 'Enter' key"));
        // The second string starts with two newlines, so the two paragraphs stay separated when
        // concatenated.
        customPanel.add(new WrappedTextArea(step5Strings[0]+step5Strings[1],
                labelFont, false, getIntroWidth()-60, 150));
        customPanel.add(linesPane);

        return customPanel;
    }//end JPanel step5Panel

    public JPanel step6Panel(){
        JPanel customPanel = new JPanel();
        // panels to display indented example lines next to student response lines
        JPanel[] examplePanels = new JPanel[3];
        JPanel examplePanelContainer = new JPanel();
        // Three response areas, one per sample line. examplePanels and the container height are
        // sized from this count.
        step6Areas = new JTextArea[3];
        // these are the instructions
        String[] step6Strings = {"Place your hands on the home row. Type the " +
                "following lines until you can do it without looking at your " +
                "fingers or keys. The \u21B5 symbol means to press the ENTER key. " +
                "When done practicing, click on the next tab to continue."};
        // these are the sample lines, displayed above the student response lines
        String[] sampleLines = {"aa ss dd ff aa ss dd ff aa ss dd ff\u21B5", "jj kk ll ;; jj kk ll ;; jj kk ll ;;\u21B5", "aa ss dd ff jj kk ll ;; aa ss dd ff\u21B5"};
        // these are the strings used for the challenge keylistener
        String[] step6Lines = {"aa ss dd ff aa ss dd ff aa ss dd ff~", "jj kk ll ;; jj kk ll ;; jj kk ll ;;~", "aa ss dd ff jj kk ll ;; aa ss dd ff~"};

        customPanel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        customPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
        // panel that holds the three line panels, 62.5 pixels high per line
        examplePanelContainer.setPreferredSize(new Dimension(390, (int)(62.5*step6Areas.length)));
        // don't add spacing between flow elements
        examplePanelContainer.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // sampleLines[i] and step6Lines[i] hold the same letters and differ only in the final ↵
        // versus ~. The container is 3 × 62.5 = 187.5 pixels tall, cut to 187 by the cast, which
        // gives each 62-pixel row its space.
        for (int i=0; i<step6Areas.length; i++){
            // create an editable typing area for the student response
            step6Areas[i] = new WrappedTextArea("", monoFont, true, 390, 25, Color.white, Color.black);
            // attach a challenge listener, user input will be compared to step6Lines
            step6Areas[i].addKeyListener(new TypingChallengeKeyListener(step6Lines, step6Areas));
            examplePanels[i] = new JPanel();
            // add spacing only between elements
            examplePanels[i].setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
            // room for the sample line and the response line
            examplePanels[i].setPreferredSize(new Dimension(390, 62));
            // add a non-editable area that displays the sample line to type
            examplePanels[i].add(new WrappedTextArea(sampleLines[i], monoFont, false, 390, 25));
            // The 390-pixel sample already fills the row's width, so the response area wraps onto
            // the line below it.
            examplePanels[i].add(step6Areas[i]);
            examplePanelContainer.add(examplePanels[i]);
        }

        // The heading goes first, so it sits above the instructions and the three rows.
        customPanel.add(new HeadingLabel(this, "Typing Home Row Letters"));
        // add the wrapped instructions
        customPanel.add(new WrappedTextArea(step6Strings[0], labelFont, false, getIntroWidth()-60, 100));
        // add the sample lines panel and user response lines
        customPanel.add(examplePanelContainer);

        return customPanel;
    }//end JPanel step6Panel

    public JPanel step7Panel(){
        JPanel customPanel = new JPanel();
        // The name is read once, when the panel is built. studentFile and its getStudent() must
        // already be set.
        String step7Text = "Good Job, "+studentFile.getStudent().getFirstName()+"!"
                +"\n\nLet's have some fun now and take a short timing.\n\n"
                +"The timer will begin when you press the first key. Do "
                +"not look at your fingers!\n\n"
                +"You can take the timing as many times as you want to. See "
                +"if you can reach your goal. You might even be able to go faster. "
                +"If your score does not record, it just means you made too many "
                +"errors. Try again, and again, and again to beat your score!\n\n"
                +"If you finish the line before the timer goes off, press the "
                +"ENTER key (without looking at your keys of course) and keep "
                +"going. The more you type the better your words per minute score "
                +"will be!\n\nLet's begin with LESSON 1, LINE 1.";

        customPanel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        customPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));

        // Leaves 100 pixels of the tab height below the text.
        customPanel.add(new WrappedTextArea(step7Text, AppConstants.defaultFont, false, getIntroWidth()-60, getIntroHeight()-100));

        return customPanel;
    }

    public JPanel step8Panel(AppState appState){
        JPanel step8Panel = new JPanel();

        practiceScreen = getPracticeScreen(appState, studentFile, AppState.getLessonData().getIntroLessonObj(), AppState.getLessonData().getIntroLessonObj().getLineObject(0));
        practiceScreen.updateInfo(AppState.getLessonData().getIntroLessonObj(),AppState.getLessonData().getIntroLessonObj().getLineObject(0));
        step8Panel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        step8Panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 3));
        step8Panel.add(practiceScreen);

        return step8Panel;
    }//end JPanel step8Panel

    public JPanel step9Panel(){
        JPanel step9Panel = new JPanel();
        String title = "Your best scores will be saved to a Progress " +
                "Report. Can you see your score?";

        // Only this dialog's scrollPane is placed on the tab below. The dialog object itself is
        // kept in progressReport for later refreshes.
        progressReport = new ProgressReportDialog(studentFile,true);

        // A second refresh path alongside stateChanged. This one runs whenever the panel itself
        // gains focus.
        step9Panel.addFocusListener(new ProgressFocusListener(this));

        step9Panel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        step9Panel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));

        step9Panel.add(new HeadingLabel(this, title));
        step9Panel.add(progressReport.scrollPane);

        return step9Panel;
    }

    public JPanel step10Panel(){
        JPanel customPanel = new JPanel();
        String restartText = "Sometimes you might want to quit during a timing and start over. Just click the TIMER button on the screen with your mouse and start again.";
        String printText = "Sometimes your instructor may want to see a printed copy of your timing. After a timing, click on the printer icon button to print the timing along with identifying information: name, ID, date, timing date, and score.";
        String effortText = "Your instructor will be able to view the effort you put in towards your " +
            "work, even if you do not meet your goals. Your effort is counted whenever a timing ends or the timing is stopped. However, your effort will only count if your score and accuracy are high enough for the timing to be determined a good effort (this filters out 'junk' timings).";
        String gridClickText = "You may right-click on any score on the lesson screen or progress reports for additional information on that score. This is especially helpful when you see a score in 'red', a lesson with an asterisk '*', etc. Any time you see a 0 for a lesson average on your Progress Report, right-click on this 0 average to learn what else needs to be done.";
        String correctionKeysText = "Using the Backspace, Delete, or Arrow keys (Correction Keys) to correct errors can slow you down." +
            " If you make errors and want to start again, click on the Timer button. Your instructor will know if you use the Backspace, Delete, or Arrow keys." +
            " An asterisk (*) will appear next to every score on your Progress Report that the Correction Keys keys were used. If your instructor" +
            " does not allow this, you will have to beat that same score without using Correction Keys to replace it with a new score.";

        // A 10-pixel vertical gap separates the five heading and text pairs.
        customPanel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        customPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 10));

        customPanel.add(new HeadingLabel(this, "Stop the timing and Restart the exercise"));
        // Each text area's height is set by hand to fit its text: 40, 90, 40, 75 and 70 pixels.
        // Changing a text may need a new height.
        customPanel.add(new WrappedTextArea(restartText, AppConstants.defaultFont, false, getIntroWidth()-30, 40));
        
        customPanel.add(new HeadingLabel(this, "Are you allowed to use Correction Keys to correct errors?"));
        customPanel.add(new WrappedTextArea(correctionKeysText, AppConstants.defaultFont, false, getIntroWidth()-30, 90));

        customPanel.add(new HeadingLabel(this, "You may print any lesson timing"));
        customPanel.add(new WrappedTextArea(printText, AppConstants.defaultFont, false, getIntroWidth()-30, 40));

        customPanel.add(new HeadingLabel(this, "How is 'Student Effort' calculated?"));
        customPanel.add(new WrappedTextArea(effortText, AppConstants.defaultFont, false, getIntroWidth()-30, 75));

        customPanel.add(new HeadingLabel(this, "Right-click on scores to learn more..."));
        customPanel.add(new WrappedTextArea(gridClickText, AppConstants.defaultFont, false, getIntroWidth()-30, 70));

        return customPanel;
    }

    public JPanel step11Panel(){
        JPanel customPanel = new JPanel();
        // The first name is read once, when the tab is built, so studentFile.getStudent() must
        // already be set.
        String endIntro = "Are you ready to learn the rest of the keys?\n\n" +
                "Good! I've enjoyed working with you "+studentFile.getStudent().getFirstName()+
                ". Have fun, and GOOD LUCK!\n\nFrom the main screen, click on the \"Lessons\" icon " +
                "to open the lessons screen, and begin with lesson 1.";

        customPanel.setPreferredSize(new Dimension(getIntroWidth(), getIntroHeight()));
        customPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));

        customPanel.add(new WrappedTextArea(endIntro, AppConstants.defaultFont, false, getIntroWidth()-60, getIntroHeight()-100));

        return customPanel;
    }//end JPanel step11Panel

    //sets focus to the practice typing area
    public void setStep8Focus(LessonScreen practiceScreen){
        // textArea must already exist on the screen; step8Panel builds it during construction.
        practiceScreen.exercisePane.textArea.grabFocus();
    }

  //set text to blank and place focus on first text box
    public void setFocus(JTextArea[] textAreas){
        // Clears every area first. The array must have at least one element, since element 0 then
        // gets focus.
        for (int i=0; i < textAreas.length; i++){
            textAreas[i].setText("");   //sets all areas to blank
        }
        textAreas[0].requestFocus();
    }
} //end class IntroTabbedPane
