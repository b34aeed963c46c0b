/*
 * Runs the applet against the school data server from AppletSteps, with the student file
 * AppletSteps opens. It reads the inbox's one message, opens it and closes it. Then it composes a
 * message and checks what reached the server.
 */
package zalvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static zalvotro.ProgramDriver.click;
import static zalvotro.ProgramDriver.onEdt;
import static zalvotro.ProgramDriver.waitDialog;
import static zalvotro.ProgramDriver.waitFor;
import static zalvotro.ProgramDriver.waitWindow;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

import dalbevik.value.Message;

/**
 * The Message Center: the inbox lists the student's messages, a click opens one, and Compose
 * sends a message to the instructor through the school data server.
 */
public class MessageCenterTest {

	@Test
	public void inboxOpensAMessageAndComposeReachesTheServer() throws Exception {
		AppletSteps.start();
		AppletSteps.openMariasFile();

		click(AppState.mainMenu, "Message Center");
		MessageCenterDialog inbox = (MessageCenterDialog) waitDialog("Message Center");
		assertEquals(1, (int) onEdt(() -> inbox.inboxTable.getRowCount()));
		assertEquals("Welcome", onEdt(() -> inbox.inboxTable.getValueAt(0, 2)));
		// The click is dispatched later because it opens a modal dialog, which would keep onEdt
		// waiting until the dialog closed.
		ProgramDriver.later(() -> {
			Rectangle cell = inbox.inboxTable.getCellRect(0, 2, true);
			inbox.inboxTable.dispatchEvent(new MouseEvent(inbox.inboxTable, MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, cell.x + 2, cell.y + 2, 1, false));
		});
		JDialog message = (JDialog) waitWindow(w -> w instanceof MessageDialog);
		assertEquals("Message: Welcome", message.getTitle());
		click(message, "Close");
		waitFor(() -> !message.isDisplayable());

		click(inbox, "Compose Message");
		JDialog compose = waitDialog("Compose Message");
		onEdt(() -> {
			// The first text field is the subject and the first text area the body, as the sent
			// message's fields confirm.
			ProgramDriver.all(compose, JTextField.class).get(0).setText("Lesson 2");
			ProgramDriver.all(compose, JTextArea.class).get(0).setText("May I start lesson 2 tomorrow?");
			return null;
		});
		click(compose, "Send");
		// Two messages: the one already there and the one just sent, which is read back from index
		// 1.
		waitFor(() -> AppletSteps.school.getMessages().size() == 2);
		Message sent = AppletSteps.school.getMessages().get(1);
		assertEquals("Lesson 2", sent.getMsgSubject());
		assertEquals("May I start lesson 2 tomorrow?", sent.getMessage());
		assertEquals(3001, sent.getStudentId());
		assertEquals("Maria Lopez", sent.getSenderInfo());
		// Sent by the student, so it is not marked for a student, and the server's TO_STUDENT list
		// for these ids still holds only one message.
		assertFalse(sent.getIsForStudent());
		assertEquals(1, AppState.server.getMessages(3001, 201, "TO_STUDENT").length);
		click(compose, "Cancel");
		waitFor(() -> !compose.isDisplayable());
	}
}
