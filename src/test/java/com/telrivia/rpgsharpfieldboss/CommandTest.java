/*
 * Drives the /보스 command through console lines and checks what each subcommand replies, stores in
 * the FieldBoss collection, does in the world and sends over the socket. Each test starts from a
 * fresh server folder set up by PluginTest, so most begin with dragonWithSpawner and build on it.
 * restart reloads the plug-in on the same folder to show what survives in storage.
 */
package com.telrivia.rpgsharpfieldboss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivia.rpgsharpfieldboss.objects.Boss;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bson.Document;
import org.junit.jupiter.api.Test;
import standin.ServerConsole;

class CommandTest extends PluginTest {

    @Test
    void noArgumentsListsTheSubcommandsToOperatorsOnly() {
        run("join Steve op", "join Alex", "as Steve 보스", "as Alex 보스");
        // Steve, an operator, gets nine usage lines, the first being the 설정 usage; Alex, who is
        // not an operator, gets no reply at all, not even a refusal.
        assertEquals(9, seenBy("Steve").size());
        assertEquals("Steve: /보스 설정 <보스이름> <미씩몹 ID> - 해당 보스를 보스로 설정합니다.", seenBy("Steve").get(0));
        assertTrue(seenBy("Alex").isEmpty());
    }

    @Test
    void createStoresTheBossAndRefusesAnUnknownMobOrATakenName() {
        // The second line reuses the name Dragon, so it must be refused even though AngrySludge is
        // a real mob; the third names a mob missing from mobs.yml.
        run("join Steve op", "as Steve 보스 설정 Dragon SkeletonKing", "as Steve 보스 설정 Dragon AngrySludge",
                "as Steve 보스 설정 Slime Nope");
        assertEquals(List.of("Steve: Dragon 보스를 생성했습니다.", "Steve: §c이미 존재하는 보스입니다.",
                "Steve: §c존재하지 않는 미씩몹 입니다."), seenBy("Steve"));
        // Only the first create succeeds, so memory and storage each hold exactly one boss.
        assertEquals(Set.of("Dragon"), Boss.getBosses().keySet());
        assertEquals(1, stored("FieldBoss").size());
        assertEquals("SkeletonKing", stored("FieldBoss").get(0).get("mythicMobID"));
    }

    @Test
    void spawnerIsStoredWhereThePlayerStands() {
        dragonWithSpawner();
        assertTrue(saw("Steve: 스포너 위치를 설정했습니다."));
        // The spawner is the player's position after the move, with yaw and pitch 0, and every
        // number comes back from storage as a double.
        assertEquals(new Document(Map.of("world", "world", "x", 10.0, "y", 65.0, "z", -3.0, "yaw", 0.0, "pitch", 0.0)),
                stored("FieldBoss").get(0).get("location"));
    }

    @Test
    void cooldownIsStoredAndMustBeANumber() {
        dragonWithSpawner();
        // The non-number gets a prompt instead of being stored; 600 then reaches storage as a
        // whole number, which is why it compares equal to the int 600.
        run("as Steve 보스 쿨타임 Dragon abc", "as Steve 보스 쿨타임 Dragon 600");
        assertTrue(saw("Steve: 숫자를 입력해 주세요."));
        assertTrue(saw("Steve: Dragon쿨타임이 600초로 설정되었습니다."));
        assertEquals(600, stored("FieldBoss").get(0).get("cooldown"));
    }

    @Test
    void rewardsPutIntoTheInventoryAreSavedOnCloseAndSurviveARestart() throws Exception {
        dragonWithSpawner();
        // Three diamonds go into slot 4 of the 막타 reward inventory; only closing it saves them,
        // through InventoryListener and the SettingReward metadata.
        run("as Steve 보스 보상 Dragon 막타", "put Steve 4 DIAMOND 3", "close Steve");
        // restart builds a new server, so Steve has to join again and the rewards can only come
        // back from storage.
        restart();
        run("join Steve op", "as Steve 보스 보상 Dragon 막타", "as Steve 보스 보상 Dragon 퍼센트");
        assertTrue(saw("* Steve opened 막타 보상 [DIAMOND x3]"));
        // The 퍼센트 reward stays empty, so the two reward kinds are stored apart.
        assertTrue(saw("* Steve opened 퍼센트 보상 []"));
    }

    @Test
    void forceSpawnPutsTheMobAtTheSpawnerAndBroadcasts() {
        Boss dragon = dragonWithSpawner();
        run("join Alex", "as Steve 보스 강제스폰 Dragon");
        assertTrue(dragon.isSpawned());
        // The mob stands exactly at the spawner set at 10 65 -3.
        assertEquals("world 10.0 65.0 -3.0", ServerConsole.liveMob(server, "SkeletonKing").getLocation().toString());
        // Alex joined before the spawn and gets the announcement under the display name from
        // mobs.yml; the socket gets the same text behind a broadcast- prefix.
        assertTrue(saw("Alex: Skeleton King 월드보스가 등장했습니다."));
        assertTrue(saw("* socket sends: broadcast-Skeleton King 월드보스가 등장했습니다."));
    }

    @Test
    void deleteRemovesTheBossFromMemoryStorageAndTheWorld() {
        dragonWithSpawner();
        run("as Steve 보스 강제스폰 Dragon", "as Steve 보스 삭제 Dragon");
        assertTrue(saw("Steve: 삭제 완료"));
        assertTrue(Boss.getBosses().isEmpty());
        assertTrue(stored("FieldBoss").isEmpty());
        // liveMob throws once no live SkeletonKing is left, so this proves the delete also removed
        // the spawned mob.
        assertThrows(IllegalArgumentException.class, () -> ServerConsole.liveMob(server, "SkeletonKing"));
    }

    @Test
    void warpTeleportsToTheSpawnerAndRefusesABossWithoutOne() {
        dragonWithSpawner();
        // Steve first moves to 0 64 0, so ending at the Dragon spawner can only come from the
        // Dragon warp; the Slime warp before it is refused because Slime has no spawner.
        run("as Steve 보스 설정 Slime AngrySludge", "move Steve 0 64 0", "as Steve 보스 워프 Slime", "as Steve 보스 워프 Dragon");
        assertTrue(saw("Steve: 스폰 위치가 설정되지 않았습니다."));
        assertEquals("world 10.0 65.0 -3.0", server.getPlayer("Steve").getLocation().toString());
    }

    @Test
    void listNumbersTheBossesWithTheirMobs() {
        // 보스 목록 has no "as" prefix, so it runs from the console and only CONSOLE sees the reply.
        run("join Steve op", "as Steve 보스 설정 Dragon SkeletonKing", "보스 목록");
        assertEquals(List.of("CONSOLE: 1. Dragon (SkeletonKing)"), seenBy("CONSOLE"));
    }

    @Test
    void remainingCooldownsShowTheTimeLeftOrThatNoneIsSet() {
        Boss dragon = dragonWithSpawner();
        run("as Steve 보스 설정 Slime AngrySludge", "as Steve 보스 쿨타임 Dragon 600");
        // With a 600 s cooldown and the clear 29.5 s ago, 570.5 s remain; the expected 9분 30초 (570
        // = 9 × 60 + 30) shows the half second is dropped.
        dragon.updateLastClearTime(System.currentTimeMillis() - 29_500);
        run("보스 남은쿨타임");
        // Dragon's line uses the mob's display name and no number, while Slime, which has no
        // cooldown, is listed as number 2.
        assertEquals(List.of("CONSOLE: Skeleton King §f스폰까지 §a§o9분 30초 §f남았습니다.",
                "CONSOLE: 2. Slime - 쿨타임이 설정되지 않았습니다."), seenBy("CONSOLE"));
    }

    @Test
    void refusals() {
        run("join Steve op", "join Alex", "as Alex 보스 설정 Dragon SkeletonKing");
        assertTrue(seenBy("Alex").isEmpty());
        assertTrue(Boss.getBosses().isEmpty());

        // Spawner, reward and warp need a player, and the console gets no reply to any of them;
        // the spawner stays unset.
        run("as Steve 보스 설정 Dragon SkeletonKing", "보스 스포너 Dragon", "보스 보상 Dragon 막타", "보스 워프 Dragon");
        assertTrue(seenBy("CONSOLE").isEmpty());
        assertNull(Boss.getBosses().get("Dragon").getLocation());

        // Wyvern doesn't exist, so cooldown and delete are refused; 설정 and 쿨타임 with too few
        // arguments print their own usage line.
        run("as Steve 보스 쿨타임 Wyvern 5", "as Steve 보스 삭제 Wyvern", "as Steve 보스 설정 Dragon", "as Steve 보스 쿨타임 Dragon");
        assertEquals(List.of("Steve: Dragon 보스를 생성했습니다.", "Steve: §c존재하지 않는 보스입니다.", "Steve: §c존재하지 않는 보스입니다.",
                "Steve: /보스 설정 <보스이름> <미씩몹 ID> - 해당 보스를 보스로 설정합니다.",
                "Steve: /보스 쿨타임 <보스이름> <쿨타임> - 해당 보스의 스폰 쿨타임을 설정합니다."), seenBy("Steve"));
    }

    @Test
    void bossChangesAndBroadcastsAreSentToTheOtherServers() {
        dragonWithSpawner();
        run("as Steve 보스 강제스폰 Dragon", "as Steve 보스 삭제 Dragon");
        List<String> sent = server.log.stream().filter(line -> line.startsWith("* socket sends: "))
                .map(line -> line.substring("* socket sends: ".length())).toList();
        String boss = "com.telrivia.rpgsharpfieldboss.objects.Boss;";
        // Four messages arrive in order: a register at creation, a second register once the
        // spawner is set, carrying the location, the spawn broadcast, and a delete; each boss
        // message is the Boss class name, the action and the boss as JSON, joined by semicolons.
        assertEquals(4, sent.size());
        assertTrue(sent.get(0).startsWith(boss + "register;{\"name\":\"Dragon\",\"mythicMobID\":\"SkeletonKing\""));
        assertTrue(sent.get(1).startsWith(boss + "register;") && sent.get(1).contains("\"location\":{\"world\":\"world\",\"x\":10.0"));
        assertEquals("broadcast-Skeleton King 월드보스가 등장했습니다.", sent.get(2));
        assertTrue(sent.get(3).startsWith(boss + "delete;{\"name\":\"Dragon\""));
    }
}
