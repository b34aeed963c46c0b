/*
 * Lets a student enter a 16-character access code in four dash-joined segments and registers it
 * through a HomeVersion web service port. The constructor builds the widgets, creates the service
 * port and queues focus on the first segment. Key listeners share codeFields, moving focus forward
 * and submitting on Enter in the last segment. On OK, submitCode joins the segments, checks the
 * length, asks the service for the code's status and passes the result to checkCode, which shows a
 * warning for a bad status or records the use and the license for a good one. Skip and Cancel both
 * clear the license flag.
 */
package zalvotro;

import com.lorlelio.hv.HomeVersion;
import com.lorlelio.value.AccessCode;

import dalbevik.value.StudentFile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.xml.namespace.QName;
import javax.xml.ws.Service;

public class AccessCodePanel extends JPanel implements ActionListener
{
  private Service service;
  private URL wsdlUrl;
  private HomeVersion homeVersion;
  private QName serviceName;
  private StudentFile studentFile;
  private JDialog dialog;
  private JPanel segmentLabelPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,2,0));
  private JPanel codePanel = new JPanel(new FlowLayout(FlowLayout.CENTER,2,0));
  private JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,10,0));
  private JLabel codeLabel = new JLabel("Access Code: ");
  private JButton okButton = new JButton("OK");
  private JButton cancelButton = new JButton("Cancel");
  private JButton skipButton = new JButton("Skip");
  private JEditorPane instructionsPane = new JEditorPane();
  private JEditorPane demoInstructionsPane = new JEditorPane();

  /**
   * Package-private because the key listeners and FocusFirstSegmentTask read these fields through
   * the panel.
   */
  LimitedTextField codeFields[] = new LimitedTextField[4];

  private int width;
  private int height;

  private String demoInstructions;
  String instructions;
  /**
   * One label per segment, shown as "Numbers - Letters - Letters - Numbers" under the fields. Its
   * length sizes segmentLabels and must equal codeFields' four entries, because buildLayout
   * indexes both arrays with the same counter.
   */
  private String[] segmentNames = { "Numbers", "Letters", "Letters", "Numbers" };
  private JLabel segmentLabels[] = new JLabel[segmentNames.length];
  private JLabel formatLabel = new JLabel("Code format is:  ");

  public AccessCodePanel(AppState appState,StudentFile studentFile,JDialog dialog,int width,int height) {
    this.studentFile = studentFile;
    this.dialog = dialog;
    this.width = width;
    this.height = height;
    // Must run before the add calls below: it creates the code fields and fills the instruction
    // panes that those calls place.
    buildLayout();
    // If the service cannot be reached, the exception is printed and homeVersion stays null, which
    // submitCode checks before calling it.
    connectService();
    setPreferredSize(new Dimension(this.width,this.height));
    setLayout(new FlowLayout(FlowLayout.CENTER,10,8));
    add(instructionsPane);
    add(codePanel);
    add(segmentLabelPanel);
    add(buttonPanel);
    add(demoInstructionsPane);
    add(skipButton);
    this.dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    setFocus();
  }

  private void buildLayout() {
    setInstructions();
    setDemoInstructions();
    formatLabel.setFont(AppConstants.boldArial12);
    segmentLabelPanel.setPreferredSize(new Dimension(400,20));
    segmentLabelPanel.add(formatLabel);
    // Segments 0 to 2 get the auto-advance listener and only the last gets the Enter listener, so
    // SegmentAutoAdvanceListener's index + 1 always stays inside the array.
    for (int i = 0; i < codeFields.length; i++) {
      codeFields[i] = new LimitedTextField(4);
      codeFields[i].setPreferredSize(new Dimension(45,20));
      segmentLabels[i] = new JLabel(segmentNames[i]);
      segmentLabels[i].setFont(new Font("Arial",Font.PLAIN,11));
      if (i < (codeFields.length-1))
        codeFields[i].addKeyListener(new SegmentAutoAdvanceListener(this,i));
      else
        codeFields[i].addKeyListener(new EnterKeyListener2(this));
    }
    // The pane returned by configureHtmlPane replaces the field, and the constructor adds the
    // returned pane afterwards.
    instructionsPane = LessonUtil.configureHtmlPane(instructionsPane);
    instructionsPane.setMargin(new Insets(4,10,4,10));
    instructionsPane.setText(instructions);
    codeLabel.setFont(AppConstants.boldArial12);
    codeLabel.setForeground(AppConstants.blackColor);
    codePanel.setPreferredSize(new Dimension(350,25));
    codePanel.add(codeLabel);
    demoInstructionsPane.setContentType("text/html");
    demoInstructionsPane.setOpaque(false);
    demoInstructionsPane.setEditable(false);
    demoInstructionsPane.setMargin(new Insets(2,2,2,2));
    demoInstructionsPane.setText(demoInstructions);
    // Dashes go only between entries, so the row reads field-dash-field-dash-field-dash-field with
    // three dashes.
    for (int i = 0; i < codeFields.length; i++) {
      segmentLabelPanel.add(segmentLabels[i]);
      if (i < segmentLabels.length - 1)
        segmentLabelPanel.add(new JLabel("-"));
      codePanel.add(codeFields[i]);
      if (i < codeFields.length - 1)
        codePanel.add(new JLabel("-"));
    }
    buttonPanel.setPreferredSize(new Dimension(300,30));
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    skipButton.addActionListener(this);
  }

  private void connectService() {
    try {
      // The accesscode.wsdl system property overrides the default WSDL location. The QName must
      // match the service name declared in that WSDL for Service.create to find it.
      wsdlUrl = new URL(System.getProperty("accesscode.wsdl","http://codecheck.example:80/HomeVersion/HomeVersionImpl?wsdl"));
      serviceName = new QName("http://hv.lorlelio.com/","HomeVersionImplService");
      service = Service.create(wsdlUrl,serviceName);
      homeVersion = service.getPort(HomeVersion.class);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setInstructions() {
     instructions =
       "<html><body>" +
       "<table width=600 cellpadding=1>" +
       "<tr><td><font face=Arial><b>Please verify that you have purchased a new textbook/software package or Access Code by " +
       "entering your 16 digit Access Code.</b>" +
       "</td></tr>" +
       "<tr></tr>" +
       "<tr><td><font face=Arial><b>**<u>Please note the following three (3) conditions:</u></b>" +
       "</font></td></tr>" +
       "<tr><td><font face=Arial>(1) Your student file will be active until: (a) Your instructor deletes your file at the end of the course, or (b) 12 months from " +
       "the date your access code was entered; (whichever occurs first). </font></p></td></tr>" +
       "<tr><td><font face=Arial>(2) Your access code is only valid for a <u>single use</u> on a <u>single file</u>.</font></td></tr>" +
       "<tr><td><font face=Arial>(3) If your file is used for less than 3 weeks from the time you enter your access code--the access code will be " +
       "automatically reset when your file is deleted by your instructor. If used more than 3 weeks the access code will be marked as used and will not " +
       "reset for future use.</font></td></tr>" +
       "</table></body></html>";
  }

  public void setDemoInstructions() {
     demoInstructions =
       "<html><body>" +
       "<table width=600 cellpadding=1>" +
       "<tr><td><font face=Arial>If you have not yet purchased an access code, you may click 'Skip' below and enter your code later. " +
       "**<b>All of your work will save</b>, but only limited lessons will appear and you will be prompted for an access " +
       "code the next time you open a lesson window.</font></td></tr>" +
       "<tr></tr>" +
       "<tr><td><font face=Arial>To purchase a new code go to: <a href='http://store.example'>store.example</a>" +
       ".</font></td></tr>" +
       "</table></body></html>";
  }

  public void setFocus() {
    // The first segment is focused later, on the event thread, by FocusFirstSegmentTask. The
    // calling thread then pauses for 10 ms.
    SwingUtilities.invokeLater(new FocusFirstSegmentTask (this));
    try {
      Thread.sleep(10);
    } catch (Exception e) {
      System.out.println(e);
    }
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == okButton) {
      submitCode();
    } else if (ae.getSource() == skipButton) {
      // Skip clears the license and still opens the main screen. Cancel below only clears the
      // license and closes the dialog.
      AppState.application.setValidLicense(false);
      if (dialog != null)
        dialog.dispose();
      LessonUtil.showMainScreen();
    } else if (ae.getSource() == cancelButton) {
      AppState.application.setValidLicense(false);
      dialog.dispose();
    }
  }

  public void getKOConnection() {
    ProxyStarter proxy = new ProxyStarter();
  }

  final void submitCode() {
    StartUpHandler.setWaitCursor(dialog);
    AccessCode code = new AccessCode();
    String codeText = "";
    // The text is upper-cased and joined with dashes. For example, "1234", "ab", "CDEF" and "5678"
    // become "1234-AB-CDEF-5678", 17 characters.
    for (int i = 0; i < codeFields.length; i++) {
      codeText += codeFields[i].getText().toUpperCase();
      if (i < codeFields.length - 1)
        codeText += "-";
    }
	// The minimum is 16 + 3 = 19 characters, so the 17-character example above is rejected. Only
	// the total length is checked, not the length of each segment.
	if (codeText.length() < 16 + codeFields.length - 1) {	//16 characters and the dashes
      JOptionPane.showMessageDialog(AppState.mainFrame,"The Access Code you entered is too short, please check the code you\nhave entered for " +
      	"errors and try again.","Invalid Access Code",JOptionPane.WARNING_MESSAGE);
	  code.setStatus(-1);
      StartUpHandler.setDefaultCursor(dialog);
      return;
    }
	// Without the service the fresh code's status stays NO_INTERNET.
	checkCode(homeVersion == null ? code : homeVersion.getAccessCode(codeText));
	StartUpHandler.setDefaultCursor(dialog);
  }

  public void checkCode(AccessCode code) {
	// Status 1 goes to goodCode. Zero or negative goes to badCode. Any status above 1 does
	// nothing.
	if (code.getDDStatus() <= 0)	//Bad code
      badCode(code);
    else if (code.getDDStatus() == 1)	//Good code
      goodCode(code);
  }

  public void badCode(AccessCode code) {
    // Only statuses 0, -1, -3, and -4 while AppState.exitOnClose is set, get a warning. Every
    // other value, including -4 when exitOnClose is false, falls through to goodCode.
    if (code.getDDStatus() == 0) {	//No internet
      JOptionPane.showMessageDialog(AppState.mainFrame,"Please verify that you have an Internet connection.","Internet Connection Needed",
      	JOptionPane.WARNING_MESSAGE);
    } else if (AppState.exitOnClose && code.getDDStatus() == -4) {	//Program exiting and already used
      JOptionPane.showMessageDialog(AppState.mainFrame,"This Access Code has already been used on another digital download. You must purchase a NEW and " +
        "UNUSED\ntextbook package (or purchase another Access Code from store.example).\n\nAccess Code used: " +
        LessonUtil.formatDate(code.getDDUsedDate()) +
        "    Program: " + code.getDDAppId(),"Access Code Already Used",JOptionPane.WARNING_MESSAGE);
    } else if (code.getDDStatus() == -1) {	//Invalid code
      JOptionPane.showMessageDialog(AppState.mainFrame,"The Access Code you entered is invalid, please check the code you\nhave entered for " +
      	"errors and try again.","Invalid Access Code",JOptionPane.WARNING_MESSAGE);
	} else if (code.getDDStatus() == -3) {	//Code reset - max re-uses
      JOptionPane.showMessageDialog(AppState.mainFrame,"The Access Code entered has been reset and re-used the maximum\nallowed, you " +
      	"will need to purchase a new code.","Invalid Access Code",JOptionPane.WARNING_MESSAGE);
    } else {
      goodCode(code);
    }
    setFocus();
  }

  public void goodCode(AccessCode code) {
    int result = 0;
    // The code is stamped with this program's id and the student's formatted name before it is
    // sent to the service.
    code.setDDAppId(AppState.appProperties.getAppId());
    code.setDDStudentName(studentFile.getStudent().getFormattedName());
    // The student's access code, new-work flag and valid license are set only when the service
    // returns 1. The main screen opens and the dialog closes whatever the result.
    if ((result = homeVersion.saveDDAccessCodeUse(code)) == 1) {
      studentFile.getStudent().setAccessCode(code.getCode());
      studentFile.getStudent().setNewWorkDone(true);
      AppState.application.setValidLicense(true);
    }
    LessonUtil.showMainScreen();
    dialog.dispose();
  }

}
