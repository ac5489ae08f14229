// Stand-in for org.bukkit.scheduler.BukkitRunnable (Bukkit server API): runs on the server's main
// thread, 20 ticks a second.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(this, delay, period);
    }
}
