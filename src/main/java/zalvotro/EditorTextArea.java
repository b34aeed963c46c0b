/*
 * Editable text area with word wrapping, tab size 5 and a Monospaced font-size setter.
 */
package zalvotro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class EditorTextArea extends JTextArea {
	
	/**
	 * Overridden with an empty body, so calls to selectAll select nothing in this area.
	 */
	public void selectAll(){}
	
	public EditorTextArea(){
		
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		this.setEditable(true);
		this.setLayout(new BorderLayout());
		this.setTabSize(5);
		
		// The red banner is added only when hideOnClose is set and startUrl begins with one of the
		// two test hosts. The BorderLayout set above places it along the bottom.
		if(AppState.hideOnClose && AppState.startUrl != null && (AppState.startUrl.startsWith("http://testhost.example") || AppState.startUrl.startsWith("http://localhost"))){
			// Show message to testing class that data file is not saved
			final JLabel message = new JLabel(AppState.startUrl + " testing mode - Data Not Saved!");
			message.setFont(new Font("Arial", Font.BOLD, 18));
			message.setHorizontalAlignment(SwingConstants.CENTER);
			message.setForeground(Color.red);
			message.setPreferredSize(new Dimension(150, 40));
			
			this.add(message, BorderLayout.SOUTH);
		}
		
	}
	
	public void setFontSize(final int newSize){
		this.setFont(new Font("Monospaced", Font.PLAIN, newSize));
	}
	
	public void setFocus(){
		this.requestFocus();
	}
}
