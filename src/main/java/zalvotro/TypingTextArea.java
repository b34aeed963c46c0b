/*
 * Text area used for lesson typing that enforces the owner pane's rules from key events.
 * keyPressed records the key code, which keyTyped then checks for Shift+Space or Ctrl+Space.
 * Editing and arrow keys are swallowed while correction is blocked and counted as corrections
 * otherwise, and each press is handed to the lesson's timer check. Cut, copy and paste are
 * replaced by warning boxes, and mouse handlers keep the caret at the end while correction is
 * blocked.
 */
package zalvotro;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JOptionPane;

final class TypingTextArea extends EditorTextArea implements KeyListener {

    /**
     * Set in keyPressed and read by keyTyped, which fires later for the same key and carries no
     * key code of its own.
     */
    private int lastKeyCode;
    private LessonScreen lessonContext;
    final BlackoutTypingPane owner;

    public TypingTextArea(BlackoutTypingPane owner, AppState app, LessonScreen lessonContext) {
        super();
        this.owner = owner;
        this.lessonContext = lessonContext;
        addMouseMotionListener(new CaretDragHandler(this, owner));
        addMouseListener(new CaretClickHandler(this, owner));
        addKeyListener(this);
        // Removing the drop target stops text from being dragged in.
        setDropTarget(null);
        
    }

    public final void blockHighlighter() {
        setHighlighter(null);
        setSelectedTextColor(Color.lightGray);
    }

    @Override
    public final void keyReleased(KeyEvent e) {
    }

    @Override
    public final void keyTyped(KeyEvent evt) {
        // Shift+Space scrolls the lesson display unless the owner blocks scrolling. Consuming the
        // event keeps the space out of the text.
        if (evt.isShiftDown() && lastKeyCode == KeyEvent.VK_SPACE) {
            if (!owner.scrollBlocked) {
                lessonContext.scrollMe();
                evt.consume();
            }
        }
        if (evt.isControlDown() && lastKeyCode == KeyEvent.VK_SPACE) {
            lessonContext.resetDisplay();
            evt.consume();
        }
        if (owner.correctionBlocked) {
            // paramString names the key character in words, so this check catches typed Backspace
            // and Delete characters.
            if (evt.paramString().indexOf("Backspace") != -1 || evt.paramString().indexOf("Delete") != -1) {
                evt.consume();
            }
        }
    }

    @Override
    public final void keyPressed(KeyEvent evt) {
        lastKeyCode = evt.getKeyCode();
        // Key codes of zero or below, such as the undefined code, are consumed.
        if (lastKeyCode <= 0) {
            evt.consume();
        }
        // release caps lock during lesson 7 when KBS is on
        if (AppState.appProperties.getKBS()) {        
            // Caps lock is forced off only in lesson 7 with both flags on, and then on each key
            // press.
            if (AppState.lockKeyControl  && lessonContext.lesson.getLessonNumber() == 7) {              
                owner.toolkit.setLockingKeyState(KeyEvent.VK_CAPS_LOCK, false);
            }
        }        

        if (owner.correctionBlocked) {
            if ((evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_H)
                    || evt.getKeyCode() == KeyEvent.VK_LEFT
                    || evt.getKeyCode() == KeyEvent.VK_RIGHT
                    || evt.getKeyCode() == KeyEvent.VK_UP
                    || evt.getKeyCode() == KeyEvent.VK_DOWN
                    || evt.getKeyCode() == KeyEvent.VK_DELETE
                    || evt.getKeyCode() == KeyEvent.VK_BACK_SPACE) {

                evt.consume();
            }
        }

        // Any key pressed while Control and Alt are both down closes the lesson frame. The return
        // skips correction counting and the timer check.
        if (evt.isControlDown() && evt.isAltDown()) {
            owner.app.lessonFrame.dispose();
            return;
        }

        if (!owner.correctionBlocked) {
            if (evt.getKeyCode() == KeyEvent.VK_DELETE
                    || evt.getKeyCode() == KeyEvent.VK_BACK_SPACE
                    || evt.getKeyCode() == KeyEvent.VK_LEFT
                    || evt.getKeyCode() == KeyEvent.VK_RIGHT
                    || evt.getKeyCode() == KeyEvent.VK_UP
                    || evt.getKeyCode() == KeyEvent.VK_DOWN) {
                // Each press counts once, so holding Backspace through three auto-repeats adds
                // three.
                lessonContext.correctionCount++;
            }
        }
        lessonContext.checkTimer(this);
    }

    /**
     * This method prevents users from using cut. cut implementation.
     */
    @Override
    public final void cut() {
        JOptionPane.showMessageDialog(AppState.mainFrame, AppConstants.cheatWarning, "Honesty Check",
                JOptionPane.WARNING_MESSAGE);
    }

    /**
     * This method prevents users from using copy. copy implementation.
     */
    @Override
    public final void copy() {
        JOptionPane.showMessageDialog(AppState.mainFrame, AppConstants.cheatWarning, "Honesty Check",
                JOptionPane.WARNING_MESSAGE);

    }

    /**
     * This method prevents users from using paste. paste implementation.
     */
    @Override
    public final void paste() {
        JOptionPane.showMessageDialog(AppState.mainFrame,
                "Why do you want to cheat, where is your honesty and integrity?\nHonesty leads to success, dishonesty leads to .... well, you know!",
                "No Integrity?", JOptionPane.WARNING_MESSAGE);
    }
}
