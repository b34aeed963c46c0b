package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter listener for the password entry text field of the teacher password dialog.
 * Responds to Enter by moving focus to the main action button of the dialog.
 */
final class PasswordEnterListener extends KeyAdapter {
    //the TeacherPasswordDialog instance containing the password entry text field
    private TeacherPasswordDialog dialog;
    
    /**
     * Creates a new listener for the password entry text field of the dialog.
     * @param teacherDialog the TeacherPasswordDialog instance whose action button receives focus
     * when Enter is pressed
     */
    PasswordEnterListener(TeacherPasswordDialog teacherDialog) {
        dialog = teacherDialog;
    }
    
    /**
     * Invoked when a key is pressed in the password entry field.
     * Checks if the Enter key was pressed and if so, moves focus to the action button
     * of the TeacherPasswordDialog instance.
     * @param e the KeyEvent that was fired in response to a keypress
     */
    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // the enter key in the password entry field was pressed, so focus is switched to the
        	// main action button of the dialog
            dialog.actionButton.requestFocus();
        }
    }
}
