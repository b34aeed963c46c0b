package zalvotro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * While corrections are blocked, press, release and click each move the caret to the end. The
 * caret can then only sit after the last typed character.
 */
final class CaretClickHandler extends MouseAdapter {

    private TypingTextArea editor; //this is the instance of the JTextArea

    /**
     * The owner argument is not kept, and the flag is read through the editor's owner field.
     */
    CaretClickHandler(TypingTextArea editor, BlackoutTypingPane owner) {
        //need a refrence of the editor to manipulate the carent positition
        this.editor = editor;
    }

    @Override
    public final void mouseClicked(MouseEvent evt) {
        if (editor.owner.correctionBlocked) {
            editor.setCaretPosition(editor.getText().length());
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        if (editor.owner.correctionBlocked) {
            editor.setCaretPosition(editor.getText().length());
        }
    }

    @Override
    public final void mousePressed(MouseEvent e) {
        if (editor.owner.correctionBlocked) {
            editor.setCaretPosition(editor.getText().length());
        }
    }
}
