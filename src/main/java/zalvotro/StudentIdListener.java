/*
 * Enables the dialog's Open button when a studentId change carries a value above zero; zero or
 * less leaves the button unchanged.
 */
package zalvotro;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class StudentIdListener implements PropertyChangeListener{
	private StudentFileDialog dialog;
	
	StudentIdListener(final StudentFileDialog dialog){
		this.dialog = dialog;
	}
	
	public final void propertyChange(final PropertyChangeEvent e){
		final int id = Integer.parseInt(e.getNewValue().toString());
		if(id > 0) this.dialog.openButton.setEnabled(true);
	}
}
