/*
 * Table cell editor for cells whose values are JCheckBox components themselves: the value is
 * returned as the editing component, and any change of its item state ends editing at once.
 */
package zalvotro;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;

final class CheckBoxCellEditor extends DefaultCellEditor implements ItemListener{
	
	private JCheckBox checkBox = new JCheckBox();
	
	public CheckBoxCellEditor(JCheckBox check){
		super(check);
	}
	
	public final Component getTableCellEditorComponent(final JTable table, final Object value, final boolean selected, final int row, final int column){
		// A null cell gives no editor component.
		if(value == null) return null;
		
		this.checkBox = (JCheckBox)value;
		this.checkBox.addItemListener(this);
		return (Component)value;
	}
	
	public final Object getCellEditorValue(){
		// Removes the listener added when editing began, so each finished edit leaves no listener
		// from this editor on the checkbox.
		this.checkBox.removeItemListener(this);
		return this.checkBox;
	}
	
	public final void itemStateChanged(final ItemEvent e){
		super.fireEditingStopped();
	}
}
