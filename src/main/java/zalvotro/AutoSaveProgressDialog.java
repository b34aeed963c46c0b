/*
 * Shows a small dialog whose indeterminate progress bar is labelled for auto-saving or
 * auto-uploading, depending on AppState flags. The constructor fills and shows the dialog only
 * when showDialog is true. setupValues must run before setTitle and before the bar is added,
 * because it sets both the title and the bar text. Closing the window disposes the dialog through
 * CloseDisposeListener.
 */
package zalvotro;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public final class AutoSaveProgressDialog extends JDialog {

	private JPanel contentPanel = new JPanel();
	private JProgressBar progressBar = new JProgressBar();
	private String message = "";
	private String title = "";
	
	public AutoSaveProgressDialog(final JFrame frame, final boolean showDialog){
	
		super(frame);
		
		// When showDialog is false, the dialog is created but never filled or shown.
		if(!showDialog){ return; }
		
		this.setupValues();
		contentPanel.add(this.progressBar);
		
		this.addWindowListener(new CloseDisposeListener(this));
		
		// Component Settings
		this.setTitle(this.title);
		this.setSize(new Dimension(300, 80));
		this.setLocation(300,250);
		this.getContentPane().add(this.contentPanel);		
		
		this.setVisible(true);
		
	}
	
	/**
	 * exitOnClose is checked first, so the saving text wins when both flags are set. When neither
	 * flag is set, message and title keep their initial values.
	 */
	public final void setupValues(){
		if(AppState.exitOnClose){
			this.message = "Auto Saving...";
			this.title = "Auto Saving Data File";
		} else if(AppState.hideOnClose){
			this.message = "Auto Uploading...";
			this.title = "Auto Uploading Data File";
		}
		
		// Alignment
		this.contentPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		// Progress bar aesthetics
		this.progressBar.setForeground(Color.yellow);
		this.progressBar.setOrientation(JProgressBar.HORIZONTAL);
		
		// On a runtime without setIndeterminate, the catch below lets the bar stay determinate
		// while still painting the message.
		try{
			this.progressBar.setIndeterminate(true);
		} catch(NoSuchMethodError e){
			System.out.println("No setDeterminate method in AutoSave: " + e);
		}
		
		this.progressBar.setStringPainted(true);
		this.progressBar.setString(this.message);
		this.progressBar.setPreferredSize(new Dimension(200,25));
		
	}
	
}
