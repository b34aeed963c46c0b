/*
 * List renderer that numbers Student rows from 1, so index 0 shows as "1. name". The no-students
 * message entry is shown without a number, and values that are not Students show their toString
 * text.
 */
package zalvotro;

import dalbevik.value.Student;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

final class StudentCellRenderer extends DefaultListCellRenderer{
	StudentCellRenderer(final ClassStudentPanel panel){}
	
	public final Component getListCellRendererComponent(final JList list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus){
		final JLabel label = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		
		if(value instanceof Student){
			final Student student = (Student)value;
			
			// Check to see if it's the "no students..."
			// error message and don't mess with it if it is
			if(student.getName().equalsIgnoreCase(AppConstants.noStudentFilesMessage[0])){
				label.setText(student.getName());
			} else{
				label.setText((index + 1) + ". " + student.getName());
			}
		} else{
			label.setText(value.toString());
		}
		
		return label;
	}
}
