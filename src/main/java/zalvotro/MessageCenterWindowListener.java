/*
 * Disposes the message center dialog when its window is closing, through closeWindow.
 */
package zalvotro;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MessageCenterWindowListener extends WindowAdapter
{
	private MessageCenterDialog dialog;
	
	MessageCenterWindowListener(MessageCenterDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public void windowClosing(WindowEvent we)
	{
		dialog.closeWindow();
	}
}
