package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Formats the phone field as 555-555-1234 while the user types.
 */
final class PhoneNumberKeyAdapter extends KeyAdapter {
	
	private EditUserInfoDialog dialog;

	PhoneNumberKeyAdapter(EditUserInfoDialog dialog) {
		super();
		this.dialog = dialog;
	}
	@Override
	public final void keyTyped(KeyEvent e) {
		// Digit-only filtering is left to LessonUtil.
		LessonUtil.restrictKeyToDigits(e);
	}
	@Override
	public final void keyPressed(KeyEvent e) {
		String phoneText = dialog.fields[1].getText();
		 // A key press comes before its character goes in, so at length 3 a hyphen is added first.
		 // "555" plus 1 becomes "555-1". Backspace and Delete are skipped so erasing does not add
		 // it back.
		 if (e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DELETE
			&& (phoneText.length() == 3 || phoneText.length() == 7)) {
				// if length is at 3 or 7, add a hyphen, otherwise
				// don't add anything
				dialog.fields[1].setText(phoneText + "-");
			}
	}
}// end PhoneNumberKeyAdapter
