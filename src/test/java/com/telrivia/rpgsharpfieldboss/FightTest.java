/*
 * Exercises a boss's life cycle: the spawner's timing and three-minute warning, damage tracking
 * per player, the rewards, cooldown and FieldBossDeathEvent on a kill, the reset on despawn, and
 * the mobs and deaths that must be ignored. Tests move time with seconds() and set lastClearTime
 * directly, so the cooldown stands where each check needs it.
 */
package com.telrivia.rpgsharpfieldboss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivia.rpgsharpfieldboss.events.FieldBossDeathEvent;
import com.telrivia.rpgsharpfieldboss.objects.Boss;
import com.telrivia.rpgsharpfieldboss.objects.BossAttacker;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;
import io.lumine.mythic.bukkit.events.MythicMobDespawnEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;
import standin.ServerConsole;

class FightTest extends PluginTest {

    /**
     * Counts exact matching log lines, so a test can prove a message or spawn happened once and
     * not again.
     */
    private long count(String line) {
        return server.log.stream().filter(line::equals).count();
    }

    @Test
    void spawnerSpawnsABossWithASpawnerAndNoCooldownLeft() {
        Boss dragon = dragonWithSpawner();
        run("join Alex");
        seconds(1);
        // Dragon has no cooldown set, so the first second of ticks already spawns it.
        assertTrue(dragon.isSpawned());
        assertTrue(saw("Alex: Skeleton King 월드보스가 등장했습니다."));
        assertTrue(saw("* socket sends: broadcast-Skeleton King 월드보스가 등장했습니다."));
    }

    @Test
    void spawnerSkipsSpawnedBossesBossesWithoutSpawnerOrCooldownLeftAndWarnsAtExactly180Seconds() {
        Boss dragon = dragonWithSpawner();
        run("as Steve 보스 설정 Slime AngrySludge", "as Steve 보스 쿨타임 Dragon 600");
        for (long secondsLeft : new long[]{181, 180, 179}) {
            // Each pass leaves secondsLeft + 0.5 s of the 600 s: for 180 the clear is 600 000 −
            // 180 500 = 419 500 ms ago. The half second keeps the remaining time off a
            // whole-second edge.
            dragon.updateLastClearTime(System.currentTimeMillis() - 600_000 + secondsLeft * 1000 + 500);
            seconds(1);
        }
        // One warning over the three passes means it fires at exactly 180 s left, not at 181 or
        // 179, and Dragon is not spawned while any cooldown is left.
        assertEquals(1, count("Steve: Skeleton King §6§n출현까지 3분 남았습니다."));
        assertFalse(dragon.isSpawned());
        assertFalse(Boss.getBosses().get("Slime").isSpawned());

        // A clear exactly 600 s ago leaves no cooldown; two seconds of ticks still give a single
        // spawn, because a spawned boss is skipped.
        dragon.updateLastClearTime(System.currentTimeMillis() - 600_000);
        seconds(2);
        assertEquals(1, count("* SkeletonKing spawned at world 10.0 65.0 -3.0"));
    }

    @Test
    void directPlayerHitsOnTheBossMobAddUpPerNickname() throws Exception {
        Boss dragon = dragonWithSpawner();
        run("join Alex", "as Steve 보스 강제스폰 Dragon", "hit Alex SkeletonKing 30", "hit Alex SkeletonKing 12");
        Entity boss = ServerConsole.liveMob(server, "SkeletonKing");
        // A second mob spawned next to the boss: its damage to the boss and Steve's hit on it must
        // both be ignored.
        Entity sludge = Boss.getMythicMobAPI().spawnMythicMob("AngrySludge", boss.getLocation());
        server.getPluginManager().callEvent(new EntityDamageByEntityEvent(sludge, boss, 50));
        run("hit Steve AngrySludge 50");
        assertEquals(Set.of("Alex"), dragon.getBossAttackers().keySet());
        // Alex's two hits add up per nickname: 30 + 12 = 42.
        assertEquals(42, dragon.getBossAttackers().get("Alex").getDamage());
    }

    @Test
    void killMailsRewardsByShareStartsTheCooldownAndFiresTheDeathEvent() {
        Boss dragon = dragonWithSpawner();
        // Three diamonds go into the 퍼센트 reward and a netherite ingot into the 막타 reward, each
        // saved when the inventory closes.
        run("as Steve 보스 보상 Dragon 퍼센트", "put Steve 0 DIAMOND 3", "close Steve",
                "as Steve 보스 보상 Dragon 막타", "put Steve 0 NETHERITE_INGOT 1", "close Steve",
                "join Alex", "join Bob", "as Steve 보스 강제스폰 Dragon", "hit Alex SkeletonKing 60", "hit Bob SkeletonKing 40");
        // Ghost is added straight to the attackers and never joins, which makes the total damage
        // 60 + 40 + 900 = 1000.
        dragon.getBossAttackers().put("Ghost", new BossAttacker("Ghost", 900));
        List<FieldBossDeathEvent> events = new ArrayList<>();
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onFieldBossDeath(FieldBossDeathEvent event) {
                events.add(event);
            }
        }, null);
        long before = System.currentTimeMillis();
        run("kill Steve SkeletonKing");

        // Only Alex gets the 퍼센트 reward and Steve, the killer, the 막타 reward; Bob and Ghost get no
        // mail.
        assertEquals(List.of("* mail to Alex: 필드보스 처치 보상 (, 0.0) [DIAMOND x3]",
                        "* mail to Steve: 필드보스 막타 보상 ( 0, 0.0) [NETHERITE_INGOT x1]"),
                server.log.stream().filter(line -> line.startsWith("* mail")).toList());
        assertTrue(saw("Alex: 처치 기여 보상을 획득했습니다."));
        // Bob's share is counted against all 1000 damage, Ghost's included: 40 / 1000 × 100 = 4.0.
        assertTrue(saw("Bob: §7§o내가 넣은 데미지 비율: §a4.0"));
        assertTrue(saw("Steve: 마지막 타격자 보상을 획득했습니다."));
        assertTrue(saw("Bob: §6§o[FIELD BOSS] §7§o데미지 비율 보상 획득자 수 : §f§7§o1명"));
        assertTrue(saw("* socket sends: broadcast-;§6§o[FIELD BOSS] §a§o마지막 타격자 : §fSteve"));

        assertEquals(1, events.size());
        assertEquals("Dragon", events.get(0).getBossName());
        assertEquals("Steve", events.get(0).getKillerName());
        // The event holds the attackers as they were at death, Ghost included, even though the
        // boss's own map is empty afterwards.
        assertEquals(Set.of("Alex", "Bob", "Ghost"), events.get(0).getBossAttackers().keySet());
        assertFalse(dragon.isSpawned());
        assertTrue(dragon.getBossAttackers().isEmpty());
        // The clear time is stored during the kill, so it is no earlier than the moment taken
        // before it.
        assertTrue((Long) stored("FieldBoss").get(0).get("lastClearTime") >= before);
    }

    @Test
    void despawnRestartsTheCooldownAndDropsTheAttackersWithoutRewards() {
        Boss dragon = dragonWithSpawner();
        run("as Steve 보스 쿨타임 Dragon 600", "as Steve 보스 강제스폰 Dragon", "hit Steve SkeletonKing 500", "despawn SkeletonKing");
        assertFalse(dragon.isSpawned());
        assertTrue(dragon.getBossAttackers().isEmpty());
        // At least 599 of the 600 s left shows the despawn reset the clear time.
        assertTrue(dragon.getSpawnerCooldown() >= 599);
        assertTrue(server.log.stream().noneMatch(line -> line.startsWith("* mail")));
    }

    @Test
    void unmarkedMobsAndDeathsWithoutAPlayerKillerChangeNothing() throws Exception {
        Boss dragon = dragonWithSpawner();
        run("as Steve 보스 강제스폰 Dragon", "hit Steve SkeletonKing 500");
        Entity marked = ServerConsole.liveMob(server, "SkeletonKing");
        // A second SkeletonKing spawned through the API is not marked as Dragon's boss.
        Entity unmarked = Boss.getMythicMobAPI().spawnMythicMob("SkeletonKing", marked.getLocation());
        MythicMob type = dragon.getMythicMob();
        PluginManager events = server.getPluginManager();
        // The unmarked mob's death by Steve, its despawn, and the marked mob's death with no
        // player killer must each change nothing.
        events.callEvent(new MythicMobDeathEvent(unmarked, server.getPlayer("Steve"), type));
        events.callEvent(new MythicMobDespawnEvent(unmarked, type));
        events.callEvent(new MythicMobDeathEvent(marked, null, type));

        assertTrue(dragon.isSpawned());
        assertEquals(500, dragon.getBossAttackers().get("Steve").getDamage());
        // lastClearTime stays null, so no cooldown was started.
        assertNull(dragon.getLastClearTime());
    }
}
