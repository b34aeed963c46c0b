package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.Profile;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class ProfileSettingsPanel extends SetupPanel {
    //score requirement
    LimitedTextField scoreRequirementField;
    private LimitedTextField minScoreField;
    //maximum scores required per line (default is 3)
    int scoresPerLine;
    //checkboxes for privacy locks
    private JCheckBox[] privacyBoxes;
    //checkbox for allowing skipping lessons
    private JCheckBox allowSkippingBox;
    //hide text field
    private JCheckBox hideTextBox;

    public ProfileSettingsPanel(Profile profile, ProfileTabs tabbedPane) {
        super(profile, tabbedPane);
    }

    @Override
    public final void starterUp() {
        //the string labels for the privacy boxes
        String[] lockLabels = new String[]{"Allow Email/Phone entry.", "Allow student to change ID/Password."};
        //Creates a limitedtextfield with maximum characters of 1.
        scoreRequirementField = new LimitedTextField(1);
        //the default scores per line is 3
        scoresPerLine = 3;
        //create two checkboxes for the privacy lock settings
        privacyBoxes = new JCheckBox[2];
        minScoreField = new LimitedTextField(3);
        if (AppState.appProperties.getTKM()) {
            scoresPerLine = 5;
            minScoreField = new LimitedTextField(5);
        }
        //loop through and initialize the checkboxes with labels and settings
        for (int i = 0; i < privacyBoxes.length; i++) {
            privacyBoxes[i] = new JCheckBox(lockLabels[i]);
            privacyBoxes[i].setFont(bodyFont);
            privacyBoxes[i].setSelected(false);
        }
        //create the heading
        heading = "<html><body><table width=670 cellspacing=1><tr><td><font face=Arial><b>(1) Privacy Settings:</b> There are two settings that can be restricted in the 'User Info' screen. <u>Email/Phone</u>: This locks and disables further entry in the email and phone fields. <u>ID/Password</u>: This locks and disables the changing of student ID/Passwords by the student.</font></td></tr><tr><td><font face=Arial><b>(2) Score Requirements:</b> Require students to have at least 1-" + scoresPerLine + " scores recorded for each line in a lesson before marking the lesson complete. <u>Minimum " + AppProperties.scoreDesc + "</u>: The minimum " + AppProperties.scoreDesc + " threshold that recorded scores must meet to be saved for lesson averaging and grading purposes (the default is 1). </font></td></tr>" +
                "<tr><td><font face=Arial><b>(3) Lesson Options:</b> Allow students to skip between lessons (the default is to allow). If disabled, students will still be able to skip between lines within the current lesson they are working on.</font></td>" +
                "</tr><tr>" +
                "<td><font face=Arial><b>(4) Hide Text:</b> This option will hide the displayed text (on ALL timings) that students type from. This may be used for: dictation typing, book based/touch typing (training students to type from something not on screen), etc.</font></td></tr>" +
                "<tr><td align=center><font face=Arial>Click on the '<b>X</b>' to close this screen and save the settings. </font></td>" +
                "</tr></table></body></html>";
        //create the panel, set the layout and add the heading
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
        panel.add(getHeaderPanel(heading, 240));
        //add the privacy panel (checkboxes)
        panel.add(buildPrivacyPanel());
        //Create the Score Requirements panel
        TitledEtchedPanel scoreReqPanel = new TitledEtchedPanel("(2) Score Requirements");
        JLabel scoresRequiredLabel = new JLabel("Scores required (default is 1): ");
        JLabel minScoreLabel = new JLabel("Minimum " + AppProperties.scoreDesc + " (default is 1): ");
        scoreReqPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 10));
        scoresRequiredLabel.setFont(bodyFont);
        minScoreLabel.setFont(bodyFont);
        scoreReqPanel.setPreferredSize(new Dimension(260, 90));
        scoreReqPanel.add(scoresRequiredLabel);
        //add the scorerequirement field
        scoreReqPanel.add(scoreRequirementField);

        //panel holding the minimum score label and field
        JPanel minScorePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        //initialize the score requirement field with value 1.
        scoreRequirementField.setText("1");
        scoreRequirementField.setFont(bodyFont);
        scoreRequirementField.setPreferredSize(new Dimension(25, 20));
        //restrict the characters that can be typed
        scoreRequirementField.addKeyListener(new CharacterFilterListener(this));
        //focus listener to keep the value within range
        scoreRequirementField.addFocusListener(new FocusClampListener(this));
        minScoreField.setText("0");
        minScoreField.setPreferredSize(new Dimension(40, 20));
        minScoreField.setFont(bodyFont);
        minScoreField.addKeyListener(new InputFilterListener(this));

        minScorePanel.setPreferredSize(new Dimension(210, 23));
        minScorePanel.add(minScoreLabel);
        minScorePanel.add(minScoreField);
        scoreReqPanel.add(minScorePanel);
        //add the score requirement panel to this profile tab
        panel.add(scoreReqPanel);

        //Allow skipping section
        TitledEtchedPanel skippingPanel = new TitledEtchedPanel("(3) Lesson Options");
        skippingPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        skippingPanel.setPreferredSize(new Dimension(260, 60));
        allowSkippingBox = new JCheckBox("Allow lesson skipping.");
        allowSkippingBox.setFont(bodyFont);
        allowSkippingBox.setSelected(true);
        skippingPanel.add(allowSkippingBox);
        panel.add(skippingPanel);

        //hide text section
        TitledEtchedPanel hideTextPanel = new TitledEtchedPanel("(4) Hide Text");
        hideTextPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        hideTextPanel.setPreferredSize(new Dimension(260, 60));
        hideTextBox = new JCheckBox("Hide master text.");
        hideTextBox.setFont(bodyFont);
        hideTextBox.setSelected(false);
        hideTextPanel.add(hideTextBox);
        panel.add(hideTextPanel);

        //add the panel to the center of the tab
        addToMiddle(panel);
    }

    @Override
    public final void setMySize() {
        //Calculates the preferred size of the panel.
        setPreferredSize(new Dimension(AppState.screenLayout.panelWidth + 40, AppState.screenLayout.panelHeight + 20));
    }

    @Override
    public final int getPanelW() {
        //Get the width of the panel.
        return AppState.screenLayout.panelWidth;
    }

    private TitledEtchedPanel buildPrivacyPanel() {
        //Builds the privacy panel.
        final TitledEtchedPanel privacyPanel = new TitledEtchedPanel("(1) Privacy Settings");
        privacyPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
        privacyPanel.setPreferredSize(new Dimension(260, 90));
        //loop and add each checkbox
        for (int i = 0; i < privacyBoxes.length; i++) {
            privacyPanel.add(privacyBoxes[i]);
        }
        return privacyPanel;
    }

    @Override
    public final void loadData(Profile profile) {
        //Load any data
        if (profile.getLockEmail() == false && profile.getLockPhone() == false)
            privacyBoxes[0].setSelected(true);
        else
            privacyBoxes[0].setSelected(false);

        if (profile.getLockPasswd())
            privacyBoxes[1].setSelected(false);
        else
            privacyBoxes[1].setSelected(true);

        scoreRequirementField.setText(String.valueOf(profile.getScoreRequirement()));
        minScoreField.setText(String.valueOf(profile.getMinScore()));
        allowSkippingBox.setSelected(profile.getAllowSkipping());
        hideTextBox.setSelected(profile.getHideText());
    }

    @Override
    public final void saveData(Profile profile) {
        //Takes the value from the field and applies them to the current profile.
        // save and apply the privacy settings
        if (privacyBoxes[0].isSelected()) {
            profile.setLockEmail(false);
            profile.setLockPhone(false);
        } else {
            profile.setLockEmail(true);
            profile.setLockPhone(true);
        }
        if (privacyBoxes[1].isSelected())
            profile.setLockPasswd(false);
        else
            profile.setLockPasswd(true);

        // save and apply the score requirement
        profile.setScoreRequirement(LessonUtil.parseIntOrZero(scoreRequirementField.getText()));
        profile.setMinScore(LessonUtil.parseIntOrZero(minScoreField.getText()));
        profile.setAllowSkipping(allowSkippingBox.isSelected());
        profile.setHideText(hideTextBox.isSelected());
    }

    @Override
    public final void setFocus() {
        //nothing needs focus on this panel
    }

    @Override
    public final void lockFields() {
        //Lock the fields so they cannot be edited.

        //disables the score requirement field, privacy boxes, lesson skipping box,
        //the minimum score field and the hide text box.
        scoreRequirementField.setEnabled(false);
        int i;
        for (i = 0; i < privacyBoxes.length; i++)
            privacyBoxes[i].setEnabled(false);
        allowSkippingBox.setEnabled(false);
        minScoreField.setEnabled(false);
        hideTextBox.setEnabled(false);
    }
}
