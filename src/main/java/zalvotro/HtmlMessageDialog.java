package zalvotro;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A non-modal dialog that shows a title and an HTML message with an OK button. Closing only hides
 * it, so a kept dialog can be shown again; showing does not block the caller.
 */
public final class HtmlMessageDialog extends JDialog implements ActionListener {

	private JButton okButton = new JButton("OK");

	public HtmlMessageDialog(String title, String html) {
		super(AppState.mainFrame, title, false);
		JEditorPane messagePane = LessonUtil.configureHtmlPane(null);
		messagePane.setText(html);
		messagePane.setCaretPosition(0);
		JScrollPane scrollPane = new JScrollPane(messagePane);
		scrollPane.setBorder(null);
		scrollPane.setPreferredSize(new Dimension(400, 160));
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		okButton.addActionListener(this);
		buttonPanel.add(okButton);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		pack();
		setLocationRelativeTo(AppState.mainFrame);
	}

	public final void actionPerformed(ActionEvent e) {
		setVisible(false);
	}
}
