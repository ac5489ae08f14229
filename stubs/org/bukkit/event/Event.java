// Stand-in for org.bukkit.event.Event (Bukkit server API).
package org.bukkit.event;

public abstract class Event {

    public HandlerList getHandlers() {
        return new HandlerList();
    }
}
