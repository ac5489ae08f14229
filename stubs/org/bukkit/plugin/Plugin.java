// Stand-in for org.bukkit.plugin.Plugin (Bukkit server API).
package org.bukkit.plugin;

public interface Plugin {
}
