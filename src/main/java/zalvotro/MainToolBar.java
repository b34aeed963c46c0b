/*
 * Builds the main window's button strip inside a menu bar and routes clicks to file, trainer,
 * drill, help and save actions. The constructor chooses which buttons to add from AppState flags.
 * Intro mode shows trainer, drill and help. Hide-on-close mode adds Open and a wide Save & Close
 * button. Drill is left out in either mode when getTKM is true. A red status label at the end
 * shows the welcome text set through addToolbarName. Each click runs under a wait cursor, and
 * subclasses supply the drill dialog through getDrillFrame.
 */
package zalvotro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 *  Class to handle the toolbar of the main window
 *    
 */
public abstract class MainToolBar extends JMenuBar implements ActionListener {

	private AppState app;
	private JToolBar toolbar = new JToolBar();
	private JButton newFileButton, openFileButton, 
		trainerButton, drillButton, helpButton, tutorialButton, saveCloseButton;
	private JLabel statusLabel = new JLabel("");
	/**
	 * These sizes form the square buttonSize used for the icon buttons.
	 */
	private int buttonHeight = 28, buttonWidth = 28;

	private Dimension buttonSize = new Dimension(buttonWidth, buttonHeight);
	
	public MainToolBar(AppState app) {
		this.app = app;
		
		newFileButton = new JButton(AppState.programGraphics.newIcon);
		openFileButton = new JButton(AppState.programGraphics.openIcon);
		helpButton = new JButton(AppState.programGraphics.helpIcon);
		tutorialButton = new JButton(AppState.programGraphics.introductionIcon);
		trainerButton = new JButton(AppState.programGraphics.keyboardIcon);
		drillButton = new JButton(AppState.programGraphics.drillIcon);
		saveCloseButton = new JButton("Save & Close File", AppState.programGraphics.saveIcon);
 
		statusLabel.setFont(new Font("Arial", Font.BOLD, 15));
		statusLabel.setForeground(Color.red);
		
		toolbar.setFloatable(false);
		toolbar.setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		toolbar.setPreferredSize(new Dimension(60, 32));

		if (AppState.exitOnClose && AppConstants.devMode) 
		;  /* do nothing     */
		// Intro mode is tested first, so it wins when hideOnClose also holds; if neither holds,
		// only the separator and the status label are added.
		if (AppState.exitOnClose && AppConstants.showIntro) {
			// intro mode
			addToolbarButton(trainerButton, "Open Keyboard Trainer - Learn home row keys and key reaches", buttonSize, true);
			if (!AppState.appProperties.getTKM())
				addToolbarButton(drillButton, "Drill Screen", buttonSize, true);
			
			toolbar.addSeparator();
			toolbar.addSeparator();
			toolbar.addSeparator();
			addToolbarButton(helpButton, "Get Help Files", buttonSize, true);
		} else if (AppState.hideOnClose) {
			addToolbarButton(openFileButton, "Open Data File", buttonSize, true);	
			toolbar.addSeparator();
			
			addToolbarButton(trainerButton, "Open Keyboard Trainer - Learn home row keys and key reaches", buttonSize, true);
			if (!AppState.appProperties.getTKM())
				addToolbarButton(drillButton, "Drill Screen", buttonSize, true);
			toolbar.addSeparator();
			addToolbarButton(helpButton, "Get Help Files", buttonSize, true);
			// A null footprint gives this button the wide 175 by 28 size instead of the square
			// one.
			addStyledToolbarButton(saveCloseButton, "Save and close your data file. This will still leave the program running for another student.", Color.blue, null, 14);
		}
		
		toolbar.addSeparator(new Dimension(10, buttonHeight));
		toolbar.add(statusLabel);
	    add(toolbar, BorderLayout.NORTH);
	} // end MainToolBar constructor
	
	/**
	 * An empty string clears the label; passing "Student" shows "Welcome  Student!".
	 */
	public void addToolbarName(String extraStatusText) {
		if (extraStatusText.equalsIgnoreCase("")) 
			statusLabel.setText("");
		else 
			statusLabel.setText("Welcome  " + extraStatusText +"!");
	}
	
	private void addToolbarButton(JButton button, String tooltipText, Dimension footprint, boolean actionEnabled) {
 		button.setHorizontalAlignment(SwingConstants.CENTER);
		// Any non-null footprint results in the shared 28 by 28 buttonSize rather than the value
		// passed; null gives a 175-wide button.
		if (footprint != null)
			button.setPreferredSize(buttonSize);
		else
			button.setPreferredSize(new Dimension(175, buttonHeight));
		button.setMargin(new Insets(0,5,0,5));
 		button.setToolTipText(tooltipText);
		button.setOpaque(false);
		// Non-focusable, so clicking a toolbar button does not take keyboard focus away from the
		// content.
		button.setFocusable(false);
		// Only buttons added with actionEnabled get this listener; every current call passes true.
		if (actionEnabled)
			button.addActionListener(this);
		toolbar.add(button);
	}
	
	private void addStyledToolbarButton(JButton button, String tooltipText, Color color,
		Dimension footprint, int fontSize) {
		button.setFont(new Font("Arial", Font.BOLD, fontSize));
		button.setForeground(color);
		button.setOpaque(false);
		addToolbarButton(button, tooltipText, footprint, true);
	}
	
	/**
	 *  When a button is clicked, it's action will be performed...
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The wait cursor is set before any branch and is restored at the end, whatever the
		// source.
		StartUpHandler.setWaitCursor(AppState.mainFrame);
		
		if (e.getSource() == newFileButton) {
			LessonUtil.createNewStudentFile(app);
		} else if (e.getSource() == openFileButton) {
			LessonUtil.openStudentFile(app);
		} else if (e.getSource() == trainerButton) {
				// Constructing the dialog is the whole action; the reference is not kept.
				@SuppressWarnings("unused")
				KeyboardDialog kd = new KeyboardDialog(AppState.mainFrame, "Keyboard Trainer");
		} else if (e.getSource() == drillButton && AppState.getStudentFile() != null) {
			AppState.mainFrame.addFrame(getDrillFrame(app));
		} else if (e.getSource() == helpButton) {
			JOptionPane.showMessageDialog(AppState.mainFrame, "Help information can be found online.\n\n"
				+ "Open your Internet browser and go to:\n"
				+ "www.typing-help.example and click on 'Student Tools' and 'Tech Support'.",
					"Accessing Help", JOptionPane.INFORMATION_MESSAGE);
		} else if (e.getSource() == saveCloseButton) {
			// save file and close it and go to WELCOME SCREEN
			int error = LessonUtil.syncStudentFile(app, true);
			// Only a non-negative sync result lets the session reset; a negative one keeps the
			// open file and the current screen.
			if (error >= 0)
				// clear out StudentFile object and reset app panel back to Welcome screen
				LessonUtil.resetStudentSession(app);
		}
		StartUpHandler.setDefaultCursor(AppState.mainFrame);
	} // end actionPerformed

	// dialog for the drill screen
	public abstract JDialog getDrillFrame(AppState app);
	
} // end MainToolBar class
