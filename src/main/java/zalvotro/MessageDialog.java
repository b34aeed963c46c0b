/*
 * Displays a received message read-only above an editable reply area, and sends the typed reply
 * through AppState.server. The constructor keeps the message, student and replyTo in fields, then
 * calls init and configurePanels. init sizes the window, fills and wraps the text areas, and
 * registers this dialog as listener of both buttons. configurePanels lays these out. Both buttons
 * end in actionPerformed, which calls sendReply only for the reply button.
 */
package zalvotro;

import dalbevik.value.Message;
import dalbevik.value.Student;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

/**
 * MessageDialog
 * 
 * Shows one message with a box for a reply. The dialog is modal and shows itself, so the
 * constructor returns once it is closed. A reply goes through the server to the student's file,
 * addressed as replyTo says ("TO_TEACHER" for the instructor, otherwise the student).
 */
public final class MessageDialog extends JDialog implements ActionListener {

	private Font labelFont = new Font("Arial", Font.BOLD, 12);
	private Message message;
	private Student student;
	private String replyTo;
	private JButton replyButton = new JButton("Send Reply");
	private JButton closeButton = new JButton("Close");
	private JTextArea messageArea = new JTextArea();
	private JTextArea replyArea = new JTextArea();

	/**
	 * setVisible is reached only after configurePanels has made the dialog modal, which is what
	 * makes this call block until the dialog is disposed.
	 */
	public MessageDialog(final Window owner, final Message message, final Student student, final String replyTo){
		super(owner);
		this.message = message;
		this.student = student;
		this.replyTo = replyTo;
		this.init();
		this.configurePanels();
		this.setVisible(true);
	}

	public final void init(){
		this.setTitle("Message: " + message.getMsgSubject());
		// The size is set before setLocationRelativeTo because centring over the owner uses the
		// dialog's current size.
		this.setSize(new Dimension(560, 440));
		this.setLocationRelativeTo(getOwner());
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		this.messageArea.setText(message.getMessage());
		this.messageArea.setEditable(false);
		this.messageArea.setWrapStyleWord(true);
		this.messageArea.setLineWrap(true);
		this.replyArea.setWrapStyleWord(true);
		this.replyArea.setLineWrap(true);

		this.replyButton.setFont(this.labelFont);
		this.replyButton.addActionListener(this);
		this.replyButton.setForeground(Color.darkGray);
		this.closeButton.setFont(this.labelFont);
		this.closeButton.addActionListener(this);
		this.closeButton.setForeground(Color.darkGray);
	}

	public final void configurePanels(){
		final JPanel headerPanel = new JPanel(new GridLayout(3, 1));
		headerPanel.setBorder(getBorder("Message"));
		headerPanel.add(getLabel("From: " + message.getSenderInfo()));
		// Formats as an abbreviated weekday, the day without a leading zero, the abbreviated month
		// and a four-digit year, in the default locale.
		headerPanel.add(getLabel("Date: " + new SimpleDateFormat("EEE, d MMM yyyy").format(message.getDate())));
		headerPanel.add(getLabel("Subject: " + message.getMsgSubject()));

		final JScrollPane messageScroll = new JScrollPane(this.messageArea);
		messageScroll.setPreferredSize(new Dimension(500, 150));
		final JPanel messagePanel = new JPanel(new BorderLayout());
		messagePanel.add(headerPanel, BorderLayout.NORTH);
		messagePanel.add(messageScroll, BorderLayout.CENTER);

		final JScrollPane replyScroll = new JScrollPane(this.replyArea);
		replyScroll.setPreferredSize(new Dimension(500, 80));
		// The panel's default FlowLayout keeps the reply scroll pane at its 500 by 80 preferred
		// size instead of stretching it to the panel's width.
		final JPanel replyPanel = new JPanel();
		replyPanel.setBorder(getBorder("Reply"));
		replyPanel.add(replyScroll);

		final JPanel buttonPanel = new JPanel();
		buttonPanel.add(this.replyButton);
		buttonPanel.add(this.closeButton);

		final JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(replyPanel, BorderLayout.CENTER);
		southPanel.add(buttonPanel, BorderLayout.SOUTH);

		final JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(messagePanel, BorderLayout.CENTER);
		mainPanel.add(southPanel, BorderLayout.SOUTH);
		this.getContentPane().add(mainPanel);
		this.setModal(true);
	}

	private JLabel getLabel(final String text){
		final JLabel label = new JLabel(text);
		label.setFont(this.labelFont);
		label.setForeground(Color.darkGray);
		return label;
	}

	/**
	 * The same titled frame as the compose dialog's.
	 */
	public final TitledBorder getBorder(final String title){
		final Color background = getBackground();
		final Font font = new Font("Arial", Font.BOLD, 16);
		// A 3-pixel matte edge in the dialog's background colour wraps a lowered bevel, and a
		// second lowered bevel sits inside both; the title goes at the top left in bold 16-point
		// Arial.
		final CompoundBorder mycompound = new CompoundBorder(new MatteBorder(3, 3, 3, 3, background), new BevelBorder(BevelBorder.LOWERED, background, background));
		final CompoundBorder mycompound2 = new CompoundBorder(mycompound, new BevelBorder(BevelBorder.LOWERED, background, background));
		return new TitledBorder(mycompound2, title, TitledBorder.LEFT, TitledBorder.TOP, font, Color.darkGray);
	}

	public final void actionPerformed(final ActionEvent e){
		// A reply is sent and the dialog closes. Close only closes.
		if(e.getSource() == this.replyButton){
			sendReply(this.replyArea.getText());
		}
		// Runs for either button, after sendReply has returned when the reply button was pressed;
		// disposing ends the modal wait, so the constructor then returns.
		this.dispose();
	}

	/**
	 * Sent like a composed message, with the subject marked as a reply.
	 */
	public final void sendReply(final String text){
		// Each reply adds another prefix, so replying to a message with subject "Re: Hours" gives
		// "Re: Re: Hours". The last argument is false only when replyTo equals "TO_TEACHER"; a
		// null replyTo gives true, since equals is called on the literal.
		final Message reply = new Message("Re: " + message.getMsgSubject(), text, AppState.senderInfo, new Date(), "",
				true, !"TO_TEACHER".equals(this.replyTo));
		AppState.server.addMessage(reply, this.student);
	}
}
