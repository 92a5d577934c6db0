// Stand-in for Bukkit's BukkitScheduler; the host advances its ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

public class BukkitScheduler {
    private long currentTick;
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // next tick due, period

    /**
     * Returns nothing here; Bukkit returns a BukkitTask that can cancel it.
     */
    public void runTaskTimer(Object plugin, Runnable task, long delay, long period) {
        tasks.put(task, new long[] {currentTick + delay, period});
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            tasks.forEach((task, timing) -> {
                if (timing[0] == currentTick) {
                    timing[0] += timing[1];
                    task.run();
                }
            });
        }
    }
}
