// Stand-in for RPGSharp's Mail: a title, a text, money and items.
package com.hj.rpgsharp.rpg.plugins.mailbox.objects;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Mail {

    private final String title;
    private final String text;
    private final double money;
    private List<ItemStack> items = List.of();

    public Mail(String title, String text, double money) {
        this.title = title;
        this.text = text;
        this.money = money;
    }

    public Mail(String title, String text) {
        this(title, text, 0);
    }

    public void setItems(Inventory inventory) {
        items = Arrays.stream(inventory.getContents()).filter(Objects::nonNull).toList();
    }

    @Override
    public String toString() {
        return title + " (" + text + ", " + money + ") " + items;
    }
}
