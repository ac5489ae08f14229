// Stand-in for org.bukkit.event.EventPriority (Bukkit server API), in calling order.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
