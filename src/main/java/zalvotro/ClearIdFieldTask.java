package zalvotro;

/**
 * Task that clears the ID entry field in the verification window for keyboarding
 * and gives it focus.
 */
final class ClearIdFieldTask implements Runnable {
    //the VerifyIdDialog instance containing the ID entry field to be cleared
    private VerifyIdDialog idDialog;

    /**
     * Creates a new task for clearing the ID entry field.
     * @param dialog the VerifyIdDialog instance to use for clearing the ID entry field
     */
    ClearIdFieldTask(VerifyIdDialog dialog) {
        idDialog = dialog;
    }

    /**
     * Clears the ID entry field in the verification window and requests focus for it.
     */
    @Override
    public final void run() {
        idDialog.idField.setText("");
        idDialog.idField.requestFocus();
    }
}
