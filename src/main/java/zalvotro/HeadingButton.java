/*
 * Button labelled with the setup panel's HTML heading text, carrying a separate description string
 * that starts empty.
 */
package zalvotro;

import javax.swing.JButton;

final class HeadingButton extends JButton {
  private String buttonDesc;

  public HeadingButton(SetupPanel tabHost, String heading) {
    super(tabHost.getHTMLHeading(heading));
    this.buttonDesc = "";
  }

  public final void setButtonDesc(String desc) {
    buttonDesc = desc;
  }

  public final String getButtonDesc() {
    return buttonDesc;
  }
}
