package zalvotro;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextArea;

/**
 * Each key must match the next character of the phrase for the focused area. Wrong keys beep and
 * are blocked. A finished phrase moves focus to the next area. After the last area, all areas are
 * cleared and the drill restarts at the first.
 */
public final class TypingChallengeKeyListener implements KeyListener
  {
    private String[]     phrases = null;
    private JTextArea[]  inputAreas = null;
    private int          charIndex = 0;
    private int          areaIndex = 0;

    public TypingChallengeKeyListener(String[] phrases, JTextArea[] inputAreas)
      {
        this.phrases = phrases;
        this.inputAreas = inputAreas;
      }

    public final void keyTyped(KeyEvent e)
      {
        // keyPressed has already advanced charIndex. A phrase is done at its closing Enter, or at
        // the key typed after its last char; that key is consumed and the next area takes over.
        if (charIndex > phrases[areaIndex].length()
            || (charIndex == phrases[areaIndex].length() && e.getKeyChar() == '\n'))
          {
            e.consume();
            areaIndex++;
            charIndex = 0;
            if (areaIndex >= inputAreas.length)
              {
                areaIndex = 0;
                for (int i = 0; i < inputAreas.length; i++)
                    inputAreas[i].setText("");     
                inputAreas[0].requestFocus();
              }
            inputAreas[areaIndex].requestFocus();

          }
      }

    public final void keyReleased(KeyEvent e)
      {
      }


    public final void keyPressed(KeyEvent e)
      {
        // The area holding focus decides which phrase is checked, and its text how far along.
        for (int i = 0; i < inputAreas.length; i++)
          {
            if (inputAreas[i].hasFocus())
                areaIndex = i;
          }      
        charIndex = inputAreas[areaIndex].getText().length();
        // Shift and the other modifiers type nothing by themselves
        if (e.getKeyChar() == KeyEvent.CHAR_UNDEFINED && !e.isActionKey())
            return;
        // Enter is matched against '~' in the expected phrase
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
            e.setKeyChar('~');
        // Past the last char any key passes, and keyTyped moves on
        if (charIndex < phrases[areaIndex].length() && e.getKeyChar() != phrases[areaIndex].charAt(charIndex))
          {
            // Making the area read-only keeps the wrong character out. The next correct key makes
            // it editable again.
            inputAreas[areaIndex].setEditable(false);
            e.consume();
            Toolkit.getDefaultToolkit().beep();
          }
        else
          {
            inputAreas[areaIndex].setEditable(true);
            charIndex++;
          }
      }
  }
