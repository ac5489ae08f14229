/*
 * Timer task that checks each registered boss that has a location and is not spawned. It warns
 * when three minutes are left and spawns the boss and announces it locally and through the socket
 * client once the cooldown reaches zero.
 */
package com.telrivia.rpgsharpfieldboss.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitRunnable;

public class BossSpawner extends BukkitRunnable {

    @Override
    public void run() {
        for (Boss boss : Boss.getBosses().values()) {
            if (boss.isSpawned()) {
                continue;
            }
            SerializeLocation location = boss.getLocation();
            long spawnerCooldown = boss.getSpawnerCooldown();
            if (location == null) {
                continue;
            }

            // An equality test, so the warning shows only on a run where the truncated remaining
            // seconds are exactly 180.
            if (spawnerCooldown == 180L) {
                String msg = boss.getMythicMob().getDisplayName().get() + " §6§n출현까지 3분 남았습니다.";
                Bukkit.broadcastMessage(msg);
                RPGSharpAPI.getSocketClient().send("broadcast-" + msg);
            }
            if (spawnerCooldown <= 0) {
                boss.spawn();
                String broadcast = boss.broadcast();
                Bukkit.broadcastMessage(broadcast);
                RPGSharpAPI.getSocketClient().send("broadcast-" + broadcast);
            }
        }
    }
}
