/*
 * Open-button handler: loads the file for the panel's current student id, stores it through
 * AppState.setStudentFile and disposes the dialog under a wait cursor.
 */
package zalvotro;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenActionListener implements ActionListener{
	private StudentFileDialog dialog;
	
	OpenActionListener(final StudentFileDialog dialog){
		this.dialog = dialog;
	}
	
	public final void actionPerformed(final ActionEvent e){
		StartUpHandler.setWaitCursor(AppState.mainFrame);
		
		// This handler does not check the id; the button becomes enabled only once
		// StudentIdListener sees an id above zero.
		final StudentFileLoader loader = new StudentFileLoader(dialog.selectionPanel.getStudentId(), false);
		
		AppState.setStudentFile(loader.studentFile);
		
		this.dialog.dispose();
		
		
		StartUpHandler.setDefaultCursor(AppState.mainFrame);
	}
}
