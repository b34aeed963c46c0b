package zalvotro;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

//refreshes the progress report when its panel gains focus
final class ProgressFocusListener extends FocusAdapter {
	private IntroTabbedPane intro;
	ProgressFocusListener(IntroTabbedPane intro) {
		this.intro = intro;
	}
	@Override
	public final void focusGained(FocusEvent e) {
		// progressReport is set in step9Panel before this listener is attached, so it is non-null
		// here.
		intro.progressReport.updateInfo(intro.studentFile);
	}
}
