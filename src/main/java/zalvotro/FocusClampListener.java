package zalvotro;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class FocusClampListener extends FocusAdapter{
	private ProfileSettingsPanel input;
	
	FocusClampListener(final ProfileSettingsPanel panel){
		super();
		this.input = panel;
	}
	
	/**
	 * On leaving the field, the score requirement is clamped to scoresPerLine. For example, 12
	 * with 10 per line becomes 10. Empty text is left alone.
	 */
	public final void focusLost(FocusEvent e){
		if(!this.input.scoreRequirementField.getText().equalsIgnoreCase("")){
			final int data = Integer.parseInt(input.scoreRequirementField.getText());
			if(data > this.input.scoresPerLine) this.input.scoreRequirementField.setText(this.input.scoresPerLine+"");
		}
	}
}
