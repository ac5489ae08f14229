// Stand-in for org.bukkit.entity.HumanEntity (Bukkit server API): holds the inventory it has open.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class HumanEntity extends LivingEntity {

    private Inventory openInventory;

    public HumanEntity(String name, Location location) {
        super(name, location);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        Bukkit.getServer().print("* " + getName() + " opened " + inventory);
    }

    /**
     * Gives the Inventory itself, null when none is open; Bukkit returns an InventoryView.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        Bukkit.getServer().print("* " + getName() + " closed " + openInventory);
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, openInventory));
        openInventory = null;
    }
}
