package zalvotro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JLabel;

/**
 * Scroll pane around the typing area. Its flags tell the text area and the caret handlers whether
 * corrections and scrolling are allowed.
 */
public final class BlackoutTypingPane extends EditorScrollPane {
    AppState app;
    TypingTextArea textArea2;
    Toolkit toolkit;
    boolean correctionBlocked;
    boolean scrollBlocked;

    public BlackoutTypingPane(AppState app, LessonScreen lessonController) {
        super();
        this.app = app;
        // The text area keeps this pane as its owner and reads the flags through it.
        textArea2 = new TypingTextArea(this, app, lessonController);
        toolkit = Toolkit.getDefaultToolkit();
        configureScrollPane(textArea2);
        textArea2.setFontSize(AppState.userProperties.getFontSize());
    }

    public final void setBlockCorrection(boolean block) {
        correctionBlocked = block;
    }
    
    public final void setBlockTimingView(boolean block) {
    }
    
    public final void setBlockScroll(boolean block) {
        scrollBlocked = block;
    }    

    /**
     * Hides typed text by drawing it in the background grey, adds a notice label, and drops the
     * highlighter so selections do not show.
     */
    public final void blockTimingView() {
        JLabel nagLabel = new JLabel("   Blackout Timing Enabled...");
        nagLabel.setFont(new Font("Serif", Font.ITALIC, 28));
        nagLabel.setForeground(Color.white);        
        nagLabel.setPreferredSize(new Dimension(50,40));
        textArea2.add(nagLabel,BorderLayout.SOUTH);        
        textArea2.setBackground(Color.lightGray);        
        textArea2.setForeground(Color.lightGray);
        textArea2.blockHighlighter();
    }
    
    /**
     * Restores the colours. removeAll takes away every child of the text area, including the
     * notice label.
     */
    public final void unblockTimingView() {
        textArea2.setBackground(Color.white);        
        textArea2.setForeground(Color.black);
        textArea2.removeAll();
    }    

    public final void setMySize(int screenWidth, int contentHeight) {
        setPreferredSize(new Dimension(screenWidth, contentHeight));
        // The text area is 10 pixels narrower than the pane.
        textArea2.setSize(new Dimension(screenWidth - 10, contentHeight));
    }
}
