// Stand-in for RPGSharp's Serializer: an inventory's title, size and items (by slot) as JSON.
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Serializer {

    private static final Gson gson = new Gson();

    public static String serializeInventory(Inventory inventory, String title) {
        JsonObject json = new JsonObject();
        json.addProperty("title", title);
        json.addProperty("size", inventory.getSize());
        JsonObject items = new JsonObject();
        ItemStack[] contents = inventory.getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                items.add(String.valueOf(slot), gson.toJsonTree(contents[slot]));
            }
        }
        json.add("items", items);
        return json.toString();
    }

    public static Inventory deserializeInventory(String serialized) {
        JsonObject json = gson.fromJson(serialized, JsonObject.class);
        Inventory inventory = Bukkit.createInventory(null, json.get("size").getAsInt(), json.get("title").getAsString());
        json.getAsJsonObject("items").entrySet().forEach(item ->
                inventory.setItem(Integer.parseInt(item.getKey()), gson.fromJson(item.getValue(), ItemStack.class)));
        return inventory;
    }
}
