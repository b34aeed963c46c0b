/*
 * Draws an on-screen numeric keypad for teaching right-hand finger placement on the 4 5 6 home
 * keys. The keys live in the inherited keys array at fixed indices 0–16. starterUp builds the
 * home-row keys first and then the keys that refer to them. The getRow methods read those indices,
 * so starterUp must run before them. makeKeyboardPanel stacks the three rows and an optional
 * instructions box, then sets the preferred size from the accumulated panelHeight. In interactive
 * mode, the keys and the panel report clicks and key events to this object.
 */
package zalvotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public final class KeyboardTrainerPanel extends KeyboardPanel implements ActionListener, KeyListener {
	
	/**
	 * Height of the instructions box; makeKeyboardPanel adds it, minus 20, to panelHeight.
	 */
	private int instructionsHeight = 145; 

	public KeyboardTrainerPanel() {
		super(true);			// interactive keyboard.
	}
	
	public KeyboardTrainerPanel(boolean interactive) {
		super(interactive); 				// states whether or not this is interactive
	}
	
	public KeyboardTrainerPanel(int adjust) {
		super(false, 400, adjust);	// no key listener, with adjust used for shrinkage of panel
	}

	@Override
	public final void setPanelWidth() {
		panelWidth = 520;
	}

	@Override
	public final void starterUp() {
	    // Each unit of sizeAdjustment shrinks the panel by 5 pixels: an adjustment of 4 gives 278
	    // - 20 = 258.
	    panelHeight = 278 - (sizeAdjustment*5);
	    keyBorder = 5;
 	    // The home-row keys must exist first, because each call below passes keys[7], keys[8] or
 	    // keys[9] into the new key.
 	    initHomeRow();
	   	setOpaque(false);
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 1));
		// Indices 0–3 form the top row, 4–6 the 7 8 9 row, 11–13 the 1 2 3 row and 15 the decimal
		// point; 10 is made later in getRow2.
		keys[0] = getTwoRowButton("Num", "Lock", keys[7], KeyEvent.VK_NUM_LOCK, KeyEvent.VK_NUM_LOCK);
		keys[1] = getKeyButton("/", keys[8], KeyEvent.VK_DIVIDE);
		keys[2] = getKeyButton("*", keys[9], KeyEvent.VK_MULTIPLY);
		keys[3] = getKeyButton("-", keys[9], KeyEvent.VK_SUBTRACT);
		keys[4] = getKeyButton("7", keys[7], KeyEvent.VK_NUMPAD7);
		keys[5] = getKeyButton("8", keys[8], KeyEvent.VK_NUMPAD8);
		keys[6] = getKeyButton("9", keys[9], KeyEvent.VK_NUMPAD9);
		keys[11] = getKeyButton("1", keys[7], KeyEvent.VK_NUMPAD1);
		keys[12] = getKeyButton("2", keys[8], KeyEvent.VK_NUMPAD2);
		keys[13] = getKeyButton("3", keys[9], KeyEvent.VK_NUMPAD3);
		keys[15] = getKeyButton(".", keys[9], KeyEvent.VK_DECIMAL);
		if (interactive) {
			addKeyListener(this);
		}
	} // end starterUp

	@Override
	public final void makeKeyboardPanel(boolean addInstructions, boolean addKeyListener) {
		add(getRow1());
		add(getRow2());
		add(getRow3());
		if (addInstructions) {
			add(getInstructionsPanel());
			// With an adjustment of 0, the height becomes 278 + 145 - 20 = 403 before
			// setPreferredSize uses it.
			panelHeight += instructionsHeight - 20;
		}
		if (addKeyListener) {
			addKeyListener(this);
		}
		setPreferredSize(new Dimension(panelWidth, panelHeight));
	}

	@Override
	public final TitledEtchedPanel getInstructionsPanel() {
		TitledEtchedPanel bigPanel = new TitledEtchedPanel(Color.red, Color.red, "Instructions for Keyboard Trainer",
													TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, AppConstants.boldArial14, Color.red);
		String instructions = "(1) Right Hand fingers go on the  4 5 6  keys (these are the Home Row keys highlighted in color)."
			+ "\n(2) Click on any key to see which Home Row finger is used to reach that key."
			+ "\n(3) The proper key reach will flash."
			+ "\n(4) The little finger will normally press the keys that are BLUE in color."
			+ "\n(5) The thumb will normally press the 0 key, DARK GRAY in color.";
		// The box is panelWidth (520) by 145, and the text area inside is 510 by 140, leaving room
		// for the border.
		bigPanel.setPreferredSize(new Dimension(panelWidth, instructionsHeight));
		WrappedTextArea ta = new WrappedTextArea(instructions, new Font("Arial", Font.PLAIN, 14), false, (panelWidth - 10), (instructionsHeight-5));
		ta.setForeground(Color.blue);
		bigPanel.add(ta);
		return bigPanel;
	}
	
	@Override
	public final void initHomeRow() {
		keys[7] = getHomeRowButton("4",KeyEvent.VK_NUMPAD4, rightIndexColor);
		keys[8] = getHomeRowButton("5",KeyEvent.VK_NUMPAD5, rightMiddleColor);
		keys[9] = getHomeRowButton("6",KeyEvent.VK_NUMPAD6, rightRingColor);
		// 0 is twice a normal key wide, and Enter is two rows tall to fill the tall slot that
		// getRow3 leaves beside the stack.
		keys[14] = getHomeRowButton("0",KeyEvent.VK_NUMPAD0, Color.darkGray, keySize*2, rowHeight);
		keys[16] = getHomeRowButton("Enter",KeyEvent.VK_ENTER, rightPinkyColor, keySize, rowHeight*2);
	}
	
	/**
	 * Builds a home-row key of an explicit size; in interactive mode it reports both clicks and
	 * key presses to this panel.
	 */
	public final KeyButton getHomeRowButton(String name, int keyCode, Color color, int width, int height) {
		KeyButton key = new KeyButton(name, keyCode, color, keyBorder);
		key.setPreferredSize(new Dimension(width, height));
		key.setWidth(width);
		key.setHeight(height);
		if (interactive) {
			key.addActionListener(this);
			key.addKeyListener(this);
		}	
		return key;
	} // end getHomeRowButton
	

	@Override
	public final JPanel getRow1() {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.CENTER, keyGap, 0));	
		row.setPreferredSize(new Dimension(this.panelWidth, rowHeight));
		row.setBackground(Color.white);
		row.setOpaque(false);
		row.add(keys[0]);
		row.add(keys[1]);
		row.add(keys[2]);
		row.add(keys[3]);
		return row;
	}
	
	@Override
	public final JPanel getRow2() {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.CENTER, keyGap, 0));
		// A 2 by 3 grid puts 7 8 9 above 4 5 6, so both rows share the same column widths.
		JPanel grid = new JPanel(new GridLayout(2,3, keyGap, 0));
		row.setOpaque(false);
		grid.setOpaque(false);
		row.setPreferredSize(new Dimension(panelWidth, rowHeight*2));
		grid.add(keys[4]);
		grid.add(keys[5]);
		grid.add(keys[6]);
		grid.add(keys[7]);
		grid.add(keys[8]);
		grid.add(keys[9]);
		row.add(grid);
		// + is built here rather than in starterUp and takes Enter (keys[16]) as its reference, so
		// initHomeRow must have run; it is two rows tall to sit beside the grid.
		keys[10] = getKeyButton("+", keys[16], KeyEvent.VK_ADD, KeyEvent.VK_ADD, keySize, rowHeight*2);
		row.add(keys[10]);
		return row;	
	}
	
	@Override
	public final JPanel getRow3() {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		JPanel numberRow = new JPanel(new FlowLayout(FlowLayout.CENTER, keyGap, 0));
		JPanel zeroRow = new JPanel(new FlowLayout(FlowLayout.CENTER, keyGap, 0));
		// A 2 by 1 grid stacks 1 2 3 over 0 and the decimal point, and Enter is added to the right
		// of the stack.
		JPanel stack = new JPanel(new GridLayout(2,1, keyGap, 0));
		row.setOpaque(false);
		numberRow.setOpaque(false);
		zeroRow.setOpaque(false);
		stack.setOpaque(false);
		// Two rows plus their gaps, so the stack and the double-height Enter key both fit.
		row.setPreferredSize(new Dimension(panelWidth, (rowHeight+keyGap)*2));
		numberRow.add(keys[11]);
		numberRow.add(keys[12]);
		numberRow.add(keys[13]);
		zeroRow.add(keys[14]);
		zeroRow.add(keys[15]);
		stack.add(numberRow);
		stack.add(zeroRow);
		row.add(stack);
	    row.add(keys[16]);
		return row;
	}

	/**
	 * Replaces the finger colors that initHomeRow gave the 4 5 6 keys with fixed yellow, blue and
	 * red.
	 */
	public final void setHomeRowColor() {
		keys[7].setBackground(Color.yellow);
	    keys[8].setBackground(Color.blue);
	    keys[9].setBackground(Color.red);
	}
} // end KeyboardTrainerPanel class
