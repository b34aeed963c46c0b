/*
 * Each time the dialog is activated, clears the class selection, shows the select-a-class message
 * in the student list, disables Open and resets both ids to 0.
 */
package zalvotro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ResetOnActivateListener extends WindowAdapter{
	private StudentFileDialog dialog;
	
	ResetOnActivateListener(final StudentFileDialog dialog){
		this.dialog = dialog;
	}
	
	public final void windowActivated(final WindowEvent e){
		this.dialog.selectionPanel.classList.clearSelection();
		this.dialog.selectionPanel.studentList.setListData(AppConstants.selectClassMessage);
		this.dialog.openButton.setEnabled(false);
		this.dialog.selectionPanel.setStudentId(0);
		this.dialog.selectionPanel.setClassId(0);
	}
}
