/*
 * Scroll pane for a text area supplied later through configureScrollPane. setFontSize and setFocus
 * act on that area, so configureScrollPane must run first.
 */
package zalvotro;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class EditorScrollPane extends JScrollPane {
	
	private JTextArea textArea;
	
	public void configureScrollPane(final JTextArea textArea){
		
		this.textArea = textArea;
		
		this.add(textArea);
		
		// Increase scrolling speed
		this.getVerticalScrollBar().setUnitIncrement(10);
		
		this.setViewportView(textArea);
		
	}
	
	public void setFontSize(final int size){
		this.textArea.setFont(new Font("Monospaced", Font.PLAIN, size));
	}
	
	public void setFocus(){
		this.textArea.requestFocus();
	}
	
}
