package zalvotro;

import java.awt.Color;
import java.awt.Toolkit;
import java.util.Date;
import java.util.TimerTask;

import javax.swing.BorderFactory;

/**
 * Timer task that counts down a timing on a button and resets the timing
 * when the student stops typing for too long.
 */
public abstract class CountdownTask extends TimerTask {
	private AppState app; //gives access to lastActivityTime and the lesson controller
	private TimerButton countdownButton;
	private HtmlMessageDialog stoppedDialog =
		new HtmlMessageDialog("Timing Stopped", "Timing has reset. Your instructor has set a timer timeout. " +
		"If you quit typing before the timer runs out, the timing will reset and no score will be recorded.");
	private int timeoutTicks; //the number of seconds we will countdown if no new activity is detected
	private int ticksLeft; //seconds left in the timing
	public boolean keyTriggerAttached = false;
	
	/**
	 * Volatile so other threads see the flag that the timer thread sets.
	 */
	public volatile boolean running = false;
	
	private long lastTickTime;
	private volatile int remainingTicks;
	
	/**
	 * Constructor
	 *
	 * Stores instance variables. 
	 */
	public CountdownTask (AppState inputApp, TimerButton buttonToUse, int seconds) {
		app = inputApp;
		countdownButton = buttonToUse;
		ticksLeft = seconds;
		// One tick more than the profile timeout. For example, a timeout of 10 gives 11 ticks, or
		// 12 for timings over 60 seconds.
		timeoutTicks = AppState.getStudentFile().getProfile().getTimingTimeOut()+1;
		if (seconds > 60) {
			//one extra tick for timings longer than a minute
			timeoutTicks++;
		}
		remainingTicks = timeoutTicks;
		lastTickTime = new Date().getTime();
	}
	
	/**
	 * OVERRIDDEN run method, called at fixed rate until cancelled.
	 */
	@Override
	public void run() {
		running = true;
		countdownButton.setButtonClicked (false);
		if(ticksLeft > 0) {
			// Shows the value before decrementing. A 60 second timing shows 60 down to 1, and the
			// following run shows 0 and finishes, so run executes seconds + 1 times.
			countdownButton.setButtonText(ticksLeft);
			ticksLeft--;
			
			//If a key trigger is attached, and the time out option is turned on
			//deduct from the "remaining ticks" before we will reset
			if (keyTriggerAttached && AppState.getStudentFile().getProfile().getTimingTimeOut() > 0) {
				//decrement the remaining ticks
				synchronized (this) { remainingTicks--; }
				// Fires once when the count reaches 0. resetCountdown restores the full count on
				// new activity.
				if (remainingTicks == 0) {
					//call sub-class's timeout method
					this.onTimeout();
					//show the stopped dialog.
					AppState.startUpHandler.centerWindow(stoppedDialog);
					stoppedDialog.setVisible(true);
				}
			}
		} else {
			//Do what we want to do at the end 
			//of the countdown
			countdownButton.setButtonText(ticksLeft);
			// Cancelling from inside run is allowed. TimerTask stops further executions, but this
			// run continues to the end.
			stopTimer(); //stop this timer task
			Toolkit.getDefaultToolkit().beep();
			
			//call sub-class's finished method
			this.onFinished();
			//make the screen "blink" after the timer runs out
			this.flashRootPane();
			
			//save just in case
			lastTickTime = new Date().getTime();
			if (AppState.exitOnClose) {
				// Auto-saves when no activity has been recorded for longer than
				// standaloneIdleMillis, and counts the save as activity.
				if (lastTickTime > app.lastActivityTime + AppConstants.standaloneIdleMillis) { //auto-save method
					LessonUtil.syncStudentFile (app, false);
					app.lastActivityTime = lastTickTime;
				}
			} else {
				if (lastTickTime > app.lastActivityTime + AppConstants.appletIdleMillis) {
					final int responseCode = LessonUtil.syncStudentFile (app, false);
					// A positive response means the save worked. Otherwise lastActivityTime keeps
					// its old value.
					if (responseCode > 0) {
						app.lastActivityTime = lastTickTime; //only update activity time if we were able to save
						app.lessonFrame.scheduleAllows();
					}
				}
			}
		}
		// Seeds lastActivityTime when it has not been set yet, so the idle checks have a baseline.
		if (app.lastActivityTime <= 0) {
			app.lastActivityTime = lastTickTime;
		}
	}
	
	/**
	 * stopTimer method
	 * 
	 * Called when a timing has completed or when no activity has been detected by the app state
	 * for a specified amount of time.
	 */
	public final void stopTimer() {
		running = false;
		super.cancel();
	}
	
	/*
	 * onFinished defines what happens when the timing
	 * has completed.
	 * 
	 * The subclasses must implement this method.
	 */
	public abstract void onFinished();
	
	/*
	 * onTimeout defines what happens when the timing
	 * has timed out because of no input.
	 * 
	 * The subclasses must implement this method.
	 */
	public abstract void onTimeout();
	
	/**
	 * flashRootPane method
	 * 
	 * Flashes the screen three times to indicate the end of timing.
	 */
	
	private void flashRootPane() {
		// Blocks the calling thread for about 3 seconds: three rounds of 500 ms with a red border
		// and 500 ms without.
		for (int i = 0; i < 3; i++){
			try {
				app.lessonFrame.getRootPane().setBorder(BorderFactory.createLineBorder(Color.red, 5));
				Thread.sleep(500);
				app.lessonFrame.getRootPane().setBorder(null);
				Thread.sleep(500);
			} catch (Exception e) {
				System.out.println("Error in flashing end of timing: " + e);
			}
		}
	}
	
	/**
	 * Called when new activity occurs to prevent the timing from
	 * timing out.
	 */
	public final synchronized void resetCountdown() {
		remainingTicks = timeoutTicks;
	}
}
