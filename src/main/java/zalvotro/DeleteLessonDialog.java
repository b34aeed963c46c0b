package zalvotro;

import dalbevik.value.ScoreObject;
import dalbevik.value.Student;
import dalbevik.value.StudentFile;

import java.util.ArrayList;

/**
 * Dialog window for deleting all scores of an entire lesson after asking for authorization from the
 * teacher.  Provides detailed information to the teacher as well as conditions before clearing.
 */
public final class DeleteLessonDialog extends TeacherPasswordDialog {
    
    /**
	 * Creates a new dialog window to delete one or more scores for a single lesson in a student's
     * file by asking for authorization from the teacher.
     * @param student the student object to use for deleting the score(s)
     * @param lessonCell the score label object chosen for initiating deletion of the score(s)
     */
    public DeleteLessonDialog(Student student, ScoreLabel lessonCell) {
        super("Delete Entire Lesson?", student, lessonCell);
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
        infoHtml = "<html><body><table width=400 cellpadding=1><tr><td bgcolor=#FF0000><font color=#FFFFFF face=Arial><strong>" + 
        		"Permanently delete ALL scores in lesson?</strong></font></td></tr><tr><td><font face=Arial>Student: <strong>^student^</strong></font></td></tr>" +
        		"<tr><td><font face=Arial>Lesson: <strong>^lesson^</strong></font></td></tr><tr><td>&nbsp;</td></tr>" + 
        		"<tr><td width=380 bgcolor=#FF0000><p><font color=#FFFFFF face=Arial>**<u>Please review the following conditions</u>:</font></p></td></tr>" +
        		"<tr><td><font face=Arial>(1) Once deleted, the lesson scores cannot be recovered (there is no undelete). </font></td></tr>" +
        		"<tr><td><font face=Arial>(2) Try to delete scores when students are not working on their file. If a student is currently working on their file, their student upload may overwrite the deleted scores and you will have to do this again. </font></td></tr>" +
        		"<tr><td><font face=Arial>(3) After a lesson is deleted, the score <font color=\"#FF0000\">-1/-1</font> will show for the deleted lesson scores, indicating that the scores have "+
        		"been deleted. </font></td></tr><tr><td>&nbsp;</td></tr><tr><td><font face=Arial>If you would like to continue and delete this lesson, " +
        		"enter your <u>teacher admin password</u> below and click 'Delete'. </font></td></tr></table></body></html>";
        //replace the html tags with the actual information about the score and student
        infoHtml = infoHtml.replace("^lesson^", String.valueOf(lessonCell.getLesson() + 1));
        infoHtml = infoHtml.replace("^student^", student.getName());
        //set the html text inside the panel for deleting the score(s)
        infoPane.setText(infoHtml);
    }

    /**
	 * Constructs the panel and adds the provided elements that were
     * created in the initialization process.
     */
    @Override
    public final void constructPanel() {
        //set the primary action button text for the dialog
        actionButton.setText("Delete Lesson");
        //add the information panel
        add(infoPane);
        //add the teacher admin password entry panel
        add(getPasswordPanel());
        //add the button panel
        add(getButtonPanel());
    }

    /**
	 * Called when the action button (Delete Lesson) is pressed to initiate deletion of the lesson scores
     * from the student file.
     */
    @Override
    public final void doButtonAction() {
        //create an array list to create a single-dimensioned score array from
        ArrayList<ScoreObject> scores = new ArrayList<ScoreObject>();
        //fill in the scores from the file
        ScoreObject[][] allScores = lessonCell.getStudentFile().getScoreFile().getLessonScoreObjects(lessonCell.getLesson(), lessonCell.getLessonObj().getType());
        //loop through each line in the lesson
        for (int i = 0; i < allScores.length; i++) {
        	for(int j = 0; j < allScores[i].length; j++){
                //call the value object to set relevant score information for deletion/clearing
        		allScores[i][j].setScore(-1);
        		allScores[i][j].setErrorCount(-1);
        		allScores[i][j].setAccuracyRate(-1.0);
        		allScores[i][j].setCorrectionCount(0);
        		allScores[i][j].setScoreDate(student.getCurrentDate());
        		allScores[i][j].setScoreCode(AppConstants.deletedScoreCode);
        		//add the score to the array to delete
        		scores.add(allScores[i][j]);
        	}
        }
        //create an array to contain the lesson scores to clear (deletion)
        ScoreObject[] lessonScores = new ScoreObject[scores.size()];
        //convert the arraylist to array
        lessonScores = scores.toArray(lessonScores);
        //update the server and file and get the returned student file to see changes
        StudentFile commitedStudentFile = null;
        if ((commitedStudentFile = AppState.server.updateStudentFile(student, lessonScores, null)) != null) {
        	ScoreLabel[][] labels = lessonCell.getLessonLabels();
        	//reapply the cleared scores to the keyboarding GUI
        	for(int i = 2; i < labels.length; i++){
            	for(int j = 0; j < labels[i].length; j++){
            		labels[i][j].setScoreObject(allScores[i][j]);
            	}
            }
        	//update the progress report with the newly deleted data
        	lessonCell.getProgressReport().updateInfo(lessonCell.getStudentFile());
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
