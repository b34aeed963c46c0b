package zalvotro;

import dalbevik.value.Profile;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class ProfileTabs extends JTabbedPane implements ChangeListener {
  private Profile profile;
  public SetupDialog frame;

  public LoginPanel generalPanel; //General
  public OptionsPanel studentPanel; //Student Options
  public TimingWeightsPage optionalPanel; //Optional Panel
  public WeightsPage timingPanel; //Timings
  public SchedulePanel errorsPanel; //Errors
  public ConfirmInfoPanel gradingPanel; //Grading
  public CompletionPanel weightsPanel; //Weights

  /**
   * Panels must exist before addTabs places them. The listener is added last because JTabbedPane
   * fires a change when its first tab is inserted, which would otherwise save and focus during
   * construction.
   */
  public ProfileTabs(Profile profile, SetupDialog frame) {
    super();
    this.profile = profile;
    this.frame = frame;
    initPanels(profile);
    addTabs(profile);
    addChangeListener(this);
  }

  public void initPanels(Profile profile) {
    generalPanel = new LoginPanel(profile, this);
    studentPanel = new OptionsPanel(profile, this);
    timingPanel = new WeightsPage(profile, this);
    errorsPanel = new SchedulePanel(profile, this);
    gradingPanel = new ConfirmInfoPanel(profile, this);
    weightsPanel = new CompletionPanel(profile, this);
  }


  /**
   * Empty hook; subclasses may override.
   */
  public void initProfileMgrPanels(Profile profile) {
  }

  public abstract void addTabs(Profile profile);

  public void checkTabs(Profile profile) {
  }

  /**
   * Every tab switch saves all panels into the profile before focusing the newly selected panel.
   * The cursor shows wait for the duration.
   */
  @Override
  public void stateChanged(ChangeEvent e) {
    StartUpHandler.setWaitCursor(frame);
    LessonUtil.highlightSelectedTab(this);
    saveAllData(profile);
    if (this.getSelectedComponent() == generalPanel) {
      generalPanel.setFocus();
    } else if (this.getSelectedComponent() == studentPanel) {
      studentPanel.setFocus();
    } else if (this.getSelectedComponent() == optionalPanel) {
      optionalPanel.setFocus();
    } else if (this.getSelectedComponent() == timingPanel) {
      timingPanel.setFocus();
    } else if (this.getSelectedComponent() == errorsPanel) {
      errorsPanel.setFocus();
    } else if (this.getSelectedComponent() == gradingPanel) {
      gradingPanel.setFocus();
    } else if (this.getSelectedComponent() == weightsPanel) {
      weightsPanel.setFocus();
    }
    StartUpHandler.setDefaultCursor(frame);
  }


  /**
   * School id is set first, then each panel writes its fields. optionalPanel may be null and is
   * skipped. Setup is complete only when both student name and password are non-empty. The name
   * lock is only ever set to true here, never cleared; the ID lock is the Advanced Options privacy
   * setting, which the User Info dialog reads.
   */
  public void saveAllData(Profile profile) {
    profile.setSchoolId(AppState.school.getSchoolId());
    generalPanel.saveData(profile);
    studentPanel.saveData(profile);
    timingPanel.saveData(profile);
    errorsPanel.saveData(profile);
    if (optionalPanel != null) {
      optionalPanel.saveData(profile);
    }
    if (!AppState.getStudentFile().getStudent().getName().equalsIgnoreCase("") &&
        !AppState.getStudentFile().getStudent().getPasswd().equalsIgnoreCase("")) {
      profile.setSetupComplete(true);
    }
    if (!AppState.getStudentFile().getStudent().getName().equalsIgnoreCase("")) {
      profile.setLockName(true);
    }
    // Subclass hook, run after all panel data is saved.
    saveExtraData(profile);
  }

  public void loadAllData(Profile profile) {
    generalPanel.loadData(profile);
    studentPanel.loadData(profile);
    timingPanel.loadData(profile);
    errorsPanel.loadData(profile);
    if (optionalPanel != null) {
      optionalPanel.loadData(profile);
    }
    // Subclass hook, run after all panel data is loaded.
    loadExtraData(profile);
  }

  /**
   * Out-of-range targets are ignored rather than clamped. For example, step -1 at index 0 does
   * nothing.
   */
  public void moveTab(int step) {
    int currentIndex = getSelectedIndex();
    int newIndex = currentIndex + step;
    if (newIndex >= 0 && newIndex < getTabCount()) {
      setSelectedIndex(newIndex);
    }
  }

  public void saveExtraData(Profile profile) {
  }

  public void loadExtraData(Profile profile) {
  }
}
