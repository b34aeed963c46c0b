/*
 * Checks a student's ID or password against the stored one before the main screen opens. A match,
 * or the first teacher password while the teacher.password system property is set, enables saving
 * on exit, closes the dialog and shows the main screen. In hideOnClose mode it also opens each
 * unread message. In that mode an empty stored password is accepted at once, without showing the
 * dialog. A student with license type 2 and no access code gets a taller prompt that separates the
 * ID from the access code. A wrong entry warns and refocuses the field.
 */
package zalvotro;

import dalbevik.value.Message;
import dalbevik.value.StudentFile;

import zalvotro.widgets.MaskedTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * This class asks the student for his id number.
 */

public final class VerifyIdDialog extends JDialog implements ActionListener
{

  private StudentFile studentFile;
  private JPanel idPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,10,0));
  private JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,10,0));
  private JLabel idLabel = new JLabel("ID or Password: ");
  /**
   * Appended only once, by the Forgot Password button.
   */
  private JTextArea forgotText = new WrappedTextArea(
    "If you forgot your password: You will need to contact your instructor. Your instructor is the only one who can view and/or reset your password.",
     false,325,60);
  private JButton okButton = new JButton("OK");
  private JButton cancelButton = new JButton("Cancel");
  private JButton forgotButton = new JButton("Forgot Password");
  private JTextArea messageArea;
  MaskedTextField idField = new MaskedTextField(true);
  private String message = "";
  private String promptText = "Please verify that you are the correct " +
  										"student by entering your ID number/password (assigned "+
  										"to you by your instructor).";
  private String fullPrompt = promptText + "\n\n**Please note, this is NOT the 16 digit " +
    "access code. You will be asked for this later.";
  private int screenX;
  private int screenY;
  private boolean forgotShown = false;

  public VerifyIdDialog(StudentFile studentFile) {
  	super(AppState.mainFrame);
  	this.studentFile = studentFile;
    idField.setPreferredSize(new Dimension(150,25));
    idField.addKeyListener(new IdEntryEnterListener(this));
	forgotText.setForeground(Color.RED);
    idLabel.setFont(AppConstants.boldArial12);
    idLabel.setForeground(AppConstants.blackColor);
    idPanel.setPreferredSize(new Dimension(300,25));
    idPanel.add(idLabel);
    idPanel.add(idField);
    buttonPanel.setPreferredSize(new Dimension(340,25));
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(forgotButton);
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    forgotButton.addActionListener(this);
    // Outside hideOnClose mode the short prompt is always shown.
    if (AppState.hideOnClose) {
      if (studentFile.getStudent().getPasswd().equalsIgnoreCase(""))	//No ID has been set
      	checkId(studentFile.getStudent().getPasswd());
      else if (AppState.application.getLicenseType() == 2	&&
      			studentFile.getStudent().getAccessCode().equalsIgnoreCase("")) {
		  message = studentFile.getStudent().getFirstName() + ",\n" + fullPrompt;
		  messageArea = new WrappedTextArea(message,false,320,130);
		  setSize(new Dimension(380,250));
		  showDialog();
      }
      else
      	showIdPrompt();
    }
    else
      showIdPrompt();
  }

  /**
   * The short prompt uses a 75-high text area in a 380 by 195 dialog. The access-code variant uses
   * 130 and 380 by 250.
   */
  private void showIdPrompt() {
	  message = studentFile.getStudent().getFirstName() + ",\n" + promptText;
	  messageArea = new WrappedTextArea(message,false,320,75);
	  setSize(new Dimension(380,195));
	  showDialog();
  }

  /**
   * Adds the components each time it runs, so it must run once per dialog. Both prompt paths call
   * it exactly once. Centering example: on a 1920 by 1080 screen, a 380 by 195 dialog goes to
   * (770, 442), since 885 / 2 truncates to 442.
   */
  private void showDialog() {
	  GraphicsConfiguration gc = getGraphicsConfiguration();
	  Rectangle resolutionRectangle = gc.getBounds();
	  screenX = (int) (resolutionRectangle.getWidth() - getWidth())/2;
	  screenY = (int) (resolutionRectangle.getHeight() - getHeight())/2;
	  setTitle("Verify ID or Password");
	  getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER,10,10));
	  getContentPane().add(messageArea);
	  getContentPane().add(idPanel);
	  getContentPane().add(buttonPanel);
	  setLocation(screenX,screenY);
	  setVisible(true);
	  focusIdField();
  }

  private void focusIdField() {
    // Queues ClearIdFieldTask on the event thread, then pauses the caller for 10 ms.
    SwingUtilities.invokeLater(new ClearIdFieldTask(this));
    try {
      Thread.sleep(10);
    } catch (Exception e) {
      System.out.println(e);
    }
  }

  public final void actionPerformed(ActionEvent ae) {
    if (ae.getSource() == okButton) {
      checkId(idField.getText());
    } else if (ae.getSource() == forgotButton) {
      // forgotShown stops repeated clicks from adding the text again and growing the dialog by
      // another 65 pixels.
      if (!forgotShown) {
        getContentPane().add(forgotText);
        setSize(new Dimension(getWidth(),getHeight()+65));
      }
      forgotShown = true;
    } else {
      dispose();
    }
  }

  public final void checkId(String id) {
    boolean allowAccess = false;
    // The stored password is compared ignoring case. The teacher password below must match
    // exactly.
    if (studentFile.getStudent().getPasswd().equalsIgnoreCase(id)) {
      allowAccess = true;
    } else {
      // The loop runs only for index 0, so only the first entry of AppConstants.teacherPasswords
      // is compared.
      for (int i = 0; i <= 0; i++)
      	if (System.getProperty("teacher.password") != null && id.equals(AppConstants.teacherPasswords[i])) {
      		allowAccess = true;
      	}
    }
    if (allowAccess) {
      AppState.saveOnExit = true;
      dispose();
      LessonUtil.showMainScreen();
      if (AppState.hideOnClose)
        showNewMessages();
    } else {
      AppState.saveOnExit = false;
      JOptionPane.showMessageDialog(AppState.mainFrame,"The ID number/phrase entered is not valid for the selected " +
        "data file.","Invalid ID number/phrase",JOptionPane.WARNING_MESSAGE);
      focusIdField();
    }
  }

/**
 * A null result from the server opens nothing. Otherwise each message opens a MessageDialog and is
 * then marked read on the server, one message at a time.
 */
public final void showNewMessages() {
	Message messages[];
	if ((messages = AppState.server.getMessages(studentFile.getStudent().getId(),studentFile.getStudent().getClassId(),"UNREAD_MESSAGES")) != null) {
	  for (int i = 0; i < messages.length; i++) {
		new MessageDialog(AppState.getCurrentDialog(),messages[i],studentFile.getStudent(),"TO_TEACHER");
		AppState.server.setMessageRead(messages[i].getMessageId());
	  }
	}
  }
}
