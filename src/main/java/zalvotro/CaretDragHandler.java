package zalvotro;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * While corrections are blocked, a drag snaps the caret back to the end of the text, so the mouse
 * cannot select text.
 */
final class CaretDragHandler extends MouseMotionAdapter {

    private TypingTextArea editor; //this is the instance of the JTextArea

    /**
     * The owner argument is not kept, and the pane is reached through the editor's owner field.
     */
    CaretDragHandler(TypingTextArea editor, BlackoutTypingPane owner) {
        //need a refrence of the editor to manipulate the carent positition
        this.editor = editor;
    }

    @Override
    public final void mouseDragged(MouseEvent e) {
        if (editor.owner.correctionBlocked) {
            editor.setCaretPosition(editor.getText().length());
        }
    }
}
