package zalvotro;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Shows a Boolean cell as a check box, ticked for true. A value that is not a Boolean shows
 * unticked.
 */
final class BooleanCellRenderer extends JCheckBox implements TableCellRenderer{
	BooleanCellRenderer(){
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	public final Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column){
		setSelected(Boolean.TRUE.equals(value));
		setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		return this;
	}
}
