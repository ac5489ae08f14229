// Stand-in for org.bukkit.event.HandlerList (Bukkit server API); the stand-in PluginManager keeps
// the handlers itself.
package org.bukkit.event;

public class HandlerList {
}
