/*
 * Specializes the access-code panel, passing every construction argument straight to it, and fills
 * in two of its hooks: the instruction text it shows and the step that opens its connection.
 * Neither hook is called here, so the parent panel decides when each runs.
 */
package zalvotro;

import dalbevik.value.StudentFile;

import javax.swing.JDialog;

public final class AccessCodeInstructionsDialog extends AccessCodePanel {

    public AccessCodeInstructionsDialog(AppState appState, StudentFile studentFile, JDialog userPropertiesEditor, int contentHeight, int sidebarWidth) {
        super(appState, studentFile, userPropertiesEditor, contentHeight, sidebarWidth);
    }

    @Override
    public final void setInstructions() {
        // Replaces the inherited instructions field with one HTML string. Swing components that
        // accept HTML text render the tags as formatting: bold, underline and a four-row table 600
        // pixels wide.
        instructions = "<html><body>" +
                "<table width=600 cellpadding=1>" +
                "<tr><td><font face=Arial><b>Please verify that you have valid and unused access code by entering your 16 digit access code that you have purchased (if you purchased a new shrinkwrapped textbook package this may be found on the back easel of the textbook).<br><br>" +
                "**<u>Please note the following four (4) conditions:</u></b></font></td></tr>" +
                "<tr><td><font face=Arial>(1) If you are enrolled in an educational institution, this is probably <b>NOT</b> the version you should be using. Most instructors will want you to use the Internet version by logging in at <u>www.typing-course.example</u>.</font></p></td></tr>" +
                "<tr><td><font face=Arial>(2) Internet access is required to validate your access code.</font></p></td></tr>" +
                "<tr><td><font face=Arial>(3) Your access code is only valid for a <u>single use</u> on a <u>single file</u>.</font></td></tr>" +
                "<tr><td><font face=Arial>(4) This access code CANNOT be reset or re-used on another file or program. If this access code has been used online, the same name will show in this file.</font></td></tr>" +
                "</table></body></html>";
    }

    @Override
    public final void getKOConnection() {
        // The new starter object is not stored, so nothing from it is kept or returned.
        new ProxyStarter();
    }
}
