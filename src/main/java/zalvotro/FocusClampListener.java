/*
 * When the score requirement field loses focus, caps a non-empty value at the panel's
 * scoresPerLine; for example, 12 with 10 per line becomes 10. Empty text is left alone.
 */
package zalvotro;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusClampListener extends FocusAdapter{
	private ProfileSettingsPanel panel;
	
	FocusClampListener(final ProfileSettingsPanel panel){
		super();
		this.panel = panel;
	}
	
	public final void focusLost(FocusEvent e){
		if(!this.panel.scoreRequirementField.getText().equalsIgnoreCase("")){
			final int requirement = Integer.parseInt(panel.scoreRequirementField.getText());
			if(requirement > this.panel.scoresPerLine) this.panel.scoreRequirementField.setText(this.panel.scoresPerLine+"");
		}
	}
}
