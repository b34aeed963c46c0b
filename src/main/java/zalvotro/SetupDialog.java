package zalvotro;

import dalbevik.value.Profile;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * Basic setup for the dialog and tabs
 * Adds tabs to the tabPanel
 * Saves and sets up data for profile
 * Checks for data and whether setup is completed
 */
public abstract class SetupDialog extends JDialog {

	private AppState appContext;
	public Profile profile;
	public ProfileTabs tabPanel;
	private String title;

	public SetupDialog(AppState appContext, Profile profile) {
		super(AppState.mainFrame);
		this.appContext = appContext;
		this.profile = profile;

		// Registered as the current dialog before the tabs are built.
		AppState.currentDialog = this;

		// Subclasses override initStuff to change the title. It runs from this constructor, so
		// subclass field initializers have not run yet.
		initStuff();

		//set profile tab size
		UIManager.put("TabbedPane.tabInsets", AppConstants.tabInsets);
		//create the tabbed panel
		tabPanel = getSetupTabPanel(profile);
		//set up the layout -------------------------------------------------------------
		this.getContentPane().setLayout(new BorderLayout(0, 0));
		this.getContentPane().add(tabPanel, BorderLayout.CENTER);
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		//set dialog size
		this.setSize(
				new Dimension(AppState.screenLayout.paddedWidth,
				AppState.screenLayout.paddedHeight));
		this.setDialogTitle(title);
		this.addWindowListener(new SetupWindowListener(this));
	} //constructor

	/* Used to set the title of the dialog
	 */
	public void initStuff() {
		title = "Initial Setup: Student Information & Course Standards";
	}

	public abstract ProfileTabs getSetupTabPanel(Profile profile);

	public void setDialogTitle(String t) {
		setTitle(t);
	}

	public void setFocus() {
		this.tabPanel.getSelectedComponent().requestFocus();
	}

	/**
	 * Save all data entered in each tab into profile
	 * and prepare the lessons of the StudentFile afterwards
	 *
	 * @param profile the profile that contains info for the student
	 */
	public void saveData(Profile profile) {
		StartUpHandler.setWaitCursor(this);
		this.tabPanel.saveAllData(profile);
		// Lessons are re-prepared after the profile is saved, because they are built from the
		// saved student file.
		AppState.setStudentFile(TypingErrorChecker.prepareLessons(AppState.getStudentFile(), AppState.lessonData));
		StartUpHandler.setDefaultCursor(this);
	}

	public void loadData(Profile profile) {
		this.tabPanel.loadAllData(profile);
	}

	/**
	 * Saves and syncs even when setup is incomplete. This method disposes the dialog only once
	 * setup is complete.
	 */
	public void closeWindow() {
		saveData(profile);
		AppState.getStudentFile().getStudent().setNewWorkDone(true);
		LessonUtil.syncStudentFile(appContext, false);
		if(this.profile.getSetupComplete()) {
			AppState.mainMenu.checkButtons(AppState.getStudentFile());
			AppState.mainFrame.addNameToScreen(AppState.getStudentFile());
			this.dispose();
		} else if (!this.profile.getSetupComplete()) {
			JOptionPane.showMessageDialog(this,
				"Your name and/or ID must be entered before setup is complete.",
				"Setup Incomplete", JOptionPane.WARNING_MESSAGE);
		}
	} //closeWindow

} //class SetupDialog
