/*
 * Window listener that disposes its AutoSaveProgressDialog when the user closes that window.
 */
package zalvotro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CloseDisposeListener extends WindowAdapter{
	
	private AutoSaveProgressDialog dialog;
	
	CloseDisposeListener(final AutoSaveProgressDialog dialog){
		this.dialog = dialog;
	}
	
	public final void windowClosing(final WindowEvent e){
		this.dialog.dispose();
	}
}
