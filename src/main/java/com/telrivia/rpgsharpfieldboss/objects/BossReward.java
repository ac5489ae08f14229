/*
 * Two 54-slot reward inventories, the percentage reward and the last-hit reward. Each is mirrored
 * into a string field, since the Inventory fields are transient.
 */
package com.telrivia.rpgsharpfieldboss.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.Serializer;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public class BossReward {

    public static final String REWARD_TITLE = "퍼센트 보상";
    public static final String KILLER_REWARD_TITLE = "막타 보상";

    private transient Inventory reward;
    private String serializeReward;

    private transient Inventory killerReward;
    private String serializeKillerReward;

    public BossReward() {
        int size = 54;
        this.reward = Bukkit.createInventory(null, size, REWARD_TITLE);
        this.killerReward = Bukkit.createInventory(null, size, KILLER_REWARD_TITLE);
        // Serializing at once keeps the strings filled, so a new boss can be written before any
        // reward is set.
        serializeRewards();
    }

    /**
     * Call this after editing the inventories and before writing the boss, or the stored strings
     * keep the old contents.
     */
    public void serializeRewards() {
        serializeReward = Serializer.serializeInventory(reward, REWARD_TITLE);
        serializeKillerReward = Serializer.serializeInventory(killerReward, KILLER_REWARD_TITLE);
    }

    public void deserialize() {
        reward = Serializer.deserializeInventory(serializeReward);
        killerReward = Serializer.deserializeInventory(serializeKillerReward);
    }

    public Inventory getBasicReward() {
        return reward;
    }

    public Inventory getKillerReward() {
        return killerReward;
    }
}
