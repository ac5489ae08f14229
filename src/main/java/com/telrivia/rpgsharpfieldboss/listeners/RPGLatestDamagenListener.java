/*
 * Feeds combat and MythicMobs lifecycle events into Boss state. A player hit on a mob whose
 * display name matches a registered Boss adds to that boss's damage totals. A player kill of an
 * entity tagged FieldBoss stamps the clear time and runs the reward path. A despawn of such an
 * entity stamps the clear time and drops the totals without giving rewards.
 */
package com.telrivia.rpgsharpfieldboss.listeners;

import com.telrivia.rpgsharpfieldboss.objects.Boss;
import com.telrivia.rpgsharpfieldboss.objects.BossAttacker;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;
import io.lumine.mythic.bukkit.events.MythicMobDespawnEvent;
import io.lumine.mythic.core.mobs.ActiveMob;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class RPGLatestDamagenListener implements Listener {

    /**
     * Runs at HIGHEST priority, so it records the damage after lower-priority handlers have
     * changed it. The boss is matched by the mob type's display name alone, not by the FieldBoss
     * metadata.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onRPGDamage(EntityDamageByEntityEvent event) {
        Entity damager = event.getDamager();
        Entity damaged = event.getEntity();

        if (!(damager instanceof Player attacker)) {
            return;
        }
        if (!(damaged instanceof LivingEntity victim)) {
            return;
        }

        RPGPlayer rpgPlayer = RPGSharpAPI.getRPGPlayerAPI().getRPGPlayer(attacker);
        if (rpgPlayer == null) {
            return;
        }
        ActiveMob mythicMobInstance = Boss.getMythicMobAPI().getMythicMobInstance(victim);
        if (mythicMobInstance == null) {
            return;
        }

        Boss boss = Boss.getObject(mythicMobInstance.getType().getDisplayName());
        if (boss == null) {
            return;
        }

        // Keyed by RPG nickname, the same key Boss.death uses to look players up again. The first
        // hit creates a zero record, so hits of 30 and 45 leave 75.
        BossAttacker bossAttacker = boss.getBossAttackers().computeIfAbsent(rpgPlayer.getNickname(), key -> new BossAttacker(key, 0));
        bossAttacker.addDamage(event.getDamage());
    }

    @EventHandler
    public void onDespawn(MythicMobDespawnEvent event) {
        Entity entity = event.getEntity();
        MythicMob mythicMob = event.getMobType();
        if (!entity.hasMetadata("FieldBoss")) {
            return;
        }
        Boss boss = Boss.getObject(mythicMob.getDisplayName());
        if (boss == null) {
            return;
        }

        // Stamping the clear time restarts the respawn countdown even though nobody killed the
        // boss. forceDeath then empties the damage map so it does not carry into the next spawn.
        boss.updateLastClearTime(System.currentTimeMillis());
        MetadataUtil.removeMetadata(entity, "FieldBoss");
        boss.forceDeath();
    }

    @EventHandler
    public void onDeath(MythicMobDeathEvent event) {
        LivingEntity killerEntity = event.getKiller();
        if (!(killerEntity instanceof Player attacker)) {
            return;
        }
        Entity entity = event.getEntity();
        if (!entity.hasMetadata("FieldBoss")) {
            return;
        }
        RPGPlayer rpgPlayer = RPGSharpAPI.getRPGPlayerAPI().getRPGPlayer(attacker);
        if (rpgPlayer == null) {
            return;
        }
        Boss boss = Boss.getObject(event.getMobType().getDisplayName());
        if (boss == null) {
            return;
        }

        // The clear time is written before death, so the cooldown starts even if death returns
        // early.
        boss.updateLastClearTime(System.currentTimeMillis());
        boss.death(rpgPlayer);

        MetadataUtil.removeMetadata(entity, "FieldBoss");
    }
}
