/*
 * Handles clicks on the inbox table. A click in any column after 0 opens that row's message. A
 * click in column 0 flips the row's checkbox.
 */
package zalvotro;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

final class InboxMouseListener extends MouseAdapter
{
    private MessageCenterDialog dialog;
    
    InboxMouseListener(MessageCenterDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public void mouseClicked(MouseEvent me)
    {
        Point p = me.getPoint();
        int row = dialog.inboxTable.rowAtPoint(p);
        int column = dialog.inboxTable.columnAtPoint(p);
        if(column > 0)
        {
            dialog.showMessageWindow(row,column);
            return;
        }
        // The cell is replaced rather than changed in place, because setValueAt on the model fires
        // a cell update and the table then repaints the new checkbox.
        JCheckBox check = (JCheckBox)dialog.tableModel.getValueAt(row,0);
        if(check.isSelected())
        {
            JCheckBox newCheck = new JCheckBox("",false);
            dialog.tableModel.setValueAt(newCheck,row,0);
        }
        else
        {
            JCheckBox newCheck = new JCheckBox("",true);
            dialog.tableModel.setValueAt(newCheck,row,0);
        }
    }
}
