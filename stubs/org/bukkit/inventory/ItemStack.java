// Stand-in for org.bukkit.inventory.ItemStack (Bukkit server API): an item type and an amount.
package org.bukkit.inventory;

public class ItemStack {

    private final String type;
    private final int amount;

    public ItemStack(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return type + " x" + amount;
    }
}
