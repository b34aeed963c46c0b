/*
 * Modal dialog where a user picks a class and then their name to open a student file. A
 * ClassStudentPanel supplies the lists. Listeners on its student list enable Open once a studentId
 * above zero is fired, and open the file on a double click or on Enter. Activating the window
 * resets the choice. The constructor builds, centers and shows the dialog, so it blocks until the
 * dialog is disposed.
 */
package zalvotro;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public final class StudentFileDialog extends JDialog{
	private AppState application;
	private String instructionText = "Choose your class and then " +
	"select/highlight your name. You will need to validate your " +
	"student file with your ID/Password.";
		
	private int centerX, centerY;
	private JTextArea instructionArea;
	private JButton cancelButton;
	/**
	 * Package-private so the listener classes in this package can reach the panel and the Open
	 * button.
	 */
	ClassStudentPanel selectionPanel;
	JButton openButton;

	public StudentFileDialog(final AppState application){
		super(AppState.mainFrame);
		
		this.application = application;
		
		this.instructionArea = new WrappedTextArea(this.instructionText, false, 450, 40);

		// Main form building
		this.selectionPanel = new ClassStudentPanel(this);
		// Registered on studentList because setStudentId fires its property changes there.
		this.selectionPanel.studentList.addPropertyChangeListener("studentId", new StudentIdListener(this));
		this.selectionPanel.studentList.addMouseListener(new DoubleClickOpenListener(this));
		this.selectionPanel.loadClasses(true);
		
		this.setSize(new Dimension(520, 480));
		final GraphicsConfiguration config = this.getGraphicsConfiguration();
		final Rectangle bounds = config.getBounds();
		// Centers the dialog on the screen of its own graphics configuration. A 1920-wide screen at
		// x 0 gives (1920-520)/2 = 700. This uses the size set just above, so setSize must come first.
		this.centerX = bounds.x + (int)(bounds.getWidth()-this.getWidth())/2;
		this.centerY = bounds.y + (int)(bounds.getHeight()-this.getHeight())/2;
		
		this.addWindowListener(new ResetOnActivateListener(this));
		
		this.selectionPanel.studentList.addKeyListener(new EnterKeyOpenListener(this));

		// Component settings
		this.setTitle("Choose Your Student File");
		this.setModal(true);
		this.getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 20, 10));

		
		// Add the components
		this.getContentPane().add(this.instructionArea);
		this.getContentPane().add(this.selectionPanel);

		final Container contentPane = this.getContentPane();
		
		final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 10));
		final Dimension buttonSize = new Dimension(80, 25);
		final Font buttonFont = new Font("Arial", Font.BOLD, 12);
		
		buttonPanel.setPreferredSize(new Dimension(520, 40));
		
		//Cancel Button
		this.cancelButton = new JButton("Cancel");
		this.cancelButton.setMargin(new Insets(0, 0, 0, 0));
		this.cancelButton.setPreferredSize(buttonSize);
		this.cancelButton.setFont(buttonFont);
		this.cancelButton.addActionListener(new StudentFileCancelListener(this));
		
		//Open Button
		this.openButton = new JButton("Open");
		// Starts disabled; StudentIdListener enables it, and ResetOnActivateListener disables it
		// again on each activation.
		this.openButton.setEnabled(false);
		this.openButton.setPreferredSize(buttonSize);
		this.openButton.setFont(buttonFont);
		this.openButton.addActionListener(new OpenActionListener(this));
		
		//Add buttons
		buttonPanel.add(this.openButton);
		buttonPanel.add(this.cancelButton);
		
		contentPane.add(buttonPanel);
		
		this.setLocation(this.centerX, this.centerY);
		// Showing a modal dialog blocks here until it is disposed, so all setup has to happen
		// before this call.
		this.setVisible(true);
	}
}
