package zalvotro;

import dalbevik.value.LessonObj;
import dalbevik.value.LineObj;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JToolBar;

/**
 * The tool bar of a lesson window. Its Drill button opens the drill screen, a single free-form
 * lesson as the main tool bar's Drill button opens, in a drill window that takes the place of the
 * lesson window.
 */
public abstract class LessonToolBar extends JToolBar implements ActionListener {

	private AppState app;
	private JButton drillButton;

	/**
	 * @param app the application state
	 * @param parent the lesson window holding this bar, which a drill window replaces
	 */
	public LessonToolBar(AppState app, LessonFrame parent) {
		this.app = app;
		setFloatable(false);
		setLayout(new FlowLayout(FlowLayout.LEFT, 2, 0));
		drillButton = new JButton("Drill Screen", AppState.programGraphics.drillIcon);
		drillButton.setToolTipText("Drill Screen");
		drillButton.setFocusable(false);
		drillButton.addActionListener(this);
		add(drillButton);
	}

	/**
	 * Builds the drill lesson: free-form, number 0, one 15-second line.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		LessonObj[] lessons = new LessonObj[1];
		LineObj[] lines = new LineObj[1];

		lessons[0] = new LessonObj(AppState.application.getAppId());
		lessons[0].setLessonNumber(0);
		lessons[0].setIsFreeForm(true);
		lessons[0].setLessonName("Drill Screen");
		lines[0] = new LineObj();
		lines[0].setLineSeconds(15);
		lessons[0].setLineObjects(lines);
		AppState.mainFrame.addFrame(getDrillFrame(app, lessons));
	}

	public abstract JDialog getDrillFrame(AppState app, LessonObj[] lessons);
}
