/*
 * Shows a countdown on a non-focusable button and keeps the figures needed to report time left and
 * time used. setTimingLength starts a new item with the full count and clears the clicked flag.
 * Callers then pass the remaining seconds to setButtonText(int), which updates both the text and
 * secondsLeft.
 */
package zalvotro;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JButton;

public final class TimerButton extends JButton {

	private int totalSeconds;
	private int secondsLeft;
	private boolean clicked;
	
	public TimerButton() {
		super();
		clicked = false;
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
	    setMargin(new Insets(2,1,1,2));
 	    setPreferredSize(new Dimension(150, 30));
		setFont(AppConstants.boldArial15);
		setForeground(AppConstants.blackColor);
		setFocusable(false);
	}
	
	public void setTimingLength(int totalSeconds) {
		this.totalSeconds = totalSeconds;
		secondsLeft = totalSeconds;
		// if a new item timer, timer button is NOT clicked
		clicked = false;
		setButtonText();
	}
	
	public void setButtonClicked(boolean clicked) {
		this.clicked = clicked;
	}
	
	public void setButtonStatus(boolean enabled) {
		setEnabled(enabled);
	}
	
	public void setButtonText() {
		setText (formatTime(totalSeconds));
	}
	
	/**
	 * At zero or below this shows "Timer:  0:00", rather than the "Done" that formatTime returns
	 * for exactly 0.
	 */
	public void setButtonText(int secondsLeft) {
		this.secondsLeft = secondsLeft;
		if (secondsLeft <= 0)
			setText("Timer:  0:00");
		else
			setText (formatTime(secondsLeft));
	}
	
	public boolean getButtonClicked() {
		return clicked;
	}
	
	public int getTimeLeft() {
		return secondsLeft;
	}
	
	/**
	 * For example, a total of 120 with 45 left gives 75 seconds used.
	 */
	public int getTimeUsed() {
		return (totalSeconds - secondsLeft);
	}
	
	/**
	 * 75 seconds becomes a Date 75000 ms after the epoch, which formats in UTC as "Timer:  1:15".
	 */
	private static String formatTime(int secs) {
		SimpleDateFormat time = new SimpleDateFormat("m:ss");
		// format a duration, so the local time zone offset must not apply
		time.setTimeZone(TimeZone.getTimeZone("UTC"));
		if (secs == 0)
			return "Done";
		else
			return "Timer:  " + time.format(new Date(secs*1000));
	}

} // end TimerButton class
