/*
 * Student-list mouse handler: a double click with a student id above zero loads that file via
 * StudentFileLoader, stores it in AppState and disposes the dialog under a wait cursor.
 */
package zalvotro;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickOpenListener extends MouseAdapter{
	private StudentFileDialog dialog;
	
	DoubleClickOpenListener(final StudentFileDialog dialog){
		this.dialog = dialog;
	}
	
	public final void mouseClicked(final MouseEvent e){
		if(e.getClickCount() == 2 && this.dialog.selectionPanel.getStudentId() > 0){
			StartUpHandler.setWaitCursor(AppState.mainFrame);
			
			final StudentFileLoader loader = new StudentFileLoader(dialog.selectionPanel.getStudentId(), false);
			
			AppState.setStudentFile(loader.studentFile);
			
			this.dialog.dispose();
			
			StartUpHandler.setDefaultCursor(AppState.mainFrame);
		}
	}
}
