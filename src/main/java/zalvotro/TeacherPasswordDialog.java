package zalvotro;

import dalbevik.value.Student;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

/**
 * Basic dialog window for asking for teacher/admin/manager approval before an operation
 * is permitted.
 */
public abstract class TeacherPasswordDialog extends JDialog implements ActionListener {
    //student that the password approval dialog applies to
    Student student;
    //score label that is the target for the action started by this dialog
    ScoreLabel lessonCell;
    //title of the dialog
    private String title;
    //panel containing information about the operation/action
    public JEditorPane infoPane;
    //panel containing conditions for the operation/action
    public JEditorPane conditionsPane;
    //main action button for the dialog
    public JButton actionButton = new JButton();
    //cancel button to close the dialog window without performing an action
    private JButton cancelButton = new JButton("Cancel");
    //password field for entry of teacher password before proceeding
    JPasswordField passwordField = new JPasswordField();
    //label for the password entry field
    private JLabel passwordLabel = new JLabel("Teacher Mgr. Password: ");
    //html for the dialog
    public String infoHtml = "";
    //labels for the detail fields/configuration options controlled by this dialog
    public JLabel[] detailLabels = new JLabel[2];
    //fields for the detail fields/configuration options controlled by this dialog
    public LimitedTextField[] detailFields = new LimitedTextField[2];
    //html for the conditions of the operation/action
    public String conditionsHtml = "";

    /**
	 * Creates a new teacher password approval dialog window.
     * @param title the title of the dialog window 
     * @param student the student chosen by the user as the target of the object deletion, configuration, etc.
     * @param lessonCell the score label object chosen by the user to be deleted, configured, etc.
     */
    public TeacherPasswordDialog(String title, Student student, ScoreLabel lessonCell) {
        super(AppState.getCurrentDialog());
        //set the title of the dialog
        this.title = title;
        //set the student
        this.student = student;
        //set the score
        this.lessonCell = lessonCell;
        //build and show the dialog
        starterUp();
    }
    
    /**
	 * Starts up the dialog.
     */
    public void starterUp() {
        //initialize basic set of variables
        initializeVariables();
        //configure the text panel
        configureInfoPane();
        //assemble the panel with components
        constructPanel();
        //position the window
        AppState.startUpHandler.centerWindow(this);
        //set the default operation on closing
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        //show the dialog
        setVisible(true);
        setFocus();
    }
    
    /**
	 * Initializes variables that children classes support.
     */
    public void initializeVariables() {
        //set the size of the dialog
        setSize(new Dimension(420, 450));
        //set the layout of the dialog
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 10));
        //set the title of the dialog
        setTitle(title);
    }
    
    /**
	 * Constructs the panel.
     */
    public abstract void constructPanel();
    
    /**
	 * Configures the panel containing information about the operation that the user is
     * about to perform.
     */
    public abstract void configureInfoPane();

    /**
	 * Returns a panel that asks for admin authorization using a password field.
     * @return the password panel that asks for admin authorization
     */
    public JPanel getPasswordPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 0));
        panel.setPreferredSize(new Dimension(350, 20));
        passwordField.setPreferredSize(new Dimension(100, 20));
        passwordField.setEchoChar('*');
        passwordField.addKeyListener(new PasswordEnterListener(this));
        passwordLabel.setFont(new Font("Arial", Font.BOLD, 12));
        panel.add(passwordLabel);
        panel.add(passwordField);
        return panel;
    }

    /**
	 * Returns a panel to house the main dialog button and Cancel button.
     * @return the main dialog button and cancel button panel
     */
    public JPanel getButtonPanel() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 0));
        panel.setPreferredSize(new Dimension(350, 30));
        actionButton.setDefaultCapable(true);
        actionButton.addActionListener(this);
        cancelButton.addActionListener(this);
        panel.add(actionButton);
        panel.add(cancelButton);
        return panel;
    }

    /**
	 * Invoked when a dialog button is clicked. Passes control to the doButtonAction() function to perform 
     * the desired operation only if the proper password for admin approval is entered.
     * @param e the ActionEvent caused by the button click
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        //first, check if the panel button was pressed
        if (e.getSource() == actionButton) {
            String inputPassword = new String(passwordField.getPassword());
            //first, check if the password field is empty
            if (inputPassword.equalsIgnoreCase("")) {
                JOptionPane.showMessageDialog(AppState.mainFrame, "Teacher Manager password is empty. Please enter\nyour Teacher Manager password.", "Try Again!", JOptionPane.WARNING_MESSAGE);
                passwordField.requestFocus();
            } else if (inputPassword.equalsIgnoreCase(null) || inputPassword.equals(AppConstants.teacherPasswords[0])) {
                //the correct password was entered, so call the specific button action
                doButtonAction();
            } else {
                //inform the user that the password entered is incorrect
                JOptionPane.showMessageDialog(AppState.mainFrame, "Teacher Manager password entered is incorrect.", "Incorrect Password", JOptionPane.WARNING_MESSAGE);
                passwordField.requestFocus();
            }
        } else if (e.getSource() == cancelButton) {
            //Cancel was clicked, so close the dialog window
            dispose();
        }
    }
    
    /**
	 * Starts the specific desired operation depending on the function of the respective child class.
     */
    public abstract void doButtonAction();
    
    /**
	 * Sets focus on a field.
     */
    public abstract void setFocus();
}
