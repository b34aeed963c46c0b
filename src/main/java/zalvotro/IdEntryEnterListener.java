package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter listener for the ID entry field in the verification window for keyboarding.
 * Responds to Enter by checking the entered ID.
 */
final class IdEntryEnterListener extends KeyAdapter {
    //the VerifyIdDialog instance to verify the ID
    private VerifyIdDialog dialog;

    /**
     * Creates a new listener for the ID entry field in the verification window.
     * @param dialog the VerifyIdDialog instance to use for ID verification
     */
    IdEntryEnterListener(VerifyIdDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Invoked when a key is pressed in the ID entry field.
     * If the Enter key is pressed, calls the VerifyIdDialog instance to check the entered ID.
     * @param e the KeyEvent that was fired in response to a keypress
     */
    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // the enter key was pressed, so check the ID entered in the VerifyIdDialog
            dialog.checkId(dialog.idField.getText());
        }
    }
}
