/*
 * Bukkit event that Boss.death fires after a player kills a field boss. It carries the boss name,
 * the killer's default name and a copy of the per-nickname damage records.
 */
package com.telrivia.rpgsharpfieldboss.events;

import com.telrivia.rpgsharpfieldboss.objects.BossAttacker;

import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.jetbrains.annotations.NotNull;

public class FieldBossDeathEvent extends Event {

    /**
     * Bukkit finds listeners through the static getHandlerList, so getHandlers must return this
     * same shared list.
     */
    private static final HandlerList handlers = new HandlerList();
    private final String bossName;
    private final String killerName;
    private final Map<String, BossAttacker> bossAttackers;

    public FieldBossDeathEvent(String bossName, String killerName, Map<String, BossAttacker> bossAttackers) {
        this.bossName = bossName;
        this.killerName = killerName;
        this.bossAttackers = bossAttackers;
    }

    @NotNull
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    public String getBossName() {
        return bossName;
    }

    public String getKillerName() {
        return killerName;
    }

    public Map<String, BossAttacker> getBossAttackers() {
        return bossAttackers;
    }
}
