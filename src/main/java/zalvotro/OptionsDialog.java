/*
 * Modal dialog, owned by the ProfileTabs frame, that hosts a ProfileSettingsPanel for the given
 * profile. The constructor builds and sizes it, and OptionsDialogCloseListener handles closing.
 * showMe centers it and sets it modal before making it visible, so that call blocks until the
 * dialog is closed.
 */
package zalvotro;

import dalbevik.value.Profile;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JDialog;

public final class OptionsDialog extends JDialog {
    private Profile profile;
    private ProfileTabs parent;
    public ProfileSettingsPanel panel;

    public OptionsDialog(Profile profile, ProfileTabs parent) {
        super(parent.frame);
        this.profile = profile;
        this.parent = parent;
        setTitle("Optional: Advanced features for student data files");
        addWindowListener(new OptionsDialogCloseListener(this));
        panel = new ProfileSettingsPanel(this.profile, this.parent);
        getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        getContentPane().add(panel);
        // Sized from the screen layout's base size: 40 wider and 120 shorter.
        setSize(new Dimension(AppState.screenLayout.baseWidth + 40,  AppState.screenLayout.baseHeight - 120));
    }


    public final void showMe() {
        AppState.startUpHandler.centerWindow(this);
        setModal(true);
        setVisible(true);
    }


}
