// Stand-in for the Bukkit server and its API, written from TreeAid's calls (see stubs/README.md).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

// Runs tasks as the server's ticks pass: sync tasks in the tick itself, async ones on a thread of
// their own
public class BukkitScheduler {

	private static class Task {

		final Runnable runnable;

		final long period;

		final boolean async;

		long due;

		Task(Runnable runnable, long due, long period, boolean async) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
			this.async = async;
		}
	}

	private final List<Task> tasks = new ArrayList<Task>();

	private long currentTick = 0;

	// First run after delay ticks, then every period ticks; gives the task's id
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + delay, period, false));
		return tasks.size();
	}

	public int scheduleAsyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.add(new Task(task, currentTick + delay, period, true));
		return tasks.size();
	}

	// Each tick runs the tasks that have fallen due
	public void advance(long ticks) {
		for (long i = 0; i < ticks; i++) {
			currentTick++;
			for (Task task : new ArrayList<Task>(tasks)) {
				if (task.due <= currentTick) {
					task.due = Math.max(task.due + task.period, currentTick + 1);
					if (task.async) {
						Thread thread = new Thread(task.runnable);
						thread.setDaemon(true);
						thread.start();
					} else {
						task.runnable.run();
					}
				}
			}
		}
	}
}
