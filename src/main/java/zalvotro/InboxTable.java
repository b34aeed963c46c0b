/*
 * Read-only inbox table that colours alternate rows: odd rows are light gray, and even rows use
 * the table background.
 */
package zalvotro;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

final class InboxTable extends JTable
{
	InboxTable(MessageCenterDialog dialog, TableModel tableModel)
	{
		super(tableModel);
	}
	
    public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) 
    {
	    Component c;

	    c = super.prepareRenderer(renderer, rowIndex, vColIndex);
	    // Row 0 is tested first, so it is white only while unselected. A selected row-0 cell falls
	    // to the final branch, since 0 % 2 is 0.
	    if (rowIndex == 0 && !isCellSelected(rowIndex, vColIndex)) 
	    {
		    c.setBackground(Color.white);
	    } 
		else if (rowIndex % 2 == 1) 
		{
            c.setForeground(Color.black);
	        c.setBackground(Color.lightGray);
	    } 
	    else 
	    {
	    	c.setForeground(Color.black);
            c.setBackground(getBackground());
	    }
	
	    return c;
	}
	
	public boolean isCellEditable(int rowIndex, int vColIndex)
	{ 
		return false;
	}
}
