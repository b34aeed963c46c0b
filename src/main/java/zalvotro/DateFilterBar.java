package zalvotro;

import dalbevik.value.StudentFile;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Toolbar giving options for filtering which scores (by date) show up in a report.
 */
public final class DateFilterBar extends JToolBar implements ActionListener, ChangeListener {
	private ProgressReportDialog filterListener; //object to notify when the filter changes
	private StudentFile studentFile; //file whose scores are filtered
	private JLabel showLabel = new JLabel ("Show Scores:");
	private String[] filterNames = {"All", "Today", "Yesterday", "Range"};
	/**
	 * Index order is fixed: 0 All, 1 Today, 2 Yesterday, 3 Range. applyFilter and actionPerformed
	 * test the buttons by these positions.
	 */
	JRadioButton[] filterButtons = new JRadioButton[filterNames.length];
	private ButtonGroup filterGroup = new ButtonGroup(); //only allow selection of one of four options, to determine how to filter
	private JPanel topPanel = new JPanel (new FlowLayout(FlowLayout.LEFT, 5, 0));
	private JPanel rangePanel = new JPanel (new FlowLayout(FlowLayout.LEFT, 2, 2));
	private JSpinner[] dateSpinners = new JSpinner[2]; //start & end
	Date filterStart = null;
	Date filterEnd = null;
	private Date todayDate = null;
	private Date weekAgoDate = null;
	
	boolean filtering = false; //tracks whether any filtering should/is be being done
	/**
	 * Both hold the construction time until a filter is applied.
	 */
	private Calendar startCal = Calendar.getInstance(); //start of the filtered range
	private Calendar endCal = Calendar.getInstance(); //end of the filtered range
	
	/*
	 * Constructors given shared params (data, what to notify on action)
	 */
	public DateFilterBar (StudentFile inputFile, ProgressReportDialog inputParent) {
		studentFile = inputFile;
		filterListener = inputParent;
		buildToolbar();
	}
	
	public DateFilterBar (StudentFile[] inputFiles, ProgressReportDialog inputParent) {
		//the given files are not stored
		filterListener = inputParent;
		buildToolbar();
	}

	/**
	 * Builds the filter radio buttons and the date range spinners.
	 */
	private void buildToolbar() {
		showLabel.setFont (new Font ("Helvetica", Font.BOLD, 12));
		
		topPanel.setPreferredSize (new Dimension(576, 32));
		topPanel.setOpaque (false);
		topPanel.add (showLabel);
		
		rangePanel.setPreferredSize (new Dimension(277, 32));
		rangePanel.setOpaque (false);
		
		for (int i=0; i<filterButtons.length; i++) {
			filterButtons[i] = new JRadioButton (filterNames[i]);
			filterButtons[i].setFont (new Font ("Helvetica", Font.PLAIN, 12));
			filterButtons[i].setOpaque (false);
			filterButtons[i].setVerticalAlignment (SwingConstants.CENTER);
			filterButtons[i].addActionListener (this);
			filterButtons[i].setMargin (new Insets (0, 0, 0, 0));
			// The last button, Range, goes into rangePanel beside the spinners but still joins the
			// group.
			if (i<(filterButtons.length-1)) {
				topPanel.add (filterButtons[i]);
			}
			filterGroup.add (filterButtons[i]);
		}
		topPanel.add (rangePanel);
		rangePanel.add (filterButtons[filterButtons.length-1]); //the range button goes with the date fields
		rangePanel.setBorder (BorderFactory.createEtchedBorder());
		
		//date range fields
		final Calendar startCalendar = Calendar.getInstance();
		this.todayDate = startCalendar.getTime();
		startCalendar.add (Calendar.DATE, -7); //week ago (from todayDate)
		this.weekAgoDate = startCalendar.getTime();
		// The spinners' lower bound ends up one year and seven days before today.
		startCalendar.add (Calendar.YEAR, -1); //a further year back
		final Date earliestDate = startCalendar.getTime();
		
    	final SpinnerDateModel[] dateModel = new SpinnerDateModel[2]; //[start,end], both limited to the range up to todayDate
    	// Start defaults to a week ago and end to today. Both use the system clock, while Today
    	// and Yesterday use the student's current date.
    	dateModel[0] = new SpinnerDateModel (this.weekAgoDate, earliestDate, this.todayDate, Calendar.DATE);
    	dateModel[1] = new SpinnerDateModel (this.todayDate, earliestDate, this.todayDate, Calendar.DATE);

    	final JLabel toLabel = new JLabel (" to ");
    	toLabel.setFont (new Font ("Helvetica", Font.BOLD, 12));
    	
    	for (int i=0; i<dateSpinners.length; i++) {
    		dateSpinners[i] = new JSpinner();
    		dateSpinners[i].setPreferredSize (new Dimension(90, 24));
    		dateSpinners[i].setEnabled (false); //used again later to activate/deactivate
    		dateSpinners[i].setModel (dateModel[i]);
    		dateSpinners[i].setEditor (new JSpinner.DateEditor (dateSpinners[i], "MM/dd/yyyy"));
    		((JSpinner.DefaultEditor)dateSpinners[i].getEditor()).getTextField().setFont (new Font ("Helvetica", Font.PLAIN, 12));
    		rangePanel.add (dateSpinners[i]);
    		if (i==0) rangePanel.add (toLabel); //between start & end dates
    		// The listener is attached after setModel, so installing the model does not trigger
    		// applyFilter.
    		dateSpinners[i].addChangeListener (this);
    	}
		
		// setSelected fires no ActionEvent, so applyFilter does not run here. filtering stays
		// false until the user picks an option.
		filterButtons[0].setSelected (true);
		
		setFloatable (false);
		setOpaque (false);
		setBackground (Color.red);
		add (topPanel);
	}
	
	/**
	 * Method does any actual filtering, setting global variables only when necessary
	 */
	private void applyFilter() {
		final Calendar calendar = Calendar.getInstance();
		// Today and Yesterday are taken from the student's current date, not the system clock.
		calendar.setTime (studentFile.getStudent().getCurrentDate());
			
		filtering = true;
		if (filterButtons[0].isSelected()) { //ALL
			this.filterStart = null;
			this.filterEnd = null;
			filtering = false;
		} else if (filterButtons[1].isSelected()) { //TODAY
			this.filterStart = calendar.getTime();
			this.filterEnd = calendar.getTime();
		} else if (filterButtons[2].isSelected()) { //YESTERDAY
			calendar.add (Calendar.DATE, -1);
			this.filterStart = calendar.getTime();
			this.filterEnd = calendar.getTime();
		} else if (filterButtons[3].isSelected()) { //CUSTOM RANGE
			this.filterStart = (Date)dateSpinners[0].getValue();
			this.filterEnd = (Date)dateSpinners[1].getValue();
		}
		
		// Today, Yesterday and Range always set both dates, so every option except All ends with
		// filtering true.
		if (this.filterStart != null && this.filterEnd != null) this.filtering = true;
		
		//stretch the range from the start of the first day to the end of the last day
		if (filtering) {
			this.startCal.setTime (this.filterStart);
			this.endCal.setTime (this.filterEnd);
			// HOUR is the 12-hour field, so hour 0 with AM is midnight and hour 11 with PM and
			// minute 59 is 23:59.
			this.startCal.set (Calendar.HOUR, 0);
			this.startCal.set (Calendar.MINUTE, 0);
			this.startCal.set (Calendar.SECOND, 0);
			this.startCal.set (Calendar.MILLISECOND, 0);
			this.startCal.set (Calendar.AM_PM, Calendar.AM);
			this.endCal.set (Calendar.HOUR, 11);
			this.endCal.set (Calendar.MINUTE, 59);
			this.endCal.set (Calendar.SECOND, 59);
			this.endCal.set (Calendar.MILLISECOND, 999);
			this.endCal.set (Calendar.AM_PM, Calendar.PM);
		}
		// The listener is notified after every change, All included.
		this.filterListener.updateInfo (this.studentFile); 
	}

	/**
	 * Called with buttons changed (day options, not date range changes).
	 */
	@Override
	public final void actionPerformed (final ActionEvent e) {
	    if (filterButtons[3].isSelected()) {
	    	for (int i=0; i<dateSpinners.length; i++) {
	    		dateSpinners[i].setEnabled(true); //allow editing if custom range option is the one selected
	    	}
        } else {
	    	for (int i=0; i<dateSpinners.length; i++) {
	    		dateSpinners[i].setEnabled(false); //turn off editing if any of the other options are selected
	    	}
        }
        applyFilter();
	}

	/**
	 * stateChanged method, called when a date range spinner changes
	 */
	@Override
	public final void stateChanged(ChangeEvent e) {
		this.applyFilter();
	}

	/**
	 * Lets another class know the start date -- to be used after filtering is done;
	 * @return java.util.Date
	 */
	public final Date getStartDate() {
		// Only meaningful while getDoFilter is true. Otherwise it holds the construction time or
		// the last applied range.
		return this.startCal.getTime();
	}
	
	/**
	 * Lets another class know the end date -- to be used after filtering is done;
	 * @return java.util.Date
	 */	
	public final Date getEndDate() {
		return endCal.getTime();
	}

	/**
	 * Lets another class know if we're filtering data
	 * @return boolean
	 */	
	public final boolean getDoFilter() {
		return filtering;
	}
	
	/**
	 * Sets the student file whose scores are filtered
	 */		
	public final void setStudentFile(StudentFile inputStudentFile) {
		this.studentFile = inputStudentFile;
	}
}
