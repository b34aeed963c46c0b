package zalvotro;

import java.util.concurrent.Executors;

/**
 * Shows a key's reach on the keyboard panel: with Shift down the Shift key and the key flash
 * together, otherwise the key flashes the given number of times. A flash still running is
 * stopped first. The task runs on the panel's executor, which is shut down once the task is
 * handed over, so its thread ends with the task.
 */
final class TaskLauncher {

	TaskLauncher(final KeyboardPanel panel, final KeyButton key) {
		this(panel, key, 1);
	}

	TaskLauncher(final KeyboardPanel panel, final KeyButton key, final int tasks) {
		panel.endFlashing();
		panel.executor = Executors.newSingleThreadExecutor();
		if (panel.shiftDown) {
			panel.shiftTask = new ShiftReachTask(panel, key);
			panel.executor.execute(panel.shiftTask);
		} else {
			panel.repeatTask = new RepeatFlashTask(panel, key, tasks);
			panel.executor.execute(panel.repeatTask);
		}
		panel.executor.shutdown();
	}
}
