/*
 * Shows the grading scale page: four speed fields, one per letter grade A to D, beside a column of
 * grade letters, under a heading that gives the unit as keystrokes per hour or words per minute
 * depending on the TKM flag. starterUp creates and lays out every component through
 * buildSpeedPanel and buildGradePanel, and must run before setFocus, loadData, saveData or
 * lockFields, which all index scaleFields. Field i maps to grading scale index i in the profile,
 * so index 0 is grade A.
 */
package zalvotro;

import dalbevik.value.Profile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**  SchedulePanel is used for setting the grading scale
 *  
 */
public final class SchedulePanel extends SetupPanel implements KeyListener{

    /**
     * The two column headings; index 0 heads the speed column and index 1 heads the grade column.
     */
    private JLabel[] headerLabels;
    private JLabel[] gradeLabels;
    /**
     * Passed to each LimitedTextField constructor: 5 with the TKM flag, otherwise 3.
     */
    private int scaleColumns;
    private LimitedTextField[] scaleFields;
    /**
     * Height of the scale area; each column is 10 pixels shorter.
     */
    private int panelHeight;
    
    public SchedulePanel(Profile profile, ProfileTabs tabPanel) {
        super(profile, tabPanel);
    }

    public final void starterUp() {
        // Under the TKM flag the fields are 50 pixels wide; otherwise fieldWidth keeps the value
        // SetupPanel gave it.
        if(AppState.appProperties.getTKM()) {
            
            heading = "Enter the grading scale. This is measured in Key " +
                "Strokes Per Hour (KSPH). This will be used for both the current " +
                "grade report and final grade report. The best timing for each lesson " +
                "will be used for calculating the grade. NO COMMAS!";
            
            fieldWidth = 50;
            scaleColumns = 5;
        }
        else {
            heading = "Enter the grading scale. This is measured in Words Per " +
                "Minute (WPM). This will be used for both the current grade report " +
                "and final grade report. The best timing for every lesson/line will " +
                "be used for calculating the grade.";
        }
        
        String[] gradeHeadings = new String[]{"Speed", "Grade"};
        String[] letterHeadings = new String[]{"A","B","C","D"};
        
        headerLabels = new JLabel[gradeHeadings.length];
        gradeLabels = new JLabel[letterHeadings.length];
        // One scale field per grade letter; the lengths must match because the speed and grade
        // columns are lined up row by row.
        scaleFields = new LimitedTextField[gradeLabels.length];
        
        scaleColumns = 3;
        if(AppState.appProperties.getTKM())
            scaleColumns = 5;
        panelHeight = 250;
        
        for(int i=0; i<headerLabels.length; i++) {
            headerLabels[i] = new JLabel();
            headerLabels[i].setText(getHTMLHeading(gradeHeadings[i]));
            headerLabels[i].setHorizontalAlignment(JLabel.CENTER);
            headerLabels[i].setForeground(AppConstants.blackColor);
        }
        
        for(int i=0; i<gradeLabels.length; i++) {
            gradeLabels[i] = new JLabel();
            gradeLabels[i].setText(getHTMLHeading(letterHeadings[i]));
            gradeLabels[i].setHorizontalAlignment(JLabel.CENTER);
            gradeLabels[i].setForeground(AppConstants.blackColor);
            
            scaleFields[i] = new LimitedTextField(scaleColumns);
            scaleFields[i].setPreferredSize(new Dimension(fieldWidth,fieldHeight));
            scaleFields[i].setHorizontalAlignment(JTextField.CENTER);
        }
        
        // Tab moves through the fields from A to D; the last field passes null as its next target.
        for(int i=0; i<scaleFields.length; i++) {
            if(i<scaleFields.length-1) {
                scaleFields[i].addKeyListener(new TabAdvanceKeyListener(tabPanel,
                    scaleFields[i+1],true));
            }
            else {
                scaleFields[i].addKeyListener(new TabAdvanceKeyListener(tabPanel,
                    null,true));
            }
        }
        
        JPanel gradePanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,5));
        gradePanel.add(getHeaderPanel(heading, 60));
        
        JPanel scaleHeadPanel = new JPanel();
        scaleHeadPanel.setPreferredSize(new Dimension(getPanelW(),panelHeight));
        scaleHeadPanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,0));
        scaleHeadPanel.add(buildSpeedPanel());
        scaleHeadPanel.add(buildGradePanel());
        
        gradePanel.add(scaleHeadPanel);
        addToMiddle(gradePanel);
        
        addToFooter(getNavPanel(true,true));
    }
    
    /**
     * A header row plus one row per field, split evenly by GridLayout; with four fields that is 5
     * rows over 240 pixels (panelHeight minus 10), 48 each. buildGradePanel gives the same row
     * height, so each field sits beside its letter.
     */
    private JPanel buildSpeedPanel() {
        JPanel fullPanel = new JPanel();
        JPanel headPanel = new JPanel();
        JPanel[] panels = new JPanel[scaleFields.length];
        JLabel scaleLabel = new JLabel("+");
        scaleLabel.setFont(AppConstants.defaultFont);
        scaleLabel.setForeground(AppConstants.blackColor);
        
        fullPanel.setPreferredSize(new Dimension(60,panelHeight-10));
        // A column count of 0 lets GridLayout work out the columns from the rows and the
        // components, which here gives one column.
        fullPanel.setLayout(new GridLayout(scaleFields.length+1,0,0,0));
        headPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        headPanel.add(headerLabels[0]);
        fullPanel.add(headPanel);
        
        for(int i=0; i<scaleFields.length; i++) {
            panels[i] = new JPanel();
            
            scaleFields[i].setAlignmentY(JComponent.CENTER_ALIGNMENT);
            panels[i].setLayout(new FlowLayout(FlowLayout.CENTER,0,3));
            panels[i].add(scaleFields[i]);
            // Only the A row gets the "+" label; the other rows get a blank label in its place, so
            // every row holds a field and a label.
            if(i==0)
                panels[i].add(scaleLabel);
            else
                panels[i].add(new JLabel("  "));
            
            fullPanel.add(panels[i]);
        }
        return fullPanel;
    }
    
    /**
     * The letter column mirrors the speed column: a header row, then grade label i in row i.
     */
    private JPanel buildGradePanel() {
        JPanel fullPanel = new JPanel();
        JPanel headPanel = new JPanel();
        JPanel[] panels = new JPanel[gradeLabels.length];
        
        fullPanel.setPreferredSize(new Dimension(55,panelHeight-10));
        fullPanel.setLayout(new GridLayout(gradeLabels.length+1,1,0,0));
        headPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        headPanel.add(headerLabels[1]);
        fullPanel.add(headPanel);
        
        for(int i=0; i<gradeLabels.length; i++) {
            panels[i] = new JPanel();
            panels[i].setLayout(new FlowLayout(FlowLayout.CENTER));
            panels[i].add(gradeLabels[i]);
            fullPanel.add(panels[i]);
        }
        return fullPanel;
    }

    public final void keyPressed(KeyEvent e) {}

    public final void keyReleased(KeyEvent e) {}

    /**
     * Passes each typed key to LessonUtil.restrictKeyToDigits; the other two key methods do
     * nothing.
     */
    public final void keyTyped(KeyEvent e) {
        LessonUtil.restrictKeyToDigits(e);
    }

    /**
     * scaleFields must already exist, so starterUp has to have run.
     */
    public final void setFocus() {
        scaleFields[0].requestFocus();
    }

    /**
     * Field i is saved to grading scale index i, with its text converted by
     * LessonUtil.parseIntOrZero.
     */
    public final void saveData(Profile profile) {
        for(int i=0; i<scaleFields.length; i++) {
            profile.setGradingScale(i,LessonUtil.parseIntOrZero
                (scaleFields[i].getText()));
        }
    }

    /**
     * Shows each stored value as decimal text in the field with the same index.
     */
    public final void loadData(Profile profile) {
        for(int i = 0; i < scaleFields.length; i++) {
            scaleFields[i].setText(""+profile.getGradingScale(i));
        }
    }
    
    /**
     * Disables all four scale fields; nothing in this class enables them again.
     */
    public final void lockFields() {
        for(int i = 0; i < scaleFields.length; i++) {
            scaleFields[i].setEnabled(false);
        }
    }
}
