package zalvotro;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Shows a key's reach on the keyboard panel: with Shift down the Shift key and the key flash
 * together, otherwise the key flashes. The reach plays the given number of times; a key clicked
 * or typed on the keyboard plays it until another key is chosen or the keyboard is closed, as its
 * instructions tell. A reach still playing is stopped first. The reach runs on the panel's
 * executor, whose shutdownNow (endFlashing) ends the plays; its thread is a daemon, so a reach
 * still playing never keeps the JVM alive.
 */
final class TaskLauncher {

	TaskLauncher(final KeyboardPanel panel, final KeyButton key) {
		this(panel, key, 0);
	}

	/**
	 * @param playCount how many times the reach plays; 0 plays it until it is stopped
	 */
	TaskLauncher(final KeyboardPanel panel, final KeyButton key, final int playCount) {
		final Runnable task;
		final ExecutorService executor;

		panel.endFlashing();
		if (panel.shiftDown) {
			panel.shiftTask = new ShiftReachTask(panel, key);
			task = panel.shiftTask;
		} else {
			panel.repeatTask = new RepeatFlashTask(panel, key, 1);
			task = panel.repeatTask;
		}
		executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
			public Thread newThread(Runnable runnable) {
				Thread thread = new Thread(runnable, "Key reach");
				thread.setDaemon(true);
				return thread;
			}
		});
		panel.executor = executor;
		executor.execute(new Runnable() {
			public void run() {
				for (int i = 0; (playCount == 0 || i < playCount) && !executor.isShutdown(); i++)
					task.run();
				executor.shutdown();
			}
		});
	}
}
