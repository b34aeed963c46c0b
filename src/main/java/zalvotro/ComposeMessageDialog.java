/*
 * Modal dialog for writing a message to the student of a given StudentFile. init creates the
 * subject field, the wrapped message area and the buttons; configurePanels lays them out and turns
 * on modality. Send builds a Message stamped with the current time and AppState.senderInfo and
 * passes it to AppState.server.addMessage, then clears both fields but keeps the dialog open.
 * Cancel disposes the dialog.
 */
package zalvotro;

import dalbevik.value.Message;
import dalbevik.value.StudentFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * ComposeMessageDialog
 * 
 * Student File - Compose Message
 * 
 */
public final class ComposeMessageDialog extends JDialog implements ActionListener {
	
	private Font labelFont = new Font("Arial", Font.BOLD, 12);
	private StudentFile studentFile;
	private JButton sendButton = new JButton("Send");
	private JButton cancelButton = new JButton("Cancel");
	private JScrollPane messageScroll = new JScrollPane();
	private JTextField subjectField;
	private JPanel mainPanel = new JPanel(new BorderLayout());
	private JPanel subjectPanel = new JPanel();
	private JPanel messagePanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private JTextArea messageArea;
	
	/**
	 * init must run before configurePanels, which adds the components init creates. The
	 * constructor never shows the dialog, so the caller's setVisible call is where it blocks.
	 */
	public ComposeMessageDialog(final StudentFile studentFile){
		
		super(AppState.mainFrame);
		
		this.studentFile = studentFile;
		this.init();
		this.configurePanels();
		
	}
	
	public final void init(){
		
		this.setTitle("Compose Message");
		this.setSize(new Dimension(650, 338));
		this.setLocation(270, 156);
		
		// Text Field
		this.subjectField = new JTextField();
		this.subjectField.setPreferredSize(new Dimension(506, 20));
		
		// Text Area
		this.messageArea = new JTextArea();
		this.messageScroll.setPreferredSize(new Dimension(500, 100));
		this.messageScroll.getViewport().add(this.messageArea);
		this.messageArea.setWrapStyleWord(true);
		this.messageArea.setLineWrap(true);
		
		// Buttons
		this.sendButton.setFont(this.labelFont);
		this.sendButton.addActionListener(this);
		this.sendButton.setForeground(Color.darkGray);
		this.cancelButton.setFont(this.labelFont);
		this.cancelButton.addActionListener(this);
		this.cancelButton.setForeground(Color.darkGray);
		
		// Default border
		subjectPanel.setBorder(getBorder("Subject"));
		messagePanel.setBorder(getBorder("Message"));
		
	}
	
	public final void configurePanels(){
		this.subjectPanel.add(this.subjectField);
		this.messagePanel.add(this.messageScroll);
		this.buttonPanel.add(this.sendButton);
		this.buttonPanel.add(this.cancelButton);
		
		this.mainPanel.add(this.subjectPanel, BorderLayout.NORTH);
		this.mainPanel.add(this.messagePanel, BorderLayout.CENTER);
		this.mainPanel.add(this.buttonPanel, BorderLayout.SOUTH);
		
		this.getContentPane().add(this.mainPanel);
		// Causes component to block!
		this.setModal(true);
	}
	
	/**
	 * Wraps a 3-pixel matte margin in the background color around the same lowered bevel twice,
	 * then adds a bold 16-point dark gray title at the top left.
	 */
	public final TitledBorder getBorder(final String title){
		final Color background = getBackground();
		final Font font = new Font("Arial", Font.BOLD, 16);
		final Border lo = new BevelBorder(BevelBorder.RAISED, background, background);
		final Border marginBorder = new MatteBorder(3, 3, 3, 3, background);
		final Border bevelBorder = new BevelBorder(BevelBorder.LOWERED, background, background);
		final CompoundBorder mycompound = new CompoundBorder(marginBorder, bevelBorder);
		final CompoundBorder mycompound2 = new CompoundBorder(mycompound, bevelBorder);
		
		return new TitledBorder(mycompound2, title, TitledBorder.LEFT, TitledBorder.TOP, font, Color.darkGray);
	}
	
	public final void actionPerformed(final ActionEvent e){
		// These are two separate if statements, not else-if, though any one event comes from at
		// most one of the buttons.
		if(e.getSource() == this.sendButton){
			sendMessage(this.subjectField.getText(), this.messageArea.getText());
			// Fields are cleared only after sendMessage returns, so an exception from the server
			// call leaves the typed text in place.
			this.subjectField.setText("");
			this.messageArea.setText("");
		} if(e.getSource() == this.cancelButton){
			closeWindow();
		}
	}
	
	public final void sendMessage(final String subject, final String message){
		// The calendar is set to now and read back, so the message carries the moment Send was
		// pressed.
		final Calendar calendar = new GregorianCalendar();
		calendar.setTime(new Date());
		
		final Message msg = new Message(subject, message, AppState.senderInfo, calendar.getTime(), "", true, false);
		// The recipient is the student of the StudentFile given to the constructor.
		AppState.server.addMessage(msg, this.studentFile.getStudent());
	}
	
	public final void closeWindow(){
		this.dispose();
	}
	
}
