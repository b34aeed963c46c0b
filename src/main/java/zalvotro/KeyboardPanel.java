/*
 * Draws an on-screen keyboard of 60 KeyButtons and animates which home-row finger reaches a key
 * when that key is clicked, typed or looked up by character. The constructor calls starterUp,
 * which builds the home row first so that every other key can be linked to its home-row button.
 * makeKeyboardPanel must then be called to lay the keys out in rows and attach the key listener.
 * Clicks and key presses find the matching button and hand it to TaskLauncher; the flash tasks
 * read delayMs and call pauseMe on this panel, and endFlashing shuts the executor down and
 * releases both Shift keys.
 */
package zalvotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class KeyboardPanel extends JPanel implements ActionListener, KeyListener
{
    /**
     * Indexed by keyboard position: 0–13 number row, 14–27 top letter row, 28–40 home row, 41–52
     * Shift row, 53–59 bottom row. The row builders, endFlashing and ShiftReachTask all rely on
     * these indices, notably 41 and 52 for the two Shift keys.
     */
    public KeyButton[] keys = new KeyButton[60];
    RepeatFlashTask repeatTask;
    ShiftReachTask  shiftTask;
    ExecutorService executor;

    {
        new JLabel();
    }

    /**
     * Finger colours given to the home-row buttons. The flash tasks light a non-home key in the
     * face colour of the home-row button it is linked to, so all keys reached by one finger flash
     * in that finger's colour.
     */
    private Color leftPinkyColor = new Color(13, 97, 212);
    private Color leftRingColor = new Color(225, 1, 1);
    private Color leftMiddleColor = new Color(0, 200, 0);
    private Color leftIndexColor = Color.yellow;
    public Color rightIndexColor = Color.yellow;
    public Color rightMiddleColor = new Color(0, 200, 0);
    public Color rightRingColor = new Color(225, 1, 1);
    public Color rightPinkyColor= new Color(13, 97, 212);
    public int keySize = 44;                   // the without letter width of a button
    /**
     * Height of every key and row panel; it is also the row unit in getRows' height calculation.
     */
    public int rowHeight = 45;
    public int keyGap = 1;
    /**
     * Target width that fitRowWidth forces every row to, and the width of the row and instructions
     * panels.
     */
    public int panelWidth = 670;
    /**
     * Computed by getRows from the number of rows built.
     */
    public int panelHeight = 0;
    private int rowCount = 0;
    /**
     * Pause in milliseconds between flash steps in RepeatFlashTask and ShiftReachTask.
     */
    int delayMs = 700;
    private int extraHeight = 0;
    /**
     * Pixels taken off keySize and rowHeight before any key is built; for example 4 gives 40-pixel
     * keys and 41-pixel rows.
     */
    int sizeAdjustment = 0;
    public int keyBorder = 3;
    private int fontSize = 4;                   // HTML font size for two-row key labels
    boolean shiftDown;                     // so other classes have access
    /**
     * When false, buttons are not given this panel as key listener, and home-row buttons built
     * through the three- or four-argument getHomeRowButton also get no action listener.
     */
    boolean interactive;

    /**
     * Keeps the default 670-pixel width and no size adjustment; setPanelWidth runs before any key
     * is built.
     */
    public KeyboardPanel(boolean interactive)
    {
        this.interactive = interactive;
        setPanelWidth();
        starterUp();
    }

    /**
     * Lets a caller set its own width and shrink the keys; two-row labels then use HTML font size
     * 3 instead of 4.
     */
    public KeyboardPanel(boolean interactive, int panelWidth, int sizeAdjustment)
    {
        this.interactive = interactive;
        this.sizeAdjustment = sizeAdjustment;
        this.panelWidth = panelWidth;
        fontSize = 3;
        starterUp();
    }

    public void starterUp()
    {
        // Runs before any button is made so that every button is built with the adjusted key size
        // and row height.
        setSizeAdjustment();
        // Must come before the other keys: each one takes a home-row button such as keys[29] as an
        // argument, and a null link would break the flash tasks that ask for its colour.
        initHomeRow();
        // A two-row key shows the shifted symbol on top and the plain one below. The first code is
        // the plain character and the second the shifted one. showKeyReach forces Shift when it
        // matches the second.
        // The backtick key takes its key code, 192, which showKeyReach maps the backtick onto.
        keys[0]  = getTwoRowButton("~", "`", keys[29], KeyEvent.VK_BACK_QUOTE, 126, keySize);
        keys[1]  = getTwoRowButton("!", "1", keys[29], KeyEvent.VK_1, 33);
        keys[2]  = getTwoRowButton("@", "2", keys[30], KeyEvent.VK_2, 64);
        keys[3]  = getTwoRowButton("#", "3", keys[31], KeyEvent.VK_3, 35);
        keys[4]  = getTwoRowButton("$", "4", keys[32], KeyEvent.VK_4, 36);
        keys[5]  = getTwoRowButton("%", "5", keys[32], KeyEvent.VK_5, 37);
        keys[6]  = getTwoRowButton("^", "6", keys[35], KeyEvent.VK_6, 94);
        keys[7]  = getTwoRowButton("&", "7", keys[35], KeyEvent.VK_7, 38);
        keys[8]  = getTwoRowButton("*", "8", keys[36], KeyEvent.VK_8, 42);
        keys[9]  = getTwoRowButton("(", "9", keys[37], KeyEvent.VK_9, 40);
        keys[10] = getTwoRowButton(")", "0", keys[38], KeyEvent.VK_0, 41);
        keys[11] = getTwoRowButton("_", "-", keys[38], KeyEvent.VK_MINUS, 95);
        keys[12] = getTwoRowButton("+", "=", keys[38], KeyEvent.VK_EQUALS, 43);
        // Backspace starts at 90 pixels but is the one key fitRowWidth stretches or shrinks to
        // fill the number row.
        keys[13] = getKeyButton("Backspace", keys[38], KeyEvent.VK_BACK_SPACE, 90);
        // Tab and the backslash key get keySize + 20 pixels (64 by default); the variable is then
        // reset to keySize + 35 for Caps Lock, and Enter gets 5 more than that.
        int halfWidth = keySize + 20;
        keys[14] = getKeyButton("Tab", keys[29], KeyEvent.VK_TAB, halfWidth);
        keys[15] = getKeyButton("Q", keys[29], KeyEvent.VK_Q);
        keys[16] = getKeyButton("W", keys[30], KeyEvent.VK_W);
        keys[17] = getKeyButton("E", keys[31], KeyEvent.VK_E);
        keys[18] = getKeyButton("R", keys[32], KeyEvent.VK_R);
        keys[19] = getKeyButton("T", keys[32], KeyEvent.VK_T);
        keys[20] = getKeyButton("Y", keys[35], KeyEvent.VK_Y);
        keys[21] = getKeyButton("U", keys[35], KeyEvent.VK_U);
        keys[22] = getKeyButton("I", keys[36], KeyEvent.VK_I);
        keys[23] = getKeyButton("O", keys[37], KeyEvent.VK_O);
        keys[24] = getKeyButton("P", keys[38], KeyEvent.VK_P);
        keys[25] = getTwoRowButton("{", "[", keys[38], KeyEvent.VK_OPEN_BRACKET, 123);
        keys[26] = getTwoRowButton("}", "]", keys[38], KeyEvent.VK_CLOSE_BRACKET, 125);
        keys[27] = getTwoRowButton("|", "\\", keys[38], KeyEvent.VK_BACK_SLASH, 124, halfWidth);
        halfWidth = keySize + 35;
        // Caps Lock passes its own key code as both codes, so a character lookup can never treat
        // it as a shifted key.
        keys[28] = getTwoRowButton("Caps", "Lock", keys[29], KeyEvent.VK_CAPS_LOCK, KeyEvent.VK_CAPS_LOCK, halfWidth);
        // Indices 29–32 and 35–38 already hold the home row from initHomeRow, so only G and H are
        // added between them.
        keys[33] = getKeyButton("G", keys[32], KeyEvent.VK_G, keySize);
        keys[34] = getKeyButton("H", keys[35], KeyEvent.VK_H, keySize);
        // The quote key's two codes are VK_QUOTE and VK_QUOTEDBL, which showKeyReach maps the
        // single and double quote characters onto.
        keys[39] = getTwoRowButton("\"", "'", keys[38], KeyEvent.VK_QUOTE, KeyEvent.VK_QUOTEDBL, keySize);
        keys[40] = getKeyButton("Enter", keys[38], KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, halfWidth + 5);
        int threeHalfWidth = keySize + 57;
        // keys[41] is the left Shift and keys[52] the right one; endFlashing and ShiftReachTask
        // address them only by these indices.
        keys[41] = getKeyButton("Shift", keys[29], KeyEvent.VK_SHIFT, threeHalfWidth);
        keys[42] = getKeyButton("Z", keys[29], KeyEvent.VK_Z, keySize);
        keys[43] = getKeyButton("X", keys[30], KeyEvent.VK_X, keySize);
        keys[44] = getKeyButton("C", keys[31], KeyEvent.VK_C, keySize);
        keys[45] = getKeyButton("V", keys[32], KeyEvent.VK_V, keySize);
        keys[46] = getKeyButton("B", keys[32], KeyEvent.VK_B, keySize);
        keys[47] = getKeyButton("N", keys[35], KeyEvent.VK_N, keySize);
        keys[48] = getKeyButton("M", keys[35], KeyEvent.VK_M, keySize);
        // The angle brackets are written as HTML entities because two-row labels are HTML.
        keys[49] = getTwoRowButton("&lt;", ",", keys[36], KeyEvent.VK_COMMA, 60, keySize);
        keys[50] = getTwoRowButton("&gt;", ".", keys[37], KeyEvent.VK_PERIOD, 62, keySize);
        keys[51] = getTwoRowButton("?", "/", keys[38], KeyEvent.VK_SLASH, 63, keySize);
        keys[52] = getKeyButton("Shift", keys[38], KeyEvent.VK_SHIFT, threeHalfWidth + 11);
        keys[53] = getKeyButton("Ctrl", keys[29], KeyEvent.VK_CONTROL, keySize + 22);
        // keys[54] and keys[58] have empty labels and -1 as both codes, so no key press or
        // character lookup ever matches them.
        keys[54] = getKeyButton("", keys[29], -1, keySize);
        keys[55] = getKeyButton("Alt", keys[30], KeyEvent.VK_ALT, keySize + 12);
        // The space bar is built as a white home-row button rather than being linked to one, so it
        // flashes in its own colour.
        keys[56] = getHomeRowButton(" ", KeyEvent.VK_SPACE, Color.white, keySize + 215);
        keys[57] = getKeyButton("Alt", keys[38], KeyEvent.VK_ALT, keySize + 12);
        keys[58] = getKeyButton("", keys[37], -1, keySize + 11);
        keys[59] = getKeyButton("Ctrl", keys[38], KeyEvent.VK_CONTROL, keySize + 22);
        setOpaque(false);
        // No gaps, so the single row panel added by makeKeyboardPanel sits flush against the panel
        // edges.
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    }

    /**
     * Code 17 gives the five key rows plus the instructions panel; 16 gives the five rows only.
     * The key listener goes on the panel itself, so keyPressed also fires when the panel rather
     * than a button has focus.
     */
    public void makeKeyboardPanel(boolean includeStats, boolean includeListeners)
    {
        if (includeStats)
        {
            add(getRows(17));
        }
        else
            add(getRows(16));
        if (includeListeners)
            addKeyListener(this);
    }

    public void setSizeAdjustment()
    {
        // Applied to the current values, so calling it a second time would shrink the keys again.
        keySize -= sizeAdjustment;
        rowHeight -= sizeAdjustment;
    }

    /**
     * Empty here; because the one-argument constructor calls it before starterUp, an override can
     * change panelWidth before any key is built.
     */
    public void setPanelWidth()
    {
    }
    
    /**
     * Fills indices 29–32 and 35–38 only; G and H at 33 and 34 are added later by starterUp. The
     * semicolon key carries VK_SEMICOLON as plain code and 58 as shifted code.
     */
    public void initHomeRow()
    {
        keys[29] = getHomeRowButton("A", KeyEvent.VK_A, leftPinkyColor);
        keys[30] = getHomeRowButton("S", KeyEvent.VK_S, leftRingColor);
        keys[31] = getHomeRowButton("D", KeyEvent.VK_D, leftMiddleColor);
        keys[32] = getHomeRowButton("F", KeyEvent.VK_F, leftIndexColor);
        keys[35] = getHomeRowButton("J", KeyEvent.VK_J, rightIndexColor);
        keys[36] = getHomeRowButton("K", KeyEvent.VK_K, rightMiddleColor);
        keys[37] = getHomeRowButton("L", KeyEvent.VK_L, rightRingColor);
        keys[38] = getTwoRowHomeRowButton(":", ";", KeyEvent.VK_SEMICOLON, 58, rightPinkyColor);
    }

    /**
     * Empty here; showKeyReach calls it before every reach, so an override can draw hands.
     */
    public void showHands(int foot, int handWidth)
    {

    }

    /**
     * Builds one panel holding the rows chosen by a code: 7 number, top and home rows; 6 top and
     * home; 4 home only; 12 home and Shift rows; 14 top, home and Shift; 15 the four main rows; 16
     * adds the bottom row; 17 adds the instructions too. Any other code returns null with rowCount
     * 0. A Swing component has only one parent, so building rows again moves the same buttons into
     * the new panel.
     */
    public JPanel getRows(int row)
    {
        JPanel mainPanel = null;
        mainPanel = new JPanel();
        mainPanel.setOpaque(false);
        int gap = 1;
        mainPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, gap));
        if (row == 7)
        {
            mainPanel.add(getRow1());
            mainPanel.add(getRow2());
            mainPanel.add(getRow3());
            rowCount = 3;
        }
        else if (row  == 6)
        {
            mainPanel.add(getRow2());
            mainPanel.add(getRow3());
            rowCount = 2;
        }
        else if (row == 4)
        {
            mainPanel.add(getRow3());
            rowCount = 1;
        }
        else if (row == 12)
        {
            mainPanel.add(getRow3());
            mainPanel.add(getRow4());
            rowCount = 2;
        }
        else if (row == 14)
        {
            mainPanel.add(getRow2());
            mainPanel.add(getRow3());
            mainPanel.add(getRow4());
            rowCount = 3;
        }
        else if (row == 15)
        {
            mainPanel.add(getRow1());
            mainPanel.add(getRow2());
            mainPanel.add(getRow3());
            mainPanel.add(getRow4());
            rowCount = 4;
        }
        else if (row == 16)
        {
            mainPanel.add(getRow1());
            mainPanel.add(getRow2());
            mainPanel.add(getRow3());
            mainPanel.add(getRow4());
            mainPanel.add(getBottomRow());
            rowCount = 5;
        }
        else if (row == 17)
        {
            mainPanel.add(getRow1());
            mainPanel.add(getRow2());
            mainPanel.add(getRow3());
            mainPanel.add(getRow4());
            mainPanel.add(getBottomRow());
            mainPanel.add(getInstructionsPanel());
            rowCount = 5;
            // Only the height calculation below uses this gap; the layout was already made with a
            // gap of 1.
            gap = 5;
        }
        else
        {
            rowCount = 0;
            mainPanel = null;
        }
        // With defaults, code 16 gives 5 × (45 + 1) + 0 = 230, and code 17 gives 5 × (45 + 5) +
        // 140 = 390. extraHeight keeps 140 once the instructions panel has been built, so later
        // calls with other codes also include it.
        panelHeight = rowCount * (rowHeight + gap) + extraHeight;
        if (mainPanel != null)
            mainPanel.setPreferredSize(new Dimension(panelWidth, panelHeight));
        return mainPanel;
    }

    public int getRowCount()
    {
        return rowCount;
    }

    /**
     * Places keys 0–13 and lets fitRowWidth resize only Backspace, so the row comes out exactly
     * panelWidth wide.
     */
    public JPanel getRow1()
    {
        JPanel row1Panel = null;
        row1Panel = new JPanel(new FlowLayout(FlowLayout.CENTER, keyGap, 0));
        row1Panel.setOpaque(false);
        for (int i = 0; i < 14; i++)
            row1Panel.add(keys[i]);
        ArrayList matchArray = new ArrayList();
        matchArray.add(keys[13]);
        fitRowWidth(row1Panel, (KeyButton[]) matchArray.toArray(new KeyButton[matchArray.size()]));
        row1Panel.setPreferredSize(new Dimension(panelWidth, rowHeight));
        return row1Panel;
    }

    /**
     * Places keys 14–27; Tab and the backslash key absorb the width difference.
     */
    public JPanel getRow2()
    {
        JPanel row2Panel = null;
        row2Panel = new JPanel(new FlowLayout(FlowLayout.CENTER, keyGap, 0));
        row2Panel.setOpaque(false);

        for (int i = 14; i < 28; i++)
            row2Panel.add(keys[i]);
        ArrayList matchArray = new ArrayList();
        matchArray.add(keys[14]);
        matchArray.add(keys[27]);
        fitRowWidth(row2Panel, (KeyButton[]) matchArray.toArray(new KeyButton[matchArray.size()]));
        row2Panel.setPreferredSize(new Dimension(panelWidth, rowHeight));
        return row2Panel;
    }

    /**
     * Places keys 28–40; Caps Lock and Enter absorb the width difference.
     */
    public JPanel getRow3()
    {
        JPanel row3Panel = null;
        row3Panel = new JPanel(new FlowLayout(FlowLayout.CENTER, keyGap, 0));
        row3Panel.setOpaque(false);

        for (int i = 28; i < 41; i++)
            row3Panel.add(keys[i]);
        ArrayList matchArray = new ArrayList();
        matchArray.add(keys[28]);
        matchArray.add(keys[40]);
        fitRowWidth(row3Panel, (KeyButton[]) matchArray.toArray(new KeyButton[matchArray.size()]));
        row3Panel.setPreferredSize(new Dimension(panelWidth, rowHeight));
        return row3Panel;
    }

    /**
     * Places keys 41–52; the two Shift keys absorb the width difference.
     */
    public JPanel getRow4()
    {
        JPanel row4Panel = null;
        row4Panel = new JPanel(new FlowLayout(FlowLayout.CENTER, keyGap, 0));
        row4Panel.setOpaque(false);

        for (int i = 41; i < 53; i++)
            row4Panel.add(keys[i]);
        ArrayList matchArray = new ArrayList();
        matchArray.add(keys[41]);
        matchArray.add(keys[52]);
        fitRowWidth(row4Panel, (KeyButton[]) matchArray.toArray(new KeyButton[matchArray.size()]));
        row4Panel.setPreferredSize(new Dimension(panelWidth, rowHeight));
        return row4Panel;
    }

    /**
     * Places keys 53–59 and lets all seven of them share the resizing, one pixel per key per pass.
     */
    private JPanel getBottomRow()
    {
        JPanel bottomRowPanel = null;
        bottomRowPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, keyGap, 0));
        bottomRowPanel.setOpaque(false);

        ArrayList matchArray = new ArrayList();
        for (int i = 53; i < keys.length; i++)
        {
            bottomRowPanel.add(keys[i]);
            matchArray.add(keys[i]);
        }
        fitRowWidth(bottomRowPanel, (KeyButton[]) matchArray.toArray(new KeyButton[matchArray.size()]));
        bottomRowPanel.setPreferredSize(new Dimension(panelWidth, rowHeight));
        return bottomRowPanel;
    }

    /**
     * Side effect: sets extraHeight to 140, which getRows adds to the panel height, so this must
     * run before getRows computes it. The text area is 10 pixels narrower and 30 shorter than the
     * titled panel.
     */
    public TitledEtchedPanel getInstructionsPanel()
    {
        TitledEtchedPanel instructionsPanel = new TitledEtchedPanel(Color.red, Color.red, "Instructions for Keyboard Trainer", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                AppConstants.boldArial14, Color.red);
        extraHeight = 140;
        String instructions = "(1) " +
                "Fingers go on the  A S D F     J K L ;  keys (these are the Home Row keys highlighted in color). Rest your right thumb " +
                "(if right handed) on the Space Bar.\n" +
                "(2) PRESS or click on any key to see which Home Row finger is used to reach that key.\n" +
                "(3) PRESS and hold the SHIFT key and press/click on any key to view the key reach using the correct shift key (eg. Symbols, Capitals, etc.)\n" +
                "(4) The proper key reach will continue playing until another key is clicked or the screen is closed.";
        instructionsPanel.setPreferredSize(new Dimension(panelWidth, extraHeight));
        WrappedTextArea textArea = new WrappedTextArea(instructions,
                new Font("Arial", Font.PLAIN, 14), false, panelWidth - 10, extraHeight - 30);
        textArea.setForeground(Color.blue);
        instructionsPanel.add(textArea);
        return instructionsPanel;
    }

    // Shrinks or grows the given buttons one pixel at a time until the row matches the panel width
    private void fitRowWidth(JPanel jp, KeyButton[] b)
    {
        // Each pass trims the listed buttons one pixel at a time, stopping as soon as the row's
        // preferred width equals panelWidth. For example a row 3 pixels too wide with two listed
        // buttons loses 2 pixels in the first pass and 1 in the second.
        while ((int)jp.getPreferredSize().getWidth() > panelWidth)
        {
            for (int k = 0; k < b.length; k++)
            {
                int butWidth = b[k].getWidth() - 1;
                b[k].setPreferredSize(new Dimension(butWidth, rowHeight));
                b[k].setWidth(butWidth);
                if ((int)jp.getPreferredSize().getWidth() == panelWidth)
                    break;
            }
        }
        // Growing works the same way; the inner break only leaves the for loop, and the while test
        // then ends the loop because the width is no longer smaller.
        while ((int)jp.getPreferredSize().getWidth() < panelWidth)
        {
            for (int k = 0; k < b.length; k++)
            {
                int butWidth = b[k].getWidth() + 1;
                b[k].setPreferredSize(new Dimension(butWidth, rowHeight));
                b[k].setWidth(butWidth);
                if ((int)jp.getPreferredSize().getWidth() == panelWidth)
                    break;
            }
        }
    }

    /**
     * Home-row keys are built with their own code and face colour instead of a link to another
     * button, and take the default key width.
     */
    public KeyButton getHomeRowButton(String letter, int keyId1, Color color)
    {
        return getHomeRowButton(letter, keyId1, color, keySize);
    }

    public KeyButton getHomeRowButton(String letter, int keyId1, Color color, int width)
    {
        KeyButton kb = null;
        kb = new KeyButton(letter, keyId1, color, keyBorder);
        kb.setPreferredSize(new Dimension(keySize, rowHeight));
        kb.setWidth(width);
        if (interactive)
        {
            kb.addActionListener(this);
            kb.addKeyListener(this);
        }
        return kb;
    }

    /**
     * The two-code variant always registers this panel as action listener and adds the key
     * listener only when interactive.
     */
    public KeyButton getHomeRowButton(String letter, int keyId1, int keyId2, Color color, int width)
    {
        KeyButton kb= null;
        kb = new KeyButton(letter, keyId1, keyId2, color, keyBorder);
        kb.setPreferredSize(new Dimension(keySize, rowHeight));
        kb.setWidth(width);
        kb.addActionListener(this);
        if (interactive)
            kb.addKeyListener(this);
        return kb;
    }

    /**
     * Puts the shifted character above the plain one in an HTML label at the current fontSize.
     */
    public KeyButton getTwoRowHomeRowButton(String topChar, String botChar, int keyId1, int keyId2, Color color)
    {
        return getHomeRowButton("<html><font face=Arial size=" + fontSize + "><b>" + topChar + "<p>" + botChar + "</b></font></html>", keyId1, keyId2, color, keySize);
    }

    public KeyButton getKeyButton(String letter, KeyButton homeRowButton, int keyId1)
    {
        return getKeyButton(letter, homeRowButton, keyId1, keySize);
    }

    /**
     * Single-code keys get -1 as their second code, so showKeyReach never forces Shift for them.
     */
    public KeyButton getKeyButton(String letter, KeyButton homeRowButton, int keyId1, int width)
    {
        return getKeyButton(letter, homeRowButton, keyId1, -1, width, rowHeight);
    }

    public KeyButton getKeyButton(String letter, KeyButton homeRowButton, int keyId1, int keyId2, int width)
    {
        return getKeyButton(letter, homeRowButton, keyId1, keyId2, width, rowHeight);
    }

    /**
     * Every non-home key is built here, linked to the home-row button whose colour it flashes in;
     * both codes are stored for the lookups in keyPressed and showKeyReach.
     */
    public KeyButton getKeyButton(String letter, KeyButton homeRowButton, int keyId1, int keyId2, int width, int height)
    {
        KeyButton kb = null;
        kb = new KeyButton(letter, homeRowButton, keyBorder);
        kb.setPreferredSize(new Dimension(width, height));
        kb.setWidth(width);
        kb.setKeyId1(keyId1);
        kb.setKeyId2(keyId2);
        kb.addActionListener(this);
        if (interactive)
            kb.addKeyListener(this);
        return kb;
    }

    public KeyButton getTwoRowButton(String topChar, String botChar, KeyButton homeRowButton, int keyId1, int keyId2)
    {
        return getTwoRowButton(topChar, botChar, homeRowButton, keyId1, keyId2, keySize);
    }

    /**
     * Same HTML label as getTwoRowHomeRowButton, but for a key linked to a home-row button.
     */
    public KeyButton getTwoRowButton(String topChar, String botChar, KeyButton homeRowButton, int keyId1, int keyId2, int width)
    {
        return getKeyButton("<html><font face=Arial size=" + fontSize + "><b>" + topChar + "<p>" + botChar + "</b></font></html>", homeRowButton,
                keyId1, keyId2, width);
    }

    public void actionPerformed(ActionEvent evt)
    {
        // Shift counts only when the modifiers are exactly Shift plus the left button, so a
        // Shift-click with Ctrl also held is treated as unshifted.
        if (evt.getModifiers() == (ActionEvent.SHIFT_MASK | InputEvent.BUTTON1_MASK))
            shiftDown = true;
        else
            shiftDown = false;
        // The clicked button is found by identity and passed to TaskLauncher; the loop stops at
        // the first match.
        for (int k = 0; k < keys.length; k++)
            if (evt.getSource() == keys[k])
            {
                new TaskLauncher(this, keys[k]);
                return;
            }
    }

    public void keyPressed(KeyEvent evt)
    {
        // ActionEvent.SHIFT_MASK has the same value as InputEvent.SHIFT_MASK; any other modifier
        // combination clears shiftDown.
        if (evt.getModifiers() == ActionEvent.SHIFT_MASK)
            shiftDown = true;
        else
            shiftDown = false;
        // Pressing Shift alone only records the state, so a Shift key is never animated by itself.
        if (evt.getKeyCode() == KeyEvent.VK_SHIFT)
            return;
        // Matches on the first code only, so the earlier index wins: pressing Alt always animates
        // keys[55] and Ctrl always keys[53].
        for (int k = 0; k < keys.length; k++)
            if (keys[k] != null && evt.getKeyCode() == keys[k].getKeyId1())
            {
                new TaskLauncher(this, keys[k]);
                return;
            }
    }

    public void keyReleased(KeyEvent evt)
    {}

    public void keyTyped(KeyEvent evt)
    {}

    /**
     * Does nothing unless an executor exists. shutdownNow interrupts running tasks, whose pauseMe
     * then returns false and releases their own button; both Shift keys are released here because
     * a shift reach holds one pressed until it ends.
     */
    public void endFlashing()
    {
        if (executor != null)
        {
            executor.shutdownNow();
            if (keys[52] != null)
                keys[52].setReleased();
            if (keys[41] != null)
                keys[41].setReleased();
            executor = null;
        }
    }

    public void showKeyReach(char c, int tasks)
    {
        showHands(100, 100);
        // A zero character means nothing to show.
        if (c == 0)
            return;
        char d = (char)0;
        // Upper-case letters set shiftDown and anything else clears it; upper-casing then makes
        // letters match VK_A to VK_Z, which equal the capitals, so 'a' finds keys[29] without
        // Shift and 'A' finds it with Shift.
        if (Character.isUpperCase(c))
            shiftDown = true;
        else
            shiftDown = false;
        d = Character.toUpperCase(c);
        // Maps the quote and backtick characters to the codes their keys were given in starterUp.
        if (d == '\'')
            d = (char)KeyEvent.VK_QUOTE;
        else if (d == '"')
            d = (char)KeyEvent.VK_QUOTEDBL;
        else if (d == '`')
            d = (char)KeyEvent.VK_BACK_QUOTE;

        // Checks each key's first code before its second, in array order; a character matching any
        // key's second code forces shiftDown even if it was cleared above.
        for (int k = 0; k < keys.length; k++)
        {
            if (d == keys[k].getKeyId1())
            {
                new TaskLauncher(this, keys[k], tasks);
                return;
            }
            if (d == keys[k].getKeyId2())
            {
                shiftDown = true;
                new TaskLauncher(this, keys[k], tasks);
                return;
            }
        }
    }

    /**
     * Sleeps for delay milliseconds and returns true. If the sleep is interrupted, for instance by
     * endFlashing's shutdownNow, it releases the given button when one is given and returns false
     * so that callers can end their loop.
     */
    public boolean pauseMe(KeyButton button, int delay)
    {
        boolean sleepOk = true;
        try
        {
            Thread.sleep(delay);
        }
        catch (Exception e)
        {
            sleepOk = false;
            if (button != null)
                button.setReleased();
        }
        return sleepOk;
    }


}
