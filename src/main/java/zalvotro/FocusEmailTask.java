/*
 * Moves keyboard focus to the email field when run; the dialog queues it through invokeLater.
 */
package zalvotro;

final class FocusEmailTask implements Runnable {
	
	private EditUserInfoDialog d;

	FocusEmailTask(EditUserInfoDialog d) {
		this.d = d;
	}
			
	@Override
	public final void run() {
		d.fields[0].requestFocus();					    		
	   }
} // end FocusEmailTask class
