/*
 * Setup panel where the student enters a name and an ID phrase, shown as two titled boxes above a
 * navigation footer. starterUp builds every field, so the fields stay null until it runs, and
 * loadData and saveData need it first. loadData copies the name and ID from the student held in
 * AppState's student file into the fields, then disables them as the profile requires. saveData
 * copies the field text back to that same student.
 */
package zalvotro;

import zalvotro.widgets.MaskedTextField;
import zalvotro.widgets.TrimmedTextField;

import dalbevik.value.Profile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public final class LoginPanel extends SetupPanel {
	private JLabel nameLabel;
	private JLabel idLabel;
	private JLabel hintLabel;
	private TrimmedTextField nameField;
	private MaskedTextField idField;
	private WrappedTextArea nameHint;
	private WrappedTextArea idHint;
    private String instructions;
	
	public LoginPanel(Profile profile, ProfileTabs parent) {
	    super(profile,parent);
	}
    
    public void starterUp() {
        // The same instructions text fills both hint areas, each sized to the panel width less 20
        // pixels and 50 pixels high.
        instructions = "HI! This is going to be fun! Please enter your first and last name. This will be used to label your work.";
        nameHint = new WrappedTextArea(instructions,false,getPanelW()-20,50);
        idHint = new WrappedTextArea(instructions,false,getPanelW()-20,50);

    	JPanel allPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,5,10)); 
        
        int vgap = 5;
        TitledEtchedPanel namePanel = new TitledEtchedPanel(Color.red,"Enter Your Name");
        namePanel.setLayout(new FlowLayout(FlowLayout.CENTER,0,vgap));
        namePanel.setPreferredSize(new Dimension(getPanelW(),125));
        
        nameField = new TrimmedTextField();
        nameLabel = new JLabel("Name: ");
        nameLabel.setFont(bodyFont);
        nameLabel.setForeground(AppConstants.blackColor);
        
        hintLabel = new JLabel(" press enter");
        hintLabel.setFont(bodyFont);
        hintLabel.setForeground(AppConstants.blackColor);
        
        nameField.setPreferredSize(new Dimension(200,fieldHeight));
        
        namePanel.add(nameHint);
        namePanel.add(nameLabel);
        namePanel.add(nameField);
        namePanel.add(hintLabel);
        
        allPanel.add(namePanel);
        
        TitledEtchedPanel idPanel = new TitledEtchedPanel(Color.red,"ID Number/Phrase");
        idPanel.setPreferredSize(new Dimension(getPanelW(),125));
        
        idLabel = new JLabel("ID: "); 
        idLabel.setFont(bodyFont);
        idLabel.setForeground(AppConstants.blackColor);
        
        idField = new MaskedTextField(false);
        idField.setPreferredSize(new Dimension(150,fieldHeight));
        // Both fields get a TabAdvanceKeyListener on tabPanel; the name field's names idField as
        // its target, and the ID field's names none.
        nameField.addKeyListener(new TabAdvanceKeyListener(tabPanel,idField,false));
        idField.addKeyListener(new TabAdvanceKeyListener(tabPanel,null,false));
        
        idPanel.setLayout(new FlowLayout(FlowLayout.CENTER,0,vgap));
        
        idPanel.add(idHint);
        idPanel.add(idLabel);
        idPanel.add(idField);
        
        allPanel.add(idPanel);
        
        addToMiddle(allPanel);
        
    	addToFooter(getNavPanel(false,true));
	}

	public void saveData(Profile profile) {
        // Values go to the student in AppState's student file, not into the profile argument.
        AppState.getStudentFile().getStudent().setName(nameField.getText());
        AppState.getStudentFile().getStudent().setPasswd(idField.getText());
	}

	public void loadData(Profile profile) {
    	nameField.setText(AppState.getStudentFile().getStudent().getName());
    	idField.setText(AppState.getStudentFile().getStudent().getPasswd());
	    lockFields();
	}
	
    public void setFocus() {
        nameField.requestFocus();
    }
    
    // called at the end of loadData()
	public void lockFields() {
		// A field is only ever disabled here and never re-enabled in this class. getLockSetup
		// alone disables both fields, while getLockName and getLockPasswd each disable one.
		if (profile.getLockName() || profile.getLockSetup())
			nameField.setEnabled(false);
		if (profile.getLockPasswd() || profile.getLockSetup())
	   		idField.setEnabled(false);
	}

}
