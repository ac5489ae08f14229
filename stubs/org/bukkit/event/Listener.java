// Stand-in for org.bukkit.event.Listener (Bukkit server API).
package org.bukkit.event;

public interface Listener {
}
