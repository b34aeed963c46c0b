/*
 * A bold, centered, transparent title label one icon size tall, used as the heading in several
 * intro tabs.
 */
package zalvotro;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public final class HeadingLabel extends JLabel {

			  public HeadingLabel(IntroTabbedPane intro, String title) {
				setText(title);
				setFont(AppConstants.boldArial15);
				setForeground(AppConstants.blackColor);
				// The width comes from baseWidth, not from the intro width.
				setHorizontalAlignment(SwingConstants.CENTER);
				setPreferredSize(new Dimension(AppState.screenLayout.baseWidth, AppConstants.iconSize));
				setOpaque(false);
			  }

		  }
