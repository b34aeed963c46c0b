/*
 * Abstract tabbed pane for editing a Profile through a set of setup pages. The constructor creates
 * the pages, lets the subclass add tabs, and only then registers itself as the change listener.
 * Every later tab change saves all page data into the profile under a wait cursor and then focuses
 * the newly selected page. Subclasses must supply addTabs and may override the empty hooks for
 * extra data, tab checks and profile-manager pages. timingWeightsPanel is never created here, so
 * it stays null unless a subclass sets it, and both save and load skip it when null.
 */
package zalvotro;

import dalbevik.value.Profile;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class ProfileTabs extends JTabbedPane implements ChangeListener {
  private Profile profile;
  public SetupDialog frame;

  public LoginPanel generalPanel; //General
  public OptionsPanel optionsPanel; //Options
  public TimingWeightsPage timingWeightsPanel; //Timing Weights (optional)
  public WeightsPage sectionWeightsPanel; //Sections
  public SchedulePanel gradingScalePanel; //Grades
  public ConfirmInfoPanel recapPanel; //Recap
  public CompletionPanel completionPanel; //Next Step

  public ProfileTabs(Profile profile, SetupDialog frame) {
    super();
    this.profile = profile;
    this.frame = frame;
    // Page fields are set before addTabs runs, so they are non-null inside it.
    initPanels(profile);
    addTabs(profile);
    // Registered last, so selections made while tabs are added don't fire this stateChanged and
    // don't save data.
    addChangeListener(this);
  }

  public void initPanels(Profile profile) {
    generalPanel = new LoginPanel(profile, this);
    optionsPanel = new OptionsPanel(profile, this);
    sectionWeightsPanel = new WeightsPage(profile, this);
    gradingScalePanel = new SchedulePanel(profile, this);
    recapPanel = new ConfirmInfoPanel(profile, this);
    completionPanel = new CompletionPanel(profile, this);
  }


  public void initProfileMgrPanels(Profile profile) {
  }

  public abstract void addTabs(Profile profile);

  public void checkTabs(Profile profile) {
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    StartUpHandler.setWaitCursor(frame);
    LessonUtil.highlightSelectedTab(this);
    // Saving comes before the focus change, so the fields of the page being left are written to
    // the profile on every switch.
    saveAllData(profile);
    // Pages are compared by identity; a selected tab that is none of these pages gets no focus
    // call.
    if (this.getSelectedComponent() == generalPanel) {
      generalPanel.setFocus();
    } else if (this.getSelectedComponent() == optionsPanel) {
      optionsPanel.setFocus();
    } else if (this.getSelectedComponent() == timingWeightsPanel) {
      timingWeightsPanel.setFocus();
    } else if (this.getSelectedComponent() == sectionWeightsPanel) {
      sectionWeightsPanel.setFocus();
    } else if (this.getSelectedComponent() == gradingScalePanel) {
      gradingScalePanel.setFocus();
    } else if (this.getSelectedComponent() == recapPanel) {
      recapPanel.setFocus();
    } else if (this.getSelectedComponent() == completionPanel) {
      completionPanel.setFocus();
    }
    StartUpHandler.setDefaultCursor(frame);
  }


  /**
   * School id is set first, then each panel writes its fields. timingWeightsPanel may be null and is
   * skipped. Setup is complete only when both student name and password are non-empty. The name
   * lock is only ever set to true here, never cleared; the ID lock is the Advanced Options privacy
   * setting, which the User Info dialog reads.
   */
  public void saveAllData(Profile profile) {
    profile.setSchoolId(AppState.school.getSchoolId());
    generalPanel.saveData(profile);
    optionsPanel.saveData(profile);
    sectionWeightsPanel.saveData(profile);
    gradingScalePanel.saveData(profile);
    if (timingWeightsPanel != null) {
      timingWeightsPanel.saveData(profile);
    }
    if (!AppState.getStudentFile().getStudent().getName().equalsIgnoreCase("") &&
        !AppState.getStudentFile().getStudent().getPasswd().equalsIgnoreCase("")) {
      profile.setSetupComplete(true);
    }
    if (!AppState.getStudentFile().getStudent().getName().equalsIgnoreCase("")) {
      profile.setLockName(true);
    }
    saveExtraData(profile);
  }

  /**
   * Loads pages in the same order as saveAllData, with the same null check, but sets no school id,
   * setup-complete or lock flags.
   */
  public void loadAllData(Profile profile) {
    generalPanel.loadData(profile);
    optionsPanel.loadData(profile);
    sectionWeightsPanel.loadData(profile);
    gradingScalePanel.loadData(profile);
    if (timingWeightsPanel != null) {
      timingWeightsPanel.loadData(profile);
    }
    loadExtraData(profile);
  }

  /**
   * Out-of-range targets are ignored, not wrapped: with 5 tabs at index 4, a step of 1 gives 5,
   * which fails the bound check. A valid change fires stateChanged, which saves all data.
   */
  public void moveTab(int step) {
    int currentIndex = getSelectedIndex();
    int newIndex = currentIndex + step;
    if (newIndex >= 0 && newIndex < getTabCount()) {
      setSelectedIndex(newIndex);
    }
  }

  /**
   * Empty hook called last in saveAllData, after the pages and flags are written.
   */
  public void saveExtraData(Profile profile) {
  }

  /**
   * Empty hook called last in loadAllData.
   */
  public void loadExtraData(Profile profile) {
  }
}
