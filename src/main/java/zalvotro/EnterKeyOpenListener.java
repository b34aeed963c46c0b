/*
 * Student-list key handler: pressing Enter with a student id above zero loads that file, stores it
 * in AppState and disposes the dialog under a wait cursor. Other keys do nothing.
 */
package zalvotro;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EnterKeyOpenListener extends KeyAdapter{
	private StudentFileDialog dialog;
	
	EnterKeyOpenListener(final StudentFileDialog dialog){
		this.dialog = dialog;
	}
	
	public final void keyPressed(final KeyEvent e){
		final int keyCode = e.getKeyCode();
		
		if(keyCode == KeyEvent.VK_ENTER && dialog.selectionPanel.getStudentId() > 0){
			StartUpHandler.setWaitCursor(AppState.mainFrame);
			
			final StudentFileLoader loader = new StudentFileLoader(dialog.selectionPanel.getStudentId(), false);
			
			AppState.setStudentFile(loader.studentFile);
			
			this.dialog.dispose();
			
			StartUpHandler.setDefaultCursor(AppState.mainFrame);
		}
	}
}
