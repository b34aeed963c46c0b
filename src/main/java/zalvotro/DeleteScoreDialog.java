package zalvotro;

import dalbevik.value.Student;

/**
 * Dialog window for deleting a single score after asking for authorization from the
 * teacher.  Provides detailed information to the teacher as well as conditions before
 * clearing.
 */
public final class DeleteScoreDialog extends TeacherPasswordDialog {
    
    /**
	 * Creates a new dialog window to delete a single score from a file
     * by asking for authorization from the teacher.
     * @param student the student object to use for deleting the score
     * @param scoreCell the score label object chosen for initiating deletion of the score
     */
    public DeleteScoreDialog(Student student, ScoreLabel scoreCell) {
        super("Delete Score?", student, scoreCell);
    }

    /**
	 * Configures the panel containing information about the operation that the user is
     * about to perform
     */
    @Override
    public final void configureInfoPane() {
        //configure the general elements of the html panel
        infoPane = LessonUtil.configureHtmlPane(infoPane);
        //initialize the panel to show information about the score deletion process 
        infoHtml = "<html><body><table width=388 cellpadding=1><tr><td bgcolor=#FF0000><font color=#FFFFFF face=Arial><strong>" + 
        		"Permanently delete the selected score?</strong></font></td></tr><tr><td><font face=Arial>Student: <strong>^student^</strong></font></td></tr>" +
        		"<tr><td><font face=Arial>Score: <strong>^score^</strong> Lesson: <strong>^lesson^</strong> Line: <strong>^line^</strong></font></td></tr><tr><td>&nbsp;</td></tr>" + 
        		"<tr><td width=380 bgcolor=#FF0000><p><font color=#FFFFFF face=Arial>**<u>Please review the following conditions</u>:</font></p></td></tr>" +
        		"<tr><td><font face=Arial>(1) Once deleted, the score cannot be recovered (there is no undelete). </font></td></tr>" +
        		"<tr><td><font face=Arial>(2) Try to delete scores when students are not working on their file. If a student is currently working on their file, their file upload may overwrite the deleted score and you will have to do this again. </font></td></tr>" +
        		"<tr><td><font face=Arial>(3) After a score is deleted, the score <font color=\"#FF0000\">-1/-1</font> will show for the deleted score, indicating that the score has been "+
        		"deleted. </font></td></tr><tr><td>&nbsp;</td></tr><tr><td><font face=Arial>If you would like to continue and delete this score, " +
        		"enter your <u>teacher admin password</u> below and click 'Delete'. </font></td></tr></table></body></html>";
        //replace the html tags with the actual information about the score and student
        infoHtml = infoHtml.replace("^lesson^", String.valueOf(lessonCell.getLesson() + 1));
        infoHtml = infoHtml.replace("^line^", String.valueOf(lessonCell.getLine() + 1));
        infoHtml = infoHtml.replace("^student^", student.getName());
        infoHtml = infoHtml.replace("^score^", lessonCell.getText());
        //set the html text inside the panel for deleting the score
        infoPane.setText(infoHtml);
    }

    /**
	 * Constructs the panel and adds the provided elements that were
     * created in the initialization process.
     */
    @Override
    public final void constructPanel() {
        //set the primary action button text for the dialog
        actionButton.setText("Delete");
        //add the information panel
        add(infoPane);
        //add the teacher admin password entry panel
        add(getPasswordPanel());
        //add the button panel
        add(getButtonPanel());
    }

    /**
	 * Called when the action button (Delete) is pressed to initiate deletion of the score
     * from the student file.
     */
    @Override
    public final void doButtonAction() {
        //call the value object to set relevant score information for deletion/clearing
        lessonCell.scoreObject.setScore(-1);
        lessonCell.scoreObject.setErrorCount(-1);
        lessonCell.scoreObject.setAccuracyRate(-1.0);
        lessonCell.scoreObject.setCorrectionCount(0);
        lessonCell.scoreObject.setScoreDate(student.getCurrentDate());
        lessonCell.scoreObject.setScoreCode(AppConstants.deletedScoreCode);
        //initialize rows changed flag to track if the score was deleted
        int rowsChanged = -1;
        //update the server and change the score value
        if ((rowsChanged = AppState.server.changeScore(lessonCell.scoreObject, student.getId())) > 0) {
        	//the score was deleted successfully, so reset the text in the score box
            lessonCell.setText();
        }
        dispose();
    }
    
    /**
	 * Sets focus on the password entry field.
     */
    @Override
    public final void setFocus() {
        //set focus on the password entry text field when the dialog opens
        passwordField.requestFocus();
    }
}
