package zalvotro;

import java.awt.Dimension;

import javax.swing.JLabel;

public final class HeadingLabel extends JLabel {

			  public HeadingLabel(IntroTabbedPane intro, String title) {
				setText(title);
				setFont(AppConstants.boldArial15);
				setForeground(AppConstants.blackColor);
				// 0 is SwingConstants.CENTER. The width comes from baseWidth, not from the intro
				// width.
				setHorizontalAlignment(0);
				setPreferredSize(new Dimension(AppState.printManager.baseWidth, AppConstants.iconSize));
				setOpaque(false);
			  }

		  }
