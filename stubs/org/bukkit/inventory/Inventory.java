// Stand-in for org.bukkit.inventory.Inventory (Bukkit server API): a title and slots of items.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

public class Inventory {

    private final String title;
    private final ItemStack[] contents;

    public Inventory(int size, String title) {
        this.title = title;
        this.contents = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return contents.length;
    }

    /**
     * This returns the live array, while Bukkit's getContents returns a copy not linked to the
     * inventory.
     */
    public ItemStack[] getContents() {
        return contents;
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    @Override
    public String toString() {
        return title + " " + Arrays.stream(contents).filter(Objects::nonNull).toList();
    }
}
