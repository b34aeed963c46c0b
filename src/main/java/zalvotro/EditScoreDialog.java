package zalvotro;

import dalbevik.value.Student;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog window for editing a single score after asking for authorization from the
 * teacher.  Provides detailed information to the teacher as well as conditions before
 * setting the edits.
 */
public final class EditScoreDialog extends TeacherPasswordDialog {
    
    /**
	 * Creates a new dialog window to allow the user to edit a score in a student's file
     * by asking for authorization from the teacher.
     * @param student the student object to use for editing the score
     * @param scoreCell the score label object chosen for initiating edits of the score
     */
    public EditScoreDialog(Student student, ScoreLabel scoreCell) {
        super("Edit Score?", student, scoreCell);
    }

    /**
	 * Configures the panel containing information about the operation that the user is
     * about to perform
     */
    @Override
    public final void configureInfoPane() {
        //configure the general elements of the html panels
        infoPane = LessonUtil.configureHtmlPane(infoPane);
        conditionsPane = LessonUtil.configureHtmlPane(conditionsPane);
        //initialize the panel to show information about the score editing process 
        infoHtml = "<html><body><table width=388 cellpadding=1><tr><td bgcolor=#FF0000><font color=#FFFFFF face=Arial><strong>" + 
                "Permanently Edit the selected score?</strong></font></td></tr><tr><td><font face=Arial>Student: <strong>^student^</strong></font></td></tr></table></body></html>";
        //create the panel to house the conditions for changing a score
        conditionsHtml = "<html><body><table width=388 cellpadding=1><tr><td bgcolor=#FF0000><p><font color=#FFFFFF face=Arial>**<u>Please review the following conditions</u>:</font></p></td></tr>" +
            "<tr><td><font face=Arial>(1) Once edited, the score cannot be recovered (there is no undo). </font></td></tr>" +
            "<tr><td><font face=Arial>(2) Try to edit scores when students are not working on their file. If a student is currently working on their file, their file upload may overwrite the edited score and you will have to do this again. </font></td></tr>" +
            "<tr><td><font face=Arial>(3) After a score is edited, the score color will change to Orange, indicating that the score has been "+
            "edited. </font></td></tr><tr><td>&nbsp;</td></tr><tr><td><font face=Arial>If you would like to continue and change this score, " +
            "enter your <u>teacher admin password</u> below and click 'Change'. </font></td></tr></table></body></html>";
        //replace the html tags with the actual information about the student
        infoHtml = infoHtml.replace("^student^", student.getName());
        //set the html text inside the panel for editing the score
        infoPane.setText(infoHtml);
        //set the text of the conditions
        conditionsPane.setText(conditionsHtml);
    }
    
    /**
	 * Builds the standard panel to show the current score/errors and change the score/errors.
     * @return the panel for changing the score
     */
    private JPanel buildScorePanel() {
        JPanel scorePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
        //label to show the lesson and line of the score
        JLabel showLesson = new JLabel("Lesson: " + (lessonCell.getLesson() + 1) + " Line: " + (lessonCell.getLine() + 1));
        JLabel divider = new JLabel("/");
        //labels for the detail fields/configuration options controlled by this dialog
        String[] detailLabelNames = new String[] {"   Score: ", " :Errors"};
        //set the label fonts
        divider.setFont(AppConstants.boldArial12);
        showLesson.setFont(AppConstants.boldArial12);
        scorePanel.setOpaque(false);
        //loop through the detail fields
        for (int i = 0; i < detailFields.length; i++) {
            //create a new Limited Text Field with a maximum number of characters being 2
            detailFields[i] = new LimitedTextField(2);
            detailFields[i].setPreferredSize(new Dimension(25, 20));
            //create the label for the field based on the index
            detailLabels[i] = new JLabel(detailLabelNames[i]);
            detailLabels[i].setFont(AppConstants.boldArial12);
            //keylistener to restrict keyboard entry
            detailFields[i].addKeyListener(new ScoreFieldKeyListener(this));
        }
        //initialize the fields with the current score and number of errors
        detailFields[0].setText("" + lessonCell.scoreObject.getScore());
        detailFields[1].setText("" + lessonCell.scoreObject.getErrorCount());
        //add the label showing the lesson and line
        scorePanel.add(showLesson);
        //add the score label
        scorePanel.add(detailLabels[0]);
        //add the field with the current score
        scorePanel.add(detailFields[0]);
        //add the divider
        scorePanel.add(divider);
        //add the field with the current errors
        scorePanel.add(detailFields[1]);
        //add the errors label
        scorePanel.add(detailLabels[1]);
        return scorePanel;
    }
    
    /**
	 * Builds the score accuracy panel to show the current score and accuracy and change the
     * score/accuracy.
     * @return the panel for changing the score
     */
    private JPanel buildScoreAccuracyPanel() {
        JPanel scorePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));
        //label to show the lesson of the score
        JLabel showLesson = new JLabel("Lesson: " + (lessonCell.getLesson() + 1));
        JLabel divider = new JLabel("/");
        //labels for the detail fields/configuration options controlled by this dialog
        String[] detailLabelNames = new String[] {"   Score: ", " :Accuracy"};
        //set the label fonts
        divider.setFont(AppConstants.boldArial12);
        showLesson.setFont(AppConstants.boldArial12);
        scorePanel.setOpaque(false);
        //loop through the detail fields
        for (int i = 0; i < detailFields.length; i++) {
            //create a new Limited Text Field with a maximum number of characters being 5
            detailFields[i] = new LimitedTextField(5);
            detailFields[i].setPreferredSize(new Dimension(50, 20));
            //create the label for the field based on the index
            detailLabels[i] = new JLabel(detailLabelNames[i]);
            detailLabels[i].setFont(AppConstants.boldArial12);
            detailFields[i].addKeyListener(new DetailFieldKeyListener(this));
        }
        //initialize the fields with the current score and accuracy
        detailFields[0].setText("" + lessonCell.scoreObject.getScore());
        detailFields[1].setText("" + lessonCell.scoreObject.getAccuracyRate());
        //add the label showing the lesson
        scorePanel.add(showLesson);
        //add the score label
        scorePanel.add(detailLabels[0]);
        //add the field with the current score
        scorePanel.add(detailFields[0]);
        //add the divider
        scorePanel.add(divider);
        //add the field with the current accuracy
        scorePanel.add(detailFields[1]);
        //add the accuracy label
        scorePanel.add(detailLabels[1]);
        return scorePanel;
    }

    /**
	 * Constructs the panel and adds the provided elements that were
     * created in the initialization process.
     */
    @Override
    public final void constructPanel() {
        //set the primary action button text for the dialog
        actionButton.setText("Change");
        //add the information panel
        add(infoPane);
        // If it's a TKM score then the screen will look diff
        if (AppState.appProperties.getTKM()) {
            //add the panel to change the score/accuracy
            add(buildScoreAccuracyPanel());
        } else {
            //add the panel to change the score/errors
            add(buildScorePanel());
        }
        //add the panel for the conditions
        add(conditionsPane);
        //add the teacher admin password entry panel
        add(getPasswordPanel());
        //add the button panel
        add(getButtonPanel());
    }

    /**
	 * Called when the action button (Change) is pressed to initiate edits of the score
     * that is in the student file.
     */
    @Override
    public final void doButtonAction() {
        //call the value object to set relevant score information for editing/changing the score
        lessonCell.scoreObject.setScore(Integer.parseInt(detailFields[0].getText()));
        //if using TKM, the accuracy will need to be set instead of the number of errors
        if (AppState.appProperties.getTKM())
            lessonCell.scoreObject.setAccuracyRate(Double.parseDouble(detailFields[1].getText()));
        else
        	lessonCell.scoreObject.setErrorCount(Integer.parseInt(detailFields[1].getText()));
        lessonCell.scoreObject.setScoreDate(student.getCurrentDate());
        //set the score code appropriately
        lessonCell.scoreObject.setScoreCode(AppConstants.changedScoreCode);
        lessonCell.scoreObject.setCorrectionCount(0);
        //initialize rows changed flag to track if the score was changed
        int rowsChanged = -1;
        //update the server and change the score value
        if ((rowsChanged = AppState.server.changeScore(lessonCell.scoreObject, student.getId())) > 0) {
            //the score was changed successfully, so reset the text in the score box
            lessonCell.setText();
        }
        //close the dialog window
        dispose();
    }
    
    /**
     * Sets focus on the score field.
     */
    @Override
    public final void setFocus() {
        //set focus on the score entry field when the dialog opens
        detailFields[0].requestFocus();
    }
}
