/*
 * Focuses the first password field and selects its text, so retyping after a mismatch warning
 * replaces it.
 */
package zalvotro;

final class FocusPasswordTask implements Runnable {
	
	private EditUserInfoDialog d;

	FocusPasswordTask(EditUserInfoDialog d) {
		this.d = d;
	}
			
	@Override
	public final void run() {
		d.passwordFields[0].requestFocus();
		d.passwordFields[0].selectAll();						    								    		
	}
	
} // end FocusPasswordTask class
