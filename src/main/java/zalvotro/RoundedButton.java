package zalvotro;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * This class extends JButton and implements paintComponent
 * to display ROUNDED as opposed to normal squared buttons.
 */
public final class RoundedButton extends JButton {
	private Color fillColor;

	/**
	 * constructor and method overrides
	 */
	public RoundedButton (String buttonLabel, Icon iconLabel, Color inputColor) {
		super (buttonLabel, iconLabel);
		fillColor = inputColor;
	}
	
	public RoundedButton (String buttonLabel, Color inputColor) {
		super (buttonLabel);
		fillColor = inputColor;
	}
	
	@Override
	public final void paintComponent (Graphics g) {
		int w = getWidth();
		int h = getHeight();
		final Graphics2D g2d = (Graphics2D)g;
		
		g2d.setColor (fillColor);
		// The 25 px rounded fill is painted first, so the text and icon from super.paintComponent
		// are drawn over it.
		g2d.fillRoundRect (0, 0, w, h, 25, 25);
		super.paintComponent (g2d);
	}
}
