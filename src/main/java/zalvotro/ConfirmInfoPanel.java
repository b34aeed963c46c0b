package zalvotro;

import dalbevik.value.Profile;
import dalbevik.value.ScoreObject;
import dalbevik.value.SectionObj;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Setup panel that shows the student's entries once more, so they can be
 * checked before proceeding.
 */
public final class ConfirmInfoPanel extends SetupPanel {
	private GradingScalePanel gradingScalePanel;
	private ErrorsAllowedPanel errorsAllowedPanel;
	private SectionObj[] regSections; //regular sections, names are taken from these
	private SectionObj[] empSections; //employment sections
	private SectionObj[] optSections; //optional sections
	private SectionObj[] crSections; //created sections
	private JLabel nameLabel; //fields needed for filling with data
	private JLabel idLabel; //fields needed for filling with data
	private JLabel[] optionLabels; //fields needed for filling with data (labels)
	private JLabel[] optionValues; //fields needed for filling with data (data values)
	private JLabel[] sectionHeadings; //fields needed for filling with data
	private JLabel[][] regLabels; //fields needed for filling with data
	private JLabel[][] empLabels; //fields needed for filling with data
	private JLabel[][] optLabels; //fields needed for filling with data
	private JLabel[][] crLabels; //fields needed for filling with data
	
	//width & height of panel, based on information that will be contained in it
	private int panelWidth; //panel width
	/**
	 * Only ever added to, by each buildSectionPanel call. After starterUp it holds the rows of all
	 * four groups times rowHeight.
	 */
	private int totalHeight; //summed height of all section panels
	/**
	 * Must be set before buildSectionPanel runs, since every row label size and height figure uses
	 * it.
	 */
	private int rowHeight; //height of a single section row

	public ConfirmInfoPanel (Profile inputProfile, ProfileTabs tabbedPane) {
		super (inputProfile, tabbedPane);
	}

	/**
	 * starterUp method
	 */
	@Override
	public final void starterUp () {
		//estimate of how much spacing is needed between rows in the sections box
		rowHeight = 18;
		// Each label array below is sized from these, one row per section, so these lookups must
		// come first.
		regSections = AppState.getLessonData().getSectionObjectsOfType(ScoreObject.REG);
		empSections = AppState.getLessonData().getSectionObjectsOfType(ScoreObject.EMP);
		optSections = AppState.getLessonData().getSectionObjectsOfType(ScoreObject.OPT);
		crSections = AppState.getLessonData().getSectionObjectsOfType(ScoreObject.CR);

		//intro text
		heading = "Let's check just once more to be sure all information was entered correctly (your Name cannot be changed after proceeding past this point). After you have verified the entries below, this information will be used to evaluate your work in this course. Read and check your entries carefully!";
		
		final JLabel regMinLabel = new JLabel ("TOTAL                    ");
		final JLabel regMinDataLabel = new JLabel ("");
		
		nameLabel = new JLabel ("");
		idLabel = new JLabel ("");

		// Four slots: min score, score count, spacing, goal. buildOptionsPanel and loadData index
		// them 0 to 3, so all four exist even when some are hidden.
		optionLabels = new JLabel[4];
		optionValues = new JLabel[optionLabels.length];
		final String [] sectionHeadingText = {"Employment Timings", "Optional Timings", "Created Timings"}; //just strings to be used in creating the section headings
		sectionHeadings = new JLabel[3]; //3 labels for emp, opt, cr sections; "regular" timings are under the main "sections" heading
		// Rows start as null and are created only in buildSectionPanel. fillSectionLabels assumes
		// they already exist.
		regLabels = new JLabel[regSections.length][2]; //x*2 fields, for reg sections (x=# of sections)
		empLabels = new JLabel[empSections.length][2]; //fields for emp sections
		optLabels = new JLabel[optSections.length][2]; //fields for opt sections
		crLabels = new JLabel[crSections.length][2]; //fields for cr sections

		gradingScalePanel = new GradingScalePanel (150);
		errorsAllowedPanel = new ErrorsAllowedPanel ();

		nameLabel.setFont (bodyFont);
		nameLabel.setForeground (AppConstants.blackColor);
		
		idLabel.setFont (bodyFont);
		idLabel.setForeground (AppConstants.blackColor);
			
		for (int i=0; i<sectionHeadings.length; i++) {
			sectionHeadings[i] = new JLabel (getHTMLHeading (sectionHeadingText[i])); //create label to handle heading
		}
		
		//BUILD FORM FIELDS
		final JPanel bodyPanel = new JPanel (new FlowLayout (FlowLayout.CENTER, 5, 5));
		bodyPanel.add (getHeaderPanel (heading, 60));

		final JScrollPane formPane = new JScrollPane();
		formPane.setPreferredSize (new Dimension(getPanelW(), 420));
		final JPanel paneToScroll = new JPanel (new FlowLayout(FlowLayout.CENTER, 5, 5)); //hgap=5, vgap=5
		//create student info box
		final TitledEtchedPanel nameBox = new TitledEtchedPanel ("Student Info", 2, 
			0, AppConstants.boldArial14, AppConstants.blackColor);
		final JLabel nameCaption = new JLabel ("Your name is: ");
		final JLabel idCaption = new JLabel ("Your ID# is: ");
	
		nameCaption.setFont (AppConstants.monospace14);
		nameCaption.setForeground (AppConstants.blackColor);

		idCaption.setFont (AppConstants.monospace14);
		idCaption.setForeground (AppConstants.blackColor);

		final int etchedBoxHeight = 50;
		nameBox.setLayout (new FlowLayout(FlowLayout.CENTER, 2, 0));
		nameBox.setPreferredSize (new Dimension(getPanelW(), etchedBoxHeight));
		nameBox.add (nameCaption);
		nameBox.add (nameLabel);
		nameBox.add (new JLabel ("                  ")); //spacing
		nameBox.add (idCaption);
		nameBox.add (idLabel);

		paneToScroll.add (nameBox);		
		//options panel
		paneToScroll.add (buildOptionsPanel());
	
		//section data panel with scrollpane in it
		final TitledEtchedPanel sectionsBox = new TitledEtchedPanel ("Sections Assigned", 2, 0, AppConstants.boldArial14, AppConstants.blackColor);
		final JScrollPane sectionPane = new JScrollPane();
		final JPanel sectionListPanel = new JPanel (new FlowLayout(FlowLayout.LEFT, 0, 0)); //root container for section names & scores
	
		// Besides building, these calls set panelWidth to 255 and add each group's height to
		// totalHeight, so they must come before the sizing below.
		final JPanel regSectionPanel = buildSectionPanel(regLabels, 200, 30);
		final JPanel empSectionPanel = buildSectionPanel(empLabels, 200, 30);
		final JPanel optSectionPanel = buildSectionPanel(optLabels, 200, 30);
		final JPanel crSectionPanel = buildSectionPanel(crLabels, 200, 30);
	
		// panelWidth is 255 by now, which gives a 265 px viewport. The height stays at 250 and the
		// content scrolls.
		sectionPane.setPreferredSize (new Dimension(panelWidth+10, 250));
		sectionPane.setBorder (null);
		sectionsBox.setLayout (new FlowLayout(FlowLayout.LEFT, 0, 0));

		//all section panels are built even if empty, since panel size calculations depend on them
		int totalContainedHeight = 0; //height of all things contained
		sectionListPanel.add (regSectionPanel);
		// Height is row count times rowHeight; for example, 5 regular sections give 5 × 18 = 90.
		totalContainedHeight += 0+regLabels.length*rowHeight;
		// Empty groups add neither a heading nor a panel, and so add no height here.
		if (empLabels.length > 0) {
			sectionListPanel.add (sectionHeadings[0]);
			sectionListPanel.add (empSectionPanel);
			totalContainedHeight += empLabels.length*rowHeight;
		}
		if (optLabels.length > 0) {
			sectionListPanel.add (sectionHeadings[1]);
			sectionListPanel.add (optSectionPanel);
			totalContainedHeight += optLabels.length*rowHeight;
		}
		if (crLabels.length > 0) {
			sectionListPanel.add (sectionHeadings[2]);
			sectionListPanel.add (crSectionPanel);
			totalContainedHeight += crLabels.length*rowHeight;
		}
		// A width of 245 fits inside the 265 px viewport. For example, 5 regular and 2 employment
		// rows give 7 × 18 + 35 = 161.
		sectionListPanel.setPreferredSize (new Dimension(panelWidth-10, totalContainedHeight+35)); //extra padding to scroll through whole panel

		sectionPane.setViewportView (sectionListPanel);
		sectionsBox.add (sectionPane);
	
		paneToScroll.add (sectionsBox);
											
		//progress panels
		if (AppState.appProperties.getTKM()) {
			// With TKM the errors-allowed panel sits above the grading scale in one container.
			// Otherwise both go into the flow in order, grading scale first.
			final JPanel gradingPanel = new JPanel (new BorderLayout(0,0));
			gradingPanel.add (errorsAllowedPanel, BorderLayout.NORTH);
			gradingPanel.add (gradingScalePanel, BorderLayout.SOUTH);
			paneToScroll.add (gradingPanel);
		} else {
			paneToScroll.add (gradingScalePanel);
			paneToScroll.add (errorsAllowedPanel);
		}

		// Height is the name and options boxes, the sections box with the shorter progress panels
		// beside it, and four 5 px gaps, so the form scrolls down to its end.
		paneToScroll.setPreferredSize (new Dimension(getPanelW()-10, etchedBoxHeight+50+sectionsBox.getPreferredSize().height+20));
	
		formPane.setViewportView (paneToScroll);
		bodyPanel.add (formPane);
		addToMiddle (bodyPanel);
		addToFooter (getNavPanel(true, true)); //previous and next buttons
	}
	
	@Override
	public final void setFocus() {
		// Refills every label from the given profile each time the panel takes focus. starterUp
		// must have run first, because the labels are created there.
		loadData (profile);
	}
	
	/**
	 * Builds visual grouping of options.
	 * @return	panel with the label/value components added in
	 */
	private TitledEtchedPanel buildOptionsPanel () {
		final TitledEtchedPanel optionsPanel = new TitledEtchedPanel ("Program Options", 2, 0, AppConstants.boldArial14, AppConstants.blackColor);
		optionsPanel.setPreferredSize (new Dimension(getPanelW(), 50));
		optionsPanel.setLayout (new FlowLayout(FlowLayout.CENTER, 2, 0)); //hgap=2, vgap=0
		final String [] optionLabelDisplay = {"Min Score Required: ", "Number of Scores Req: ", "Spacing: ", "Goal: "}; //just strings to be used in creating the options labels

		// The bound 4 must match optionLabels and optionLabelDisplay.
		for (int i=0; i<4; i++) {
			optionLabels[i] = new JLabel (optionLabelDisplay[i]);
			optionLabels[i].setFont (bodyFont);
			optionLabels[i].setForeground (AppConstants.blackColor);
			
			optionValues[i] = new JLabel ();
			optionValues[i].setFont (bodyFont);
			optionValues[i].setForeground (AppConstants.blackColor);
	
			optionsPanel.add (optionLabels[i]);
			optionsPanel.add (optionValues[i]);
	
			//goal is only shown with KBK
			boolean addSpacer = true;
			// The labels stay in the arrays even when removed from the panel, so loadData can fill
			// index 3 while Goal is hidden.
			if (3 == i && !AppState.appProperties.getKBK()) {
				optionsPanel.remove (optionLabels[i]);
				optionsPanel.remove (optionValues[i]);
				addSpacer = false;
			}
	
			//skip spacing & goal for TKM
			if (i >= 2 && AppState.appProperties.getTKM()) {
				optionsPanel.remove (optionLabels[i]);
				optionsPanel.remove (optionValues[i]);
				addSpacer = false;
			}
	
			// Spacers go only after the first three options, and only if that option stayed
			// visible. For example, with TKM spacers follow min score and score count, and spacing
			// and goal are dropped.
			if (addSpacer && i < 3) {
				optionsPanel.add (new JLabel ("       ")); //spacing
			}
		}
		return optionsPanel;
	}

	/**
	 * Called by panel-building routines for each section panel of
	 * different timing types (regular, employment, optional, created).
	 * Builds a name label and a score label for every section row.
	 */
	private JPanel buildSectionPanel (JLabel[][] sectionLabelGroup, int firstColWidth, int secondColWidth) {
		// Also sets panelWidth, which starterUp reads after these calls.
		panelWidth = 255;
		// An empty group gives height 0 and adds nothing to totalHeight.
		final int sectionHeight = sectionLabelGroup.length * rowHeight;
		totalHeight += sectionHeight; //update panel's overall height as each section containment panel is built
		
		final JPanel sectionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0)); //hgap=5, vgap=0
		final JPanel helperPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		helperPanel.setOpaque (false);

		sectionPanel.setPreferredSize (new Dimension(panelWidth, sectionHeight));
		helperPanel.setPreferredSize (new Dimension(panelWidth, sectionHeight));
		
		for (int i=0; i<sectionLabelGroup.length; i++) {
			for (int j=0; j<sectionLabelGroup[i].length; j++) {
				sectionLabelGroup[i][j] = new JLabel (); //construct individual components of sub-arrays, then continue formatting
				sectionLabelGroup[i][j].setHorizontalAlignment(SwingConstants.LEFT);
				sectionLabelGroup[i][j].setOpaque (false);

				sectionLabelGroup[i][j].setFont (AppConstants.defaultFont);
				sectionLabelGroup[i][j].setForeground (AppConstants.blackColor);

				// Name 200 px plus score 30 px plus three 5 px gaps is 245 of the 255 px width.
				// Each name/score pair therefore fills one line and the next pair wraps, and vgap
				// 0 keeps each line at rowHeight.
				if (j == 0) {
					sectionLabelGroup[i][j].setPreferredSize (new Dimension(200, rowHeight));
				}
				
				if (j == 1) {
					sectionLabelGroup[i][j].setPreferredSize (new Dimension(30, rowHeight));
				}
				sectionPanel.add (sectionLabelGroup[i][j]);
				sectionPanel.setOpaque (false);
			}
			helperPanel.add (sectionPanel);
		}

		return helperPanel;
	}

	/**
	 * Puts section names and section weights in the labels.
	 */
	private static void fillSectionLabels (JLabel[][] sectionLabelGroups, SectionObj[] sectionGroups, int [] sectionGroupWeights) {
		// Loops over the label rows, which were sized from the section arrays when the panel was
		// built.
		for (int i=0; i<sectionLabelGroups.length; i++) {
			try {
				sectionLabelGroups[i][0].setText (sectionGroups[i].getSectionName());
				sectionLabelGroups[i][1].setText (LessonUtil.formatNumber(sectionGroupWeights[i],1) + "%");		
			} catch (Exception e) {} //rows without a matching section or weight stay empty
		}
	}
	
	/**
	 * loadData method
	 */
	@Override
	public final void loadData (final Profile inputProfile) {
		nameLabel.setText (AppState.getStudentFile().getStudent().getName());
		idLabel.setText (AppState.getStudentFile().getStudent().getPasswd());

		optionValues[0].setText (inputProfile.getMinScore() + "");
		optionValues[1].setText (inputProfile.getScoreRequirement() + "");
		optionValues[2].setText (inputProfile.getSpacingString());
		optionValues[3].setText (inputProfile.getGoal() + "");
	
			gradingScalePanel.updateInfo (inputProfile);	
			errorsAllowedPanel.updateInfo (inputProfile);
	
		// The label arrays are null until starterUp has built them.
		if (null != regLabels) fillSectionLabels (regLabels, regSections, inputProfile.getSectionWeights(ScoreObject.REG));
		if (null != empLabels) fillSectionLabels (empLabels, empSections, inputProfile.getSectionWeights(ScoreObject.EMP));
		if (null != optLabels) fillSectionLabels (optLabels, optSections, inputProfile.getSectionWeights(ScoreObject.OPT));
		if (null != crLabels) fillSectionLabels (crLabels, crSections, inputProfile.getSectionWeights(ScoreObject.CR));
	}

	/**
	 * saveData method
	 * Nothing to save on this panel.
	 */
	@Override
	public final void saveData (final Profile inputProfile) {
	}

	@Override
	public final void lockFields() {
	}
}
