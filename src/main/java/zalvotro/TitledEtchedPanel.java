/*
 * Supplies a transparent panel framed by an etched line with a title, plus static factories that
 * build the same border variants for other components. Each titled constructor passes its
 * arguments to the matching makeTitledEtchedBorder overload. The no-argument constructor leaves
 * the panel's default border. Every constructor turns opacity off so the parent's background shows
 * through.
 */
package zalvotro;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

// TitledEtchedPanel is a container class created usually with a title.
// It can then hold components, which can then be added to a frame.
public final class TitledEtchedPanel extends JPanel {
	/**
	 * Full control: both etch colors, title justification and position, font and title color.
	 */
	public TitledEtchedPanel(Color highlightColor, Color shadowColor, String title,
				int titleJustification, int titlePosition, Font titleFont, Color titleColor) {
		super();
		setBorder(makeTitledEtchedBorder(highlightColor, shadowColor, title,
										 titleJustification, titlePosition, 
											titleFont, titleColor));
	    setOpaque(false);
	}

	/**
	 * Like the full form, but both etch lines are drawn in AppConstants.blackColor by the
	 * five-argument factory.
	 */
	public TitledEtchedPanel(String title, int titleJustification, int titlePosition, 
														Font titleFont, Color titleColor) {
		super();
		setBorder(makeTitledEtchedBorder(title, titleJustification, titlePosition, 
														titleFont, titleColor));
	    setOpaque(false);
	}
	
	public TitledEtchedPanel(Color lineColor, String title) {
		super();
		setBorder(makeTitledEtchedBorder(lineColor, title));
	    setOpaque(false);
	}

	public TitledEtchedPanel() {
		super();
	    setOpaque(false);
	}
	
	/**
	 * Gives a centred title in AppConstants.boldArial14 and blackColor, using the five-argument
	 * factory, so the etch lines are black too.
	 */
	public TitledEtchedPanel(String title) {
		super();
		setBorder(makeTitledEtchedBorder(title, TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, 
				                                      AppConstants.boldArial14, AppConstants.blackColor));
	    setOpaque(false);
	}

	public static Border makeTitledEtchedBorder(Color highlightColor, Color shadowColor, String title,
					    int titleJustification, int titlePosition, Font titleFont, Color titleColor) {
		return BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(highlightColor,  shadowColor), title, 
				                                 titleJustification, titlePosition, titleFont, titleColor);
	}

	public static Border makeTitledEtchedBorder(String title, int titleJustification, int titlePosition, 
													Font titleFont, Color titleColor) {
		return BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(AppConstants.blackColor, AppConstants.blackColor), title, 
				                               titleJustification, titlePosition, titleFont, titleColor);
	}
	
	/**
	 * The given colour is used only for the etched line; the title text stays bold black Arial 14.
	 */
	public static Border makeTitledEtchedBorder(Color lineColor, String title) {
		return BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(lineColor,  lineColor), title, TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, 
										AppConstants.boldArial14, AppConstants.blackColor);
	}
	
	// for default JPanel with just title at top left
	public static Border makeTitledEtchedBorder(String title) {
		// Uses Swing's default etched border and default title placement, font and color.
		return BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(), title);
  	}

} // end TitledEtchedPanel class
