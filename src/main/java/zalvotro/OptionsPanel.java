/*
 * Builds and runs a profile's options page: a grid with one row per timing length, each holding an
 * errors-allowed field and two check boxes, then a one/two space choice, a timer time-out field
 * and an Advanced Options button. starterUp must run first, because every component is created in
 * buildControls, given listeners in wireListeners and laid out by buildTimingGrid and
 * getTimeOutPanel. loadData copies a Profile into the controls and saveData copies them back by
 * row index; both then pass the same profile to the advanced dialog's panel. OptionsFocusListener
 * and AdvancedOptionsListener reach into errorFields and advancedDialog, so those two are not
 * private.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.Profile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 *  OptionsPanel handles control and display of Options information
 *  
 */
public final class OptionsPanel extends SetupPanel {

    /**
     * Holds one display name per timing row. Like the other per-row arrays, it is one shorter than
     * AppConstants.timeLimitOptions, so the last option gets no row.
     */
    private String[] timingNames;
    /**
     * Text for a separate header that buildTimingGrid places just above the first created-lesson
     * row.
     */
    private String createdLessonsNote;
    
    private JLabel punctuationLabel;
    private JLabel[] timingLabels;

    /**
     * Groups the two spacing buttons so that selecting one clears the other; saveData reads only
     * twoSpaceButton and treats anything else as one space.
     */
    private ButtonGroup spacingGroup;

    /** input components */
    public LimitedTextField[] errorFields;
    /**
     * Seconds of inactivity before a timing resets; the help text says 0 turns the feature off.
     */
    private LimitedTextField timeoutField;
    /**
     * Parallel to errorFields: index i in each of these arrays is the same grid row and the same
     * profile index in saveData and loadData.
     */
    private JCheckBox[] blockCorrectionBoxes;
    private JCheckBox[] blackoutBoxes;
    private JRadioButton oneSpaceButton;
    private JRadioButton twoSpaceButton;
    
    /** heading buttons with help text */
    private JButton[] headingButtons;
    private JButton timeoutButton;

    private JButton advancedButton;      // shows the advanced options dialog
    /**
     * Package-private so that AdvancedOptionsListener can call showMe on it.
     */
    OptionsDialog advancedDialog;        // advanced options dialog, its panel saves and loads profile data

    /** row spacing and extra rows used to size the timing grid */
    private int rowSpacing;
    /**
     * Starts at 0, and buildControls raises it to 1 under the KBK or KBS flags, which adds height
     * for one extra row in buildTimingGrid.
     */
    private int advancedRows;
    
    /**
     * No components are built here; until starterUp runs, every control field is null.
     */
    public OptionsPanel(Profile profile, ProfileTabs tabPanel) {
        super(profile, tabPanel);
    }

    /**
     * Builds the page from top to bottom: header, timing grid, spacing row, time-out row and then
     * the navigation footer.
     */
    public final void starterUp() {
        
        String txt2Spaced = getHTMLHeading("Two Space");
        String txt1Spaced = getHTMLHeading("One Space");
        
        punctuationLabel = new JLabel(getHTMLHeading("(after punctuation  . : ! ? )"));
        twoSpaceButton   = new JRadioButton(txt2Spaced);
        oneSpaceButton 	 = new JRadioButton(txt1Spaced);
        
        /** default to one space after punctuation */
        oneSpaceButton.setSelected(true);
        
        oneSpaceButton.setFont(buttonFont);
        twoSpaceButton.setFont(buttonFont);
        punctuationLabel.setFont(buttonFont);
        
        spacingGroup = new ButtonGroup();
        spacingGroup.add(twoSpaceButton);
        spacingGroup.add(oneSpaceButton);
        
        // buildControls must come before wireListeners, buildTimingGrid and getTimeOutPanel, which
        // all use the arrays, rowSpacing, advancedRows, timeoutField and advancedButton that it
        // creates.
        buildControls();
        wireListeners();
        
        /** container panel for the whole options page */
        JPanel optionsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,5));
        // heading is only assigned inside buildControls, so this call depends on that step having
        // run.
        optionsPanel.add(getHeaderPanel(heading, 90));
        
        /** build options matrix and spacing buttons and add them both to the panel */
        optionsPanel.add(buildTimingGrid());

        JPanel spacingPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
        // The spacing row is as wide as the panel and one field height plus 5 pixels tall.
        spacingPanel.setPreferredSize(new Dimension(getPanelW(),fieldHeight+5));
        spacingPanel.add(oneSpaceButton);
        spacingPanel.add(twoSpaceButton);
        spacingPanel.add(punctuationLabel);
        optionsPanel.add(spacingPanel);
        
        optionsPanel.add(getTimeOutPanel());
        addToMiddle(optionsPanel);
        
        /** allocate space for a button panel, and add it to the bottom of the panel */
        addToFooter(getNavPanel(true, true));

    }
    

    
    /** 
     * get components and set their properties 
     */
    private void buildControls() {
        
        // The heading is HTML with SetupPanel's fontSize spliced into the font tag.
        heading = "<html><font face=Arial size="+fontSize+"><b>Errors Allowed:</b> The acceptable " +
            "number of errors allowed for the timings.<br><b>Block Correction:</b> Blocks Backspace, " +
            "Delete, Arrow Keys, & Mouse insert/highlight correction.<br>" +
            "<b>Blackout Timing View:</b> Colors the timing screen so students cannot see the text " +
            "being typed.<br><b>Timer Timeout:</b> Reset the timing if a student 'quits' typing for " +
            "an extended period of time.<br><center><b>Click on a help icon below for more info on " +
            "a particular feature.</b></center></font></html>";
        
        createdLessonsNote = "The options above are for the core content of the course. " +
            "The options below are only found in created lessons (if used).";
        
        // headingText[i] and title[i] both go to headingButtons[i], so these two arrays must stay
        // aligned with the four grid columns.
        String[] headingText = new String[]{
            "",
            "If a student makes more errors on a timing than what is 'Allowed', their score will " +
                "still display, but it will not save. This adheres to the philosophy, \"It really does not " +
                "matter how fast you can type if you cannot type correctly.\"",
            "Disallow all correction and insertion including highlighting. " +
                "This makes the typing like \"writing in stone\"!",
            "Part #1 to <b>Breaking Hunting & Pecking</b> (see Timer Timeout for Part #2).<br><br>" +
            "This will gray out the timing area so that students cannot see what they are typing. This will " +
            "force students to keep their eyes on the text and frustrate students who try to watch their fingers " +
            "and then look at the text they have typed."
        };
       
        String[] title = new String[]{
        		"Timing<br>Length",
        		"Errors<br>Allowed (0-10)", 
                "Block<br>Correction",
                "Blackout<br>Timing View"
        };
        
        advancedButton 	 = new JButton("Advanced Options");
        // Each per-row array has timeLimitOptions.length-1 entries; with six options there would
        // be five rows, and the sixth option has no row.
        timingNames      = new String[AppConstants.timeLimitOptions.length-1];
        headingButtons	 = new JButton[4];
        timingLabels	 = new JLabel[AppConstants.timeLimitOptions.length-1];
        errorFields 	 = new LimitedTextField[AppConstants.timeLimitOptions.length-1];
        blockCorrectionBoxes = new JCheckBox[AppConstants.timeLimitOptions.length-1];
        blackoutBoxes    	 = new JCheckBox[AppConstants.timeLimitOptions.length-1];
        // Created here so that advancedDialog.panel exists before loadData or saveData delegate to
        // it.
        advancedDialog 	 = new OptionsDialog(this.profile, this.tabPanel); // create the advanced options dialog
        
        /** adjust row spacing based on version */
        if(AppState.appProperties.getKBK() || AppState.appProperties.getKBS()) {
        	rowSpacing   = 10;
            advancedRows++;
        }
        else {
        	rowSpacing   = 15;
        }
        
        /** get heading button */
        for(int i=0; i<4; i++) {
            headingButtons[i] = getHeadingButton(title[i], headingText[i], 3);
        }
        
        /** get text field labels for the timing lengths */
        for(int i=0; i<timingNames.length; i++) {
            // Each option is text that is parsed as an integer before formatting, so an entry that
            // is not numeric throws NumberFormatException here and setup stops.
            timingNames[i] = LessonUtil.formatTimeLimit(Integer.parseInt(AppConstants.timeLimitOptions[i]));
        }
        
        for(int i=0; i<timingLabels.length; i++) {
            timingLabels[i] = new JLabel();
            timingLabels[i].setText(getHTMLHeading(timingNames[i]));
            timingLabels[i].setHorizontalAlignment(JLabel.CENTER);
            timingLabels[i].setForeground(AppConstants.blackColor);
            timingLabels[i].setFont(bodyFont);
            
            errorFields[i] = new LimitedTextField(2);
            errorFields[i].setPreferredSize(new Dimension(fieldWidth,fieldHeight));
            errorFields[i].setHorizontalAlignment(JTextField.CENTER);
            errorFields[i].setForeground(AppConstants.blackColor);
            
            blockCorrectionBoxes[i] = new JCheckBox("",false);
            blockCorrectionBoxes[i].setHorizontalAlignment(JCheckBox.CENTER);
            blockCorrectionBoxes[i].setPreferredSize(new Dimension(fieldWidth,fieldHeight));

            blackoutBoxes[i] = new JCheckBox("",false);
            blackoutBoxes[i].setHorizontalAlignment(JCheckBox.CENTER);
            blackoutBoxes[i].setPreferredSize(new Dimension(fieldWidth,fieldHeight));
        }

        timeoutField = new LimitedTextField(2);
    }
    
    
    
    /**
     * add listeners to buttons and components to track user input and respond.
     */
    private void wireListeners() {
        
        /** add focus listeners and tab listeners */
        for(int i=0; i<errorFields.length; i++) {
            // Each field gets its own listener, but on focus loss every error field is rewritten,
            // not only the one that lost focus: 12 becomes 10, -3 becomes 0 and text that is not a
            // number becomes 0.
            errorFields[i].addFocusListener(new OptionsFocusListener(this));
            // Tab moves through the error fields in order; the last field passes null as its next
            // target.
            if(i<errorFields.length-1) { 
                errorFields[i].addKeyListener(new TabAdvanceKeyListener(tabPanel,
                        											   errorFields[i+1], true));				
            }
            else {
                errorFields[i].addKeyListener(new TabAdvanceKeyListener(tabPanel,
                        											  null, true));
            }
        }
        
        advancedButton.setFont(new Font("Arial", Font.BOLD, 12));
        advancedButton.setPreferredSize(new Dimension(135,fieldHeight));    
        // The listener is given this panel and opens advancedDialog from it.
        advancedButton.addActionListener(new AdvancedOptionsListener(this));
    }
    
    

    /**
     * Row 0 holds the four heading buttons in 140x40 cells, and each later row holds one timing
     * label, its error field and its two check boxes in 140x20 cells.
     */
    private JPanel buildTimingGrid() {
        
        /** value for size, or number of rows (full options grid) */
        int optionsHeight = 60 + (20 * errorFields.length) 
        				   + (rowSpacing * errorFields.length)
        				   + (40 * advancedRows)
                           + (rowSpacing * advancedRows);
        
        // optionsHeight allows 60 for the heading row, 20 plus rowSpacing per timing row, and 40
        // plus rowSpacing per advanced row. With 5 rows, spacing 15 and no advanced row it is
        // 60+100+75 = 235; with spacing 10 and one advanced row it is 60+100+50+40+10 = 260.
        JPanel fullPanel = new JPanel();
        // The one extra row panel and matrix row beyond the timing rows are for the heading
        // buttons.
        JPanel[] panels = new JPanel[errorFields.length+1];
        JPanel[][] panelMatrix = new JPanel[errorFields.length+1][4];
        
        fullPanel.setPreferredSize(new Dimension(getPanelW()+10, optionsHeight));
        // The vertical gap of this layout is the rowSpacing that the height formula counts once
        // per row.
        fullPanel.setLayout(new FlowLayout(FlowLayout.LEFT,0,rowSpacing));
        
        for(int i=0; i<panelMatrix.length; i++) {
            panels[i] = new JPanel(new FlowLayout(FlowLayout.LEFT,10,0));

            for(int r=0; r<panelMatrix[i].length; r++) {
                panelMatrix[i][r] = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
                
                if(i==0) 
                    panelMatrix[i][r].setPreferredSize(new Dimension(140,40));
                else
                    panelMatrix[i][r].setPreferredSize(new Dimension(140,20));
                
                panels[i].add(panelMatrix[i][r]);
            }
        }
        
        for(int z=0; z<headingButtons.length; z++) {
            panelMatrix[0][z].add(headingButtons[z]);
        }
        fullPanel.add(panels[0]);
        
        // y indexes row panels and x matrix rows; both start after the heading row and advance
        // together, so each equals i+1.
        int y=1;
        int x=1;
        
        // Rows from index getNumTimingTypes() onward are created-lesson rows. When
        // AppState.exitOnClose is set the loop stops before them and their components are left out
        // of the grid; otherwise createdLessonsNote is added once, just before the first of them.
        for(int i=0; i< timingLabels.length; i++) {
            
            /** if we have travelled through all timing fields that we want to go through,
             * don't add created lesson heading and break out of loop */
            if(i==AppProperties.getNumTimingTypes() && AppState.exitOnClose)
                break;
            
            /** if we are getting into the created lessons options */
            if(i==AppProperties.getNumTimingTypes()) {
                fullPanel.add(getHeaderPanel(createdLessonsNote,40));
            }
            
            panelMatrix[x][0].add(timingLabels[i]);
            panelMatrix[x][1].add(errorFields[i]);
            panelMatrix[x][2].add(blockCorrectionBoxes[i]);
            panelMatrix[x][3].add(blackoutBoxes[i]);
            fullPanel.add(panels[y]);
            x++;
            y++;
        }
        
        return fullPanel;
    }

    
    /** 
     * get the panel at the bottom of that main options grid (timeout panel)
     * @return - the timeout panel
     */
    public final JPanel getTimeOutPanel() {
        JPanel outPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
        
        timeoutButton = getHeadingButton("Timer Timeout", "Part #2 to <b>breaking Hunting & " +
            "Pecking</b> (see Blackout Timing for Part #1).<br><br>This will reset the timing " +
            "if a student 'quits' typing for an extended period of time." +
            " If a student stops typing and waits for the timer to finish, they will risk " +
            "having the timer reset and not receive a score. This will encourage students to " +
            "continue typing until the timer runs out.<br><br>" +
            "Set a short time out to <b>break Hunting & Pecking</b>! This will catch any 'pauses' " +
            "(ie Hunting & Pecking) during the timing. <u>Leaving this value at 0 will disable the " +
            "time out feature</u>",9);
        
        JLabel timeoutLabel = new JLabel("Seconds to timeout (min 2 recommended):  ");
        // Starts at 0; loadData later overwrites it with the profile's time-out.
        timeoutField.setText("0");
        timeoutField.setPreferredSize(new Dimension(fieldWidth,fieldHeight));
        timeoutField.setFont(bodyFont);
        // TimeoutKeyListener passes every typed key to LessonUtil.restrictKeyToDigits.
        timeoutField.addKeyListener(new TimeoutKeyListener(this));
        
        // Two lines high: the Advanced Options button wraps below the time-out field.
        outPanel.setPreferredSize(new Dimension(getPanelW()+10, 2*fieldHeight+10));
        outPanel.add(timeoutButton);
       
        // Spaces that pad the gap between the time-out field and the Advanced Options button.
        JLabel blankSpot = new JLabel("             ");
        outPanel.add(timeoutLabel);
        outPanel.add(timeoutField);
        outPanel.add(blankSpot);
        
        /** add the advanced options button */
        outPanel.add(advancedButton);
        return outPanel;
    }
    
    
    

    /**
     * errorFields[0] must exist, so timeLimitOptions needs at least two entries.
     */
    public final void setFocus() {
        grabFocus();
        errorFields[0].requestFocus();
    }
    
    /**
     * Row i goes to profile index i for errors allowed, block correction and block view, with text
     * converted by LessonUtil.parseIntOrZero. Spacing is saved as 2 only when the two-space button
     * is selected and as 1 otherwise. The advanced dialog's panel saves into the same profile
     * last.
     */
    public final void saveData(Profile profile) {
        
    	for(int i=0; i<errorFields.length; i++) {
            profile.setErrorsAllowed(i,LessonUtil.parseIntOrZero(errorFields[i].getText()));
            profile.setBlockCorrection(i,blockCorrectionBoxes[i].isSelected());
            profile.setBlockView(i,blackoutBoxes[i].isSelected());
        }
        
        /** spacing preferences */
        if(twoSpaceButton.isSelected())
        	profile.setSpacing(2);
        else
        	profile.setSpacing(1);
        
        // The profile is also stamped with the running application's id.
        profile.setAppId(AppState.application.getAppId());
        profile.setTimerTimeOut(LessonUtil.parseIntOrZero(timeoutField.getText()));
        advancedDialog.panel.saveData(profile);
    }
    
    
    
    /**
     * Reads back by the same indexes that saveData writes.
     */
    public final void loadData(Profile profile) {
        
        for (int i = 0; i < errorFields.length; i++) {
            errorFields[i].setText(""+profile.getErrorsAllowed(i));
            blockCorrectionBoxes[i].setSelected(profile.getBlockCorrection(i));
            blackoutBoxes[i].setSelected(profile.getBlockView(i));
        }
        
        /** select two space if the two space flag is set or the spacing is 2 */
        if(profile.getTwoSpace() || (profile.getSpacing() == 2)) {
        	oneSpaceButton.setSelected(false);
        	twoSpaceButton.setSelected(true);
        }
        
        timeoutField.setText(String.valueOf(profile.getTimingTimeOut()));
        // Passing the same profile keeps the advanced options loaded alongside the main grid.
        advancedDialog.panel.loadData(profile);
    }
    
    
    
    /** disable all input fields */
    public final void lockFields() {
        
    	for(int i=0; i<errorFields.length; i++) {
            errorFields[i].setEnabled(false);
        }
    	timeoutField.setEnabled(false);
    	oneSpaceButton.setEnabled(false);
    	twoSpaceButton.setEnabled(false);
        
    	for(int i=0; i<blockCorrectionBoxes.length; i++) {
            blockCorrectionBoxes[i].setEnabled(false);
        }
        
    	for(int i=0; i<blackoutBoxes.length; i++) {
            blackoutBoxes[i].setEnabled(false);
        }
    }
}
