/*
 * Cancel-button handler that disposes the student file dialog without loading a file.
 */
package zalvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StudentFileCancelListener implements ActionListener{
	private StudentFileDialog dialog;
	
	StudentFileCancelListener(final StudentFileDialog dialog){
		this.dialog = dialog;
	}
	
	public final void actionPerformed(final ActionEvent ev){
		this.dialog.dispose();
	}
}
