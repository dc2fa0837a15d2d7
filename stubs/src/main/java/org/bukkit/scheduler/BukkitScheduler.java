// Stand-in for the Bukkit API of a Minecraft server, not served here.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private static class Task {
		Runnable run;
		long next, period;
	}

	private final Map<Integer, Task> tasks = new TreeMap<>();
	private long now;
	private int last;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable run, long delay, long period) {
		Task task = new Task();
		task.run = run;
		task.next = now + delay;
		task.period = period;
		tasks.put(++last, task);
		return last;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	/** One game tick: runs each task that is due. */
	public void tick() {
		now++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task != null && task.next <= now) {
				task.next = now + task.period;
				task.run.run();
			}
		}
	}
}
