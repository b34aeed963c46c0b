/*
 * Builds a fixed report panel of monospaced labels and fills it from a student file and its score
 * summary. The constructor creates every label, then buildInfoPanel places the first ones in a
 * titled two-column box and creates the row panels, and the remaining rows are added below that
 * box. The app-wide TKM flag picks one of two layouts: KSPH wording with fewer labels and rows, or
 * WPM wording with course entry, exit and improvement rows. updateInfo only sets label text, so it
 * can be called again for another student.
 */
package zalvotro;

import dalbevik.value.AppProperties;
import dalbevik.value.StudentFile;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public final class ReportPanel extends JPanel{
	private JLabel[] labels;
	private JPanel[] rowPanels;
	private String title;
	
	public ReportPanel(){
		this.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		this.setOpaque(false);
		// The TKM layout has one extra row below the box instead of four, so the panel is shorter.
		if(!AppState.appProperties.getTKM())
			this.setPreferredSize(new Dimension(AppState.screenLayout.tallWidth, 140));
		else
			this.setPreferredSize(new Dimension(AppState.screenLayout.tallWidth, 120));
		this.title = AppProperties.programTitle + " - Evaluation and Grade Report";
		this.initLabels();
	}
	
	/**
	 * Label indexes are fixed: 0-3 hold student details, 4-7 the grade and weighted total, 8-9 a
	 * footnote, then mode-specific rows from 10; updateInfo writes to these same indexes.
	 */
	private void initLabels(){
		if(AppState.appProperties.getTKM()){
			this.labels = new JLabel[12];
			this.rowPanels = new JPanel[3];
		}
		else{
			this.labels = new JLabel[19];
			this.rowPanels = new JPanel[6];
		}
		this.labels[0] = new JLabel();
		this.labels[1] = new JLabel();
		this.labels[2] = new JLabel();
		this.labels[3] = new JLabel();
		this.labels[4] = new JLabel("**Final Timing Grade: ");
		this.labels[5] = new JLabel(" ");
		if(!AppState.appProperties.getTKM())
			this.labels[6] = new JLabel("  Total Weighted WPM: ");
		else
			this.labels[6] = new JLabel(" Total Weighted KSPH: ");
		this.labels[7] = new JLabel(); // weighted total
		this.labels[8] = new JLabel("**All lessons assigned in the SETUP must");
		this.labels[9] = new JLabel("be completed before a grade will appear.");
		if(AppState.appProperties.getTKM()){
			this.labels[10] = new JLabel(); // Score Requirement
			this.labels[11] = new JLabel(); // Minimum KSPH
		}
		else{
			this.labels[10] = new JLabel("Course Entry: ");
			this.labels[11] = new JLabel(); // Course Entry score
			this.labels[12] = new JLabel("    Course Exit: ");
			this.labels[13] = new JLabel(); // Course Exit score
			this.labels[14] = new JLabel("    Improvement: ");
			this.labels[15] = new JLabel(); // Computed Improvement score
			this.labels[16] = new JLabel(); // Spacing Requirement
			this.labels[17] = new JLabel(); // Score Requirement
			this.labels[18] = new JLabel(); // Minimum Score
		}
		for(int i = 0; i < this.labels.length; i++){
			this.labels[i].setFont(AppConstants.monospace14);
			this.labels[i].setForeground(AppConstants.blackColor);
		}
		// buildInfoPanel must run before this loop because it is what creates the row panels; rows
		// 0 and 1 already sit inside the box, so only rows from 2 on are re-laid out with wider
		// gaps and added under it.
		this.add(this.buildInfoPanel());
		for(int i = 2; i < this.rowPanels.length; i++){
			this.rowPanels[i].setLayout(new FlowLayout(FlowLayout.CENTER, 20, 0));
			this.add(this.rowPanels[i]);
		}
	}
	
	private TitledEtchedPanel buildInfoPanel(){
		TitledEtchedPanel infoPanel;
		infoPanel = new TitledEtchedPanel(this.title, TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION,
						 AppConstants.boldArial16, AppConstants.blackColor);
		infoPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		infoPanel.setPreferredSize(new Dimension(AppState.screenLayout.tallWidth, 102));
		infoPanel.setOpaque(false);
		JPanel left, right;
		// Each column has four rows with a negative vertical gap to pull the lines closer, and
		// each column takes half the width less 15 pixels.
		left = new JPanel(new GridLayout(4, 1, 0, -3));
		right = new JPanel(new GridLayout(4, 1, 0, -3));
		left.setPreferredSize(new Dimension((AppState.screenLayout.tallWidth / 2) - 15, 73));
		right.setPreferredSize(new Dimension((AppState.screenLayout.tallWidth / 2) - 15, 73));
		left.setOpaque(false);
		right.setOpaque(false);
		for(int i = 0; i < 4; i++)
			left.add(this.labels[i]);
		for(int i = 0; i < this.rowPanels.length; i++){
			this.rowPanels[i] = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
			this.rowPanels[i].setOpaque(false);
		}
		this.rowPanels[0].add(this.labels[4]);
		this.rowPanels[0].add(this.labels[5]);
		this.rowPanels[1].add(this.labels[6]);
		this.rowPanels[1].add(this.labels[7]);
		if(!AppState.appProperties.getTKM()){
			this.rowPanels[2].add(this.labels[10]);
			this.rowPanels[2].add(this.labels[11]);
			this.rowPanels[3].add(this.labels[12]);
			this.rowPanels[3].add(this.labels[13]);
			this.rowPanels[4].add(this.labels[14]);
			this.rowPanels[4].add(this.labels[15]);
			this.rowPanels[5].add(this.labels[16]);
			this.rowPanels[5].add(this.labels[17]);
			this.rowPanels[5].add(this.labels[18]);
		}
		else{
			this.rowPanels[2].add(this.labels[10]);
			this.rowPanels[2].add(this.labels[11]);
		}
		right.add(rowPanels[0]);
		right.add(rowPanels[1]);
		right.add(this.labels[8]);
		right.add(this.labels[9]);
		infoPanel.add(left);
		infoPanel.add(right);
		return infoPanel;
	}
	
	/**
	 * Requires initLabels to have run in the current TKM mode, because in TKM mode indexes 10 and
	 * 11 hold the requirement and the minimum instead of the course entry fields.
	 */
	public final void updateInfo(StudentFile studentFile, StudentScoreSummary summary){
		this.labels[0].setText("Name: " + studentFile.getStudent().getName());
		// The ID line is filled from the student's password, passed through the masking helper
		// with '*'.
		this.labels[1].setText("ID#:  " + LessonUtil.maskWithAsterisks(studentFile.getStudent().getPasswd(), '*'));
		this.labels[2].setText("Date: " + LessonUtil.currentDateString());
		this.labels[3].setText("Last/Total Effort: " + LessonUtil.formatHoursMinutes(
							studentFile.getStudent().getLastEffort()) + " / " +
							LessonUtil.formatHoursMinutes(studentFile.getStudent().getStudentEffort()));
		// The letter grade appears only when every assigned section is done, while the weighted
		// total is always shown to one decimal place.
		if(summary.isAllDone())
			this.labels[5].setText(LessonUtil.letterGrade(summary.getWeightedTotal(), studentFile.getProfile()));
		else
			this.labels[5].setText("");
		this.labels[7].setText(LessonUtil.formatNumber(summary.getWeightedTotal(), 1));
		if(AppState.appProperties.getTKM()){
			this.labels[10].setText("       Score Requirement: " + studentFile.getProfile().getScoreRequirement());
			this.labels[11].setText("    Minimum KSPH: " + studentFile.getProfile().getMinScore());
		}
		else{
			this.labels[11].setText(summary.getFirstScore() + "/" + summary.getFirstErrorCount() + summary.getFirstCorrectionChar());
			this.labels[13].setText(summary.getSecondScore() + "/" + summary.getSecondErrorCount() + summary.getSecondCorrectionChar());
			// Improvement stays 0 unless both test scores are positive: entry 30 and exit 42 show
			// 12, but entry 0 and exit 42 show 0 rather than 42.
			int improvement = 0;
			if((summary.getFirstScore() > 0) && (summary.getSecondScore() > 0))
				improvement = summary.getSecondScore() - summary.getFirstScore();
			this.labels[15].setText(String.valueOf(improvement));
			this.labels[16].setText("Spacing: " + studentFile.getProfile().getSpacingString());
			this.labels[17].setText("Score Requirement: " + studentFile.getProfile().getScoreRequirement());
			this.labels[18].setText("Minimum WPM: " + studentFile.getProfile().getMinScore());
		}
	}
	
}
