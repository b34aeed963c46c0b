package zalvotro;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.border.LineBorder;

/**
 * Class extends LineBorder to implement a gradient rounded rectangle border.
 */
public final class RoundedGradientBorder extends LineBorder {
	private int arcWidth = 35;
	private int arcHeight = 35;
	private Color startColor;
	private Color endColor;
	private boolean useEndColor; //whether to paint a gradient towards endColor

	//possible contructor variants
	public RoundedGradientBorder (Color startColor1) { //assumes white endcolor
		super (Color.white);
		startColor = startColor1;
		endColor = Color.white;
		useEndColor = true; 
	}
	
	public RoundedGradientBorder (Color startColor1, Color endColor1) { //specify both colors
		super (Color.white);
		startColor = startColor1;
		endColor = endColor1;
		useEndColor = true; 
	}
	
	/**
	 * useEndColor keeps its default false and endColor stays null, so this border always paints a
	 * solid startColor.
	 */
	public RoundedGradientBorder (Color startColor1, boolean useEndColor1) { //no gradient, flag is ignored
		super (Color.white);
		startColor = startColor1;
	}
	
	public RoundedGradientBorder (Color startColor1, int arc1, boolean useEndColor1) { //arc, & gradient-bool
		super (Color.white);
		startColor = startColor1;
		arcWidth = arc1;
		arcHeight = arc1;
		useEndColor = useEndColor1; 
	}
	
	/**
	 * paintBorder method
	 */
	@Override
	public final void paintBorder (Component component, Graphics graphics, int x, int y, int width, int height) {
		Graphics2D g2d = (Graphics2D)graphics;

		if (useEndColor) {		
			// The gradient runs top to bottom over the whole component height, measured from 0
			// rather than from the border's y.
			g2d.setPaint (new GradientPaint (0, 0, startColor, 0, component.getHeight(), endColor));
		} else {
			g2d.setPaint (startColor);
		}

		// Fills the whole area instead of stroking an outline. The inherited LineBorder has
		// thickness 1, which sets the insets.
		g2d.fillRoundRect (x, y, width, height, arcWidth, arcHeight);
	}
}
