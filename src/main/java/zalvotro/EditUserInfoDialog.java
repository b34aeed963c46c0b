/*
 * Shows a dialog for editing the student's email, phone and ID/password held in the StudentFile.
 * The constructor builds labelled fields, prefills them from the student and disables any that the
 * profile locks. It then lays out four rows under a notice and queues focus to the email field. On
 * OK, if the password and its confirmation match and are not blank, the values are written into
 * the student, new work is flagged and LessonUtil.syncStudentFile runs. If they do not match, a
 * warning appears and the dialog stays open.
 */
package zalvotro;

import zalvotro.widgets.MaskedTextField;
import dalbevik.value.StudentFile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public final class EditUserInfoDialog extends JDialog implements ActionListener {

	private AppState app;
	private StudentFile studentFile;
	
	/**
	 * Four rows at fixed indices: 0 email, 1 phone plus the example label, 2 password, 3
	 * confirmation; addComponents fills them by these indices.
	 */
	private JPanel[] rowPanels = new JPanel[4];
	private JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 0));
	private String[] fieldLabelTexts = {"Email:  ", "Phone: "}, 
			passwordLabelTexts = {"ID/Password:      ", "Confirm ID/Pwd: "};
	private JLabel[] fieldLabels = new JLabel[fieldLabelTexts.length];
	private JLabel exampleLabel = new JLabel("Example: 555-555-1234");
	private JLabel[] passwordLabels = new JLabel[2];
	/**
	 * Package-private so FocusEmailTask, FocusPasswordTask and PhoneNumberKeyAdapter can reach the
	 * fields; index 0 is email and index 1 is phone.
	 */
	LimitedTextField[] fields = new LimitedTextField[fieldLabelTexts.length];
	MaskedTextField[] passwordFields = new MaskedTextField[passwordLabelTexts.length];
	private JButton okButton = new JButton("OK"), cancelButton = new JButton("Cancel");
	private JTextArea noticeArea = new WrappedTextArea("Please enter the following information to make it easier "
					+ "for your instructor to contact you. This information will appear on the instructor's class report.\n\nYou can also change your ID/Password for opening your file.",
		false, 400, 100);
	
	/**
	 * Order matters: buildFields creates the components, addComponents places them into rows, and
	 * initWindow adds those filled rows to the window.
	 */
	public EditUserInfoDialog(AppState app, StudentFile studentFile) {
		super(AppState.mainFrame);
		this.app = app;
		this.studentFile = studentFile;
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		buildFields();
		addComponents();
		initWindow();	
	}

	private void buildFields() {
	        // build the row panel containers first, each a flow layout
		for (int i=0; i<rowPanels.length; i++) {
			rowPanels[i] = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
			rowPanels[i].setPreferredSize(new Dimension(400, 25));
		}

		for (int i=0; i<fieldLabelTexts.length; i++) {
			fieldLabels[i] = new JLabel(fieldLabelTexts[i]);
			fieldLabels[i].setFont(AppConstants.boldArial12);
			fieldLabels[i].setForeground(AppConstants.blackColor);

			fields[i] = new LimitedTextField(30);
			fields[i].setPreferredSize(new Dimension(280, 20));
			// Index 0 checks the profile's email lock and index 1 its phone lock; a locked field
			// stays visible but cannot be edited.
			if (i == 0 ? studentFile.getProfile().getLockEmail() : studentFile.getProfile().getLockPhone())
				fields[i].setEnabled(false);
		}	

		for (int i=0; i<passwordLabelTexts.length; i++) {
			passwordLabels[i] = new JLabel(passwordLabelTexts[i]);
			passwordLabels[i].setFont(AppConstants.boldArial12);
			passwordLabels[i].setForeground(AppConstants.blackColor);

			passwordFields[i] = new MaskedTextField(true);
			passwordFields[i].setPreferredSize(new Dimension(200, 20));
			if (studentFile.getProfile().getLockPasswd())
				passwordFields[i].setEnabled(false);
		}
	
		// special handling for phone field, which shows numeric only and hyphens for readability
		fields[1].setPreferredSize(new Dimension(150, 20));
		fields[1].addKeyListener(new PhoneNumberKeyAdapter(this));

		buttonPanel.setPreferredSize(new Dimension(300, 40));

		populateFields();
		
	} // end buildFields
	
	private void populateFields() {
		fields[0].setText(studentFile.getStudent().getEmail1());
		fields[1].setText(studentFile.getStudent().getPhone1());

		for (int i=0; i<passwordFields.length; i++) {	
			// Both fields get the stored password, so an unchanged password already matches its
			// confirmation when OK is pressed.
			passwordFields[i].setText(studentFile.getStudent().getPasswd());
		}
		
		if (studentFile.getProfile().getLockPasswd()) {
			for (int i=0; i<passwordFields.length; i++)	
				passwordFields[i].setEnabled(false);
		}
	} // end populateFields
	
	private void addComponents() {
	    buttonPanel.add(okButton);	
    		buttonPanel.add(cancelButton);
     		okButton.addActionListener(this);
    		cancelButton.addActionListener(this);	
		
		// fields 
    		for (int i=0; i<fieldLabelTexts.length; i++) {
			rowPanels[i].add(fieldLabels[i]);
			rowPanels[i].add(fields[i]);
    		}
    		// The format hint sits after the phone field on the same row.
    		rowPanels[1].add(exampleLabel);
    		
    		rowPanels[2].add(passwordLabels[0]);
    		rowPanels[2].add(passwordFields[0]);
    		rowPanels[3].add(passwordLabels[1]);
    		rowPanels[3].add(passwordFields[1]);
	} // end addComponents
	
	private void initWindow() {
		JPanel bigPanel;
		bigPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		bigPanel.setPreferredSize(new Dimension(410,270));
		setSize(new Dimension(420, 290));
		setTitle("Edit User Info");
		bigPanel.add(noticeArea);
		for(int i=0;i<rowPanels.length;i++) 
			bigPanel.add(rowPanels[i]);
		bigPanel.add(buttonPanel);
		add(bigPanel);
		// Queued with invokeLater rather than called directly, so the focus request runs after the
		// current event work finishes.
		SwingUtilities.invokeLater(new FocusEmailTask(this));
		try { Thread.sleep(10); } 
		catch (Exception ex) {  System.out.println(ex); }
	} // end initWindow

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButton) {
			// must match up password and confirmed password
			if (passwordFields[0].getText().equalsIgnoreCase(passwordFields[1].getText())) {
				if (!passwordFields[0].getText().equalsIgnoreCase("")) {
					studentFile.getStudent().setEmail1(fields[0].getText());
					studentFile.getStudent().setPhone1(fields[1].getText());
					studentFile.getStudent().setNewWorkDone(true);
					studentFile.getStudent().setPasswd(passwordFields[0].getText());
					// The changes are stored and written out only with a non-blank password. The
					// dialog closes either way.
					LessonUtil.syncStudentFile(app, false);
				} else 
					JOptionPane.showMessageDialog(this, "Your password cannot be left blank.",
						"Unable to save changes", JOptionPane.WARNING_MESSAGE);
				dispose();
			} else {
				JOptionPane.showMessageDialog(AppState.mainFrame, "ID/Password and confirmed ID/Password do not match. Please\n"
					+ "re-enter your ID/Password and re-confirm your ID/Password.",
					  "ID/Password and Confirmation DO NOT MATCH", JOptionPane.WARNING_MESSAGE);
				// The dialog stays open; the task refocuses and selects the first password field
				// so the user can retype it.
				SwingUtilities.invokeLater(new FocusPasswordTask(this));
				try { Thread.sleep(10); } 
				catch (Exception ex) {  System.out.println(ex); }
			}		 
		} else {
			// Cancel closes without writing anything to the student.
			dispose();
		}
	}

}  // end EditUserInfoDialog  class
