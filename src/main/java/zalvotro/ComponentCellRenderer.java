/*
 * Table renderer for cells that hold Swing components: the cell value itself is drawn, and a null
 * value yields no component.
 */
package zalvotro;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class ComponentCellRenderer implements TableCellRenderer{
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column){
		if(value == null) return null;
		
		return (Component)value;
	}
}
