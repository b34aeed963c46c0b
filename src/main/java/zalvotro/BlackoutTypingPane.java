/*
 * Wraps a typing text area in a scroll pane and holds the flags that the area and its mouse
 * handlers read. While correction is blocked, the caret is pinned to the end and editing keys are
 * swallowed. While scroll is blocked, Shift+Space does not scroll the lesson. Blackout mode greys
 * the area so that typed text stays hidden until the mode is lifted.
 */
package zalvotro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.JLabel;

public final class BlackoutTypingPane extends EditorScrollPane {
    AppState app;
    TypingTextArea textArea;
    /**
     * Kept here so the text area can reach it to switch caps lock off.
     */
    Toolkit toolkit;
    boolean correctionBlocked;
    boolean scrollBlocked;

    public BlackoutTypingPane(AppState app, LessonScreen lessonScreen) {
        super();
        this.app = app;
        textArea = new TypingTextArea(this, app, lessonScreen);
        toolkit = Toolkit.getDefaultToolkit();
        configureScrollPane(textArea);
        textArea.setFontSize(AppState.userProperties.getFontSize());
    }

    public final void setBlockCorrection(boolean block) {
        correctionBlocked = block;
    }
    
    public final void setBlockTimingView(boolean block) {
    }
    
    public final void setBlockScroll(boolean block) {
        scrollBlocked = block;
    }    

    public final void blockTimingView() {
        JLabel nagLabel = new JLabel("   Blackout Timing Enabled...");
        nagLabel.setFont(new Font("Serif", Font.ITALIC, 28));
        nagLabel.setForeground(Color.white);        
        nagLabel.setPreferredSize(new Dimension(50,40));
        // With foreground and background both light gray, typed characters cannot be seen. The
        // label is added directly onto the text area as a child.
        textArea.add(nagLabel,BorderLayout.SOUTH);        
        textArea.setBackground(Color.lightGray);        
        textArea.setForeground(Color.lightGray);
        textArea.blockHighlighter();
    }
    
    public final void unblockTimingView() {
        textArea.setBackground(Color.white);        
        textArea.setForeground(Color.black);
        // removeAll drops the nag label that blockTimingView added.
        textArea.removeAll();
    }    

    public final void setMySize(int screenWidth, int contentHeight) {
        setPreferredSize(new Dimension(screenWidth, contentHeight));
        // The text area is ten pixels narrower than the pane, so a width of 600 gives a 590-wide
        // text area.
        textArea.setSize(new Dimension(screenWidth - 10, contentHeight));
    }
}
