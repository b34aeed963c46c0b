/*
 * Shows a modal warning when scores cannot be uploaded and offers to retry, go back or exit. The
 * constructor builds three parallel arrays of button labels, descriptions and buttons, lays them
 * out and then shows the dialog; because the dialog is modal, the constructor blocks until the
 * dialog is disposed. Every button first disposes the dialog. Retrying calls the student-file sync
 * again, and either exiting or a successful retry disposes the main frame.
 */
package zalvotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public final class SaveProblemDialog extends JDialog implements ActionListener{
	private AppState app;
	private int dialogWidth = 500;
	private int dialogHeight = 225;
	private int buttonWidth = 125;
	private int messageHeight = 40;
	private JPanel mainPanel;
	private JButton[] buttons;
	private WrappedTextArea messageLabel;
	private String[] buttonLabels;
	private String[] buttonDescriptions;
	private WrappedTextArea[] descriptionLabels;
	
	public SaveProblemDialog(AppState app){
		super(AppState.mainFrame);
		this.mainPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		this.buttonDescriptions = new String[]{"This will try uploading your scores again.",
						 "This will allow you to go back to the program and print your progress report to keep a record of your work.",
						 "Your most current work done will be lost."};
		this.buttonLabels = new String[]{"Try Again", "Go Back", "Exit Now"};
		this.messageLabel = new WrappedTextArea("Unable to communicate with Typewise Academy servers. Please verify that you have an active Internet connection and choose an option below:",
					AppConstants.boldArial13, false, dialogWidth - 10, messageHeight, null, Color.red);
		// The button and description arrays are sized from the label array, so all three arrays
		// stay index-aligned; actionPerformed relies on indexes 0 and 2.
		this.descriptionLabels = new WrappedTextArea[this.buttonLabels.length];
		this.buttons = new JButton[this.buttonLabels.length];
		this.app = app;
		this.setSize(new Dimension(dialogWidth, dialogHeight));
		this.setUpComponents();
		this.layoutComponents();
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.setModal(true);
		AppState.startUpHandler.centerWindow(this);
		// This must stay last: for a modal dialog this call does not return until the dialog
		// closes, so anything placed after it would run only then.
		this.setVisible(true);
	}
	
	private void setUpComponents(){
		this.setTitle("WARNING: Saving Problem!");
		this.mainPanel.setPreferredSize(new Dimension(dialogWidth - 10, dialogHeight - 10));
		this.messageLabel.setPreferredSize(new Dimension(dialogWidth - 20, messageHeight));
		for(int i = 0; i < this.buttons.length; i++){
			this.buttons[i] = new JButton(this.buttonLabels[i]);
			this.buttons[i].addActionListener(this);
			this.buttons[i].setPreferredSize(new Dimension(buttonWidth, 35));
			this.buttons[i].setIconTextGap(15);
			this.descriptionLabels[i] = new WrappedTextArea(this.buttonDescriptions[i],
					AppConstants.boldArial12, false, dialogWidth - buttonWidth - 30, 40);
		}
		this.buttons[0].setIcon(AppState.programGraphics.saveIcon);
		this.buttons[1].setIcon(AppState.programGraphics.prevArrowIcon);
		this.buttons[2].setIcon(AppState.programGraphics.cancelIcon);
	}
	
	private void layoutComponents(){
		this.mainPanel.add(this.messageLabel);
		for(int i = 0; i < this.buttons.length; i++){
			this.mainPanel.add(this.buttons[i]);
			this.mainPanel.add(this.descriptionLabels[i]);
		}
		this.add(this.mainPanel);
	}
	
	@Override
	public final void actionPerformed(ActionEvent e){
		this.dispose();
		// A positive sync result closes the main frame; otherwise only this dialog is gone and the
		// program carries on. Go Back and the window's close box likewise just dispose the dialog.
		if(e.getSource() == this.buttons[0]){// Try Again
			if(LessonUtil.syncStudentFile(this.app, true) > 0)
				AppState.mainFrame.dispose();
		}
		else if(e.getSource() == this.buttons[2]){// Exit Now
			AppState.mainFrame.dispose();
		}
	}
	
}
