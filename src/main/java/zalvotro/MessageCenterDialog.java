/*
 * Inbox dialog that lists the current student's messages in a four-column table: a checkbox, the
 * date, the subject and the body. The constructor builds it in a fixed order. init makes the
 * scroll pane and buttons, configureTable builds the model, column model and table into that pane,
 * populateTable adds one row per fetched message, and configurePanels lays out the dialog. The
 * table and its model are public so InboxMouseListener can read clicks and rewrite checkbox cells.
 */
package zalvotro;

import dalbevik.value.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public final class MessageCenterDialog extends JDialog implements ActionListener
{
    private JPanel mainPanel;
	private JPanel listPanel;
	private JPanel footerPanel;
	
	public JTable inboxTable;
	
	public DefaultTableModel tableModel;
	private TableColumnModel columnModel;
    
	private JScrollPane scrollPane;
	
	private JButton deleteButton;
	private JButton composeButton;
	private JButton selectAllButton;
	private Font smallFont;
	private Font boldFont;
	private int tableWidth;
	
	public MessageCenterDialog(String title)
	{
		super(AppState.mainFrame);
		
        new JComboBox<>();
		deleteButton = new JButton("Delete");
		composeButton = new JButton("Compose Message");
		selectAllButton = new JButton("Select All");
		smallFont = new Font("Arial", Font.PLAIN,12);
		boldFont = new Font("Arial", Font.BOLD, 14);
		tableWidth = 600;
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new MessageCenterWindowListener(this));
        
		this.setTitle(title);
		this.setSize(new Dimension(tableWidth+10,550));
		
		// Reordering these calls would dereference a null field: configureTable needs the scroll
		// pane from init, and populateTable needs tableModel from configureTable.
		init();
		initExtra();
		configureTable();
		populateTable();
		configurePanels();
	}
	
	public void closeWindow()
	{
		this.dispose();
	}
	
	/**
	 * The frame is a 3-pixel matte edge wrapped by two lowered bevels, all in the dialog's
	 * background colour. The title sits at the top left in bold 16-point Arial.
	 */
	public TitledBorder getBorder(String lbl)
    {
        Color background = this.getBackground();
        Font labelFont = new Font("Arial",Font.BOLD,16);

        MatteBorder mtBorder;
        CompoundBorder compBorder;
                
        mtBorder = new MatteBorder(3,3,3,3,background);
        compBorder = new CompoundBorder(mtBorder,new BevelBorder(BevelBorder.LOWERED,background,background));
        compBorder = new CompoundBorder(compBorder, new BevelBorder(BevelBorder.LOWERED,background,background));
        
        return new TitledBorder(compBorder, lbl, TitledBorder.LEFT,
                            TitledBorder.TOP, labelFont, Color.darkGray);
    }
	
	public void init()
	{
		scrollPane = new JScrollPane();
		scrollPane.setBorder(getBorder(""));
		deleteButton.setToolTipText("Click here to delete all selected messages.");
		deleteButton.addActionListener(this);
		deleteButton.setFont(boldFont);
		deleteButton.setForeground(Color.darkGray);
		selectAllButton.setToolTipText("Click here to select all messages for deletion");
		selectAllButton.addActionListener(this);
		selectAllButton.setFont(boldFont);
		selectAllButton.setForeground(Color.darkGray);
		composeButton.setToolTipText("Click here to write a message to your instructor");
		composeButton.addActionListener(this);
		composeButton.setFont(boldFont);
		composeButton.setForeground(Color.darkGray);
		// 595 pixels wide, so the pane fits inside listPanel, which is tableWidth (600) wide.
		scrollPane.setPreferredSize(new Dimension(tableWidth - 5,400));
	}
	
	/**
	 * Empty step run between init and configureTable.
	 */
	public void initExtra()
	{
	}
	
	public void configurePanels()
	{
		listPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,0,10));
		listPanel.setPreferredSize(new Dimension(tableWidth,445));
		listPanel.add(scrollPane);
		listPanel.add(composeButton);
		
		footerPanel = new JPanel(new FlowLayout());
		
		mainPanel = new JPanel();	
		mainPanel.setLayout(new BorderLayout());
		// "Center" and "South" are the values of BorderLayout.CENTER and BorderLayout.SOUTH.
		mainPanel.add(listPanel,"Center");
		mainPanel.add(footerPanel,"South");
		
		this.getContentPane().add(mainPanel);
	}
	
	public TableColumn[] getTableColumns()
	{
		// The widths sum to 563 pixels, inside the 600-pixel table; with auto-resize off, the
		// columns keep these sizes.
		int[] columnWidths = new int[]{25,105,170,263};
		String[] columnHeaders = new String[]{"","Date","Subject", "Message"};
		
		TableColumn[] columns = new TableColumn[4];
		for(int i = 0; i < 4; i++)
		{
			// Model index i ties view column i to model column i, matching the order in which
			// populateTable fills each row.
			columns[i] = new TableColumn(i,columnWidths[i]);
			columns[i].setHeaderValue(columnHeaders[i]);
			columns[i].setWidth(columnWidths[i]);
			columns[i] = getColumnRenderer (columns[i]);
		}
		return columns;
	}
	
	/**
	 * Headers are compared ignoring case. Only the blank header, column 0, gets the component
	 * renderer and the checkbox editor; a header equal to New gets BooleanCellRenderer. Every
	 * other column keeps the table's default rendering.
	 */
	public TableColumn getColumnRenderer (TableColumn column)
	{
		if (column.getHeaderValue ().toString ().equalsIgnoreCase (""))
		{
			column.setCellRenderer (new ComponentCellRenderer ());
			column.setCellEditor (new CheckBoxCellEditor (new JCheckBox ()));
		}
		else if (column.getHeaderValue ().toString ().equalsIgnoreCase ("New"))
		{
			column.setCellRenderer (new BooleanCellRenderer ());
		}
		return column;
	}
	
	public void populateTable()
	{

        // Pattern gives weekday abbreviation, day of month, month abbreviation and four-digit
        // year, in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
        
        Message[] messages = getMessages();
        
        Object[][] details = new Object[messages.length][4];
		for(int i=0; i < messages.length; i++)
		{
            // Every row starts with a new, unselected checkbox.
            details[i][0] = new JCheckBox("",false);
            details[i][1] = sdf.format(messages[i].getDate());
	        details[i][2] = messages[i].getMsgSubject();
            details[i][3] = messages[i].getMessage();
	        // addRow appends, so rows follow the order of the array getMessages returns.
	        tableModel.addRow(details[i]);
		}
	}
	
	public void configureTable()
	{
		tableModel = new DefaultTableModel();
		columnModel = new DefaultTableColumnModel();

		TableColumn[] tableColumns = getTableColumns();

		for(int j = 0; j < tableColumns.length; j++)
		{
			columnModel.addColumn(tableColumns[j]);
			// DefaultTableModel.addColumn takes the TableColumn object as the column identifier.
			// This gives the model the four columns that addRow and setValueAt fill.
			tableModel.addColumn(tableColumns[j]);
		}
		
		inboxTable = new InboxTable(this,tableModel);
		// Replacing the column model keeps the widths, headers and renderers from getTableColumns
		// instead of the columns the table generated from the model.
		inboxTable.setColumnModel(columnModel);

		scrollPane.setViewportView(inboxTable);

		inboxTable.setFont(smallFont);
		inboxTable.setForeground(Color.darkGray);
		inboxTable.getTableHeader().setFont(boldFont);
		inboxTable.getTableHeader().setForeground(Color.darkGray);
		inboxTable.addMouseListener(new InboxMouseListener(this));
		
		// Fixed column widths, cell selection enabled
		inboxTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		inboxTable.setRowSelectionAllowed(true);
		inboxTable.setColumnSelectionAllowed(true);  
		inboxTable.setCellSelectionEnabled(true);
		
		inboxTable.getTableHeader().setForeground(Color.darkGray);
		
	}

	/**
	 * Opens a ComposeMessageDialog for the current student file when the compose button fires.
	 */
	public void actionPerformed(ActionEvent ae)
	{
        if(ae.getSource() == composeButton)
        {
            ComposeMessageDialog composeMessage = new ComposeMessageDialog(AppState.getStudentFile());
            composeMessage.setVisible(true);
            return;
        }
	}

	public Message[] getMessages()
	{
		// The wait cursor covers the server call and is reset to the default on both return paths.
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		
		Message[] studentMessages = AppState.server.getMessages(AppState.getStudentFile().getStudent().getId(),
                                                                AppState.getStudentFile().getStudent().getClassId(),
                                                                "TO_STUDENT");
		// A null result becomes a one-element array holding a placeholder message dated now.
		// Callers therefore get at least one entry and never null.
		if(studentMessages == null)
		{
			Message m = new Message();
			m.setMsgSubject("No messages sent");
			m.setDate(new Date());
			Message[] ms = new Message[1];
			ms[0] = m;
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return ms;
		}
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		return studentMessages;
	}
	
	/**
	 * Messages are fetched again rather than read from the table, so row indexes line up only if
	 * the server returns the same order as when the table was filled.
	 */
	public void showMessageWindow(int row, int column)
	{
		Message[] studentMessages = getMessages();
		MessageDialog dialog = new MessageDialog(this,
                                                 studentMessages[row],
                                                 AppState.getStudentFile().getStudent(),
                                                 "TO_TEACHER");
	}
}
