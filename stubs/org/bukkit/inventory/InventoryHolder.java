// Stand-in for org.bukkit.inventory.InventoryHolder (Bukkit server API).
package org.bukkit.inventory;

public interface InventoryHolder {
}
