/*
 * Checks what enabling does depending on config.yml. With Activate true it writes the default
 * config and settings, loads stored bosses, runs the spawner and records hits. With Activate false
 * or an empty file none of that happens, and files already present are never overwritten.
 */
package com.telrivia.rpgsharpfieldboss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrivia.rpgsharpfieldboss.objects.Boss;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.bson.Document;
import org.junit.jupiter.api.Test;

class EnableTest extends PluginTest {

    @Test
    void enableWritesConfigAndDefaultsThenLoadsBossesStartsTheSpawnerAndListens() throws Exception {
        // A fresh folder gets a config.yml holding only Activate: true and one settings document
        // in FieldBossConfig.
        assertEquals("Activate: true\n", Files.readString(folder.resolve("plugins/RPGSharpFieldBoss/config.yml")));
        assertEquals(1, stored("FieldBossConfig").size());
        dragonWithSpawner();
        restart();

        // start() clears the boss map, so Dragon can only be back because it was loaded from
        // storage.
        assertEquals(Set.of("Dragon"), Boss.getBosses().keySet());
        seconds(1);
        assertTrue(saw("* SkeletonKing spawned at world 10.0 65.0 -3.0"));
        run("join Alex", "hit Alex SkeletonKing 100");
        // The hit is recorded only if the fight listener was registered.
        assertEquals(100, Boss.getBosses().get("Dragon").getBossAttackers().get("Alex").getDamage());
    }

    @Test
    void withActivateFalseOrMissingNothingIsLoadedOrStarted() throws Exception {
        dragonWithSpawner();
        // The empty string stands for a config with no Activate key; both must behave as false.
        for (String config : List.of("Activate: false\n", "")) {
            Files.writeString(folder.resolve("plugins/RPGSharpFieldBoss/config.yml"), config);
            restart();
            // Dragon is still stored from before, yet nothing is loaded.
            assertTrue(Boss.getBosses().isEmpty());

            Boss dragon = dragonWithSpawner();
            seconds(2);
            assertFalse(dragon.isSpawned());
            run("as Steve 보스 강제스폰 Dragon", "hit Steve SkeletonKing 100");
            // Hits go unrecorded, so no fight listener is registered, though commands still work.
            assertTrue(dragon.getBossAttackers().isEmpty());
        }
    }

    @Test
    void storedSettingsAndAnEditedConfigAreKeptOnTheNextStart() throws Exception {
        Path config = folder.resolve("plugins/RPGSharpFieldBoss/config.yml");
        Files.writeString(config, "Activate: true\nNote: edited\n");
        // The <boss> in the stored broadcastMessage is replaced by the mob's display name, giving
        // Skeleton King 출현! below.
        Document settings = stored("FieldBossConfig").get(0).append("broadcastMessage", "<boss> 출현!");
        RPGSharpDB.getRPGSharpDB("FieldBossConfig").uploadAll(List.of(settings));
        restart();

        assertEquals("Activate: true\nNote: edited\n", Files.readString(config));
        assertEquals(List.of(settings), stored("FieldBossConfig"));
        dragonWithSpawner();
        run("as Steve 보스 강제스폰 Dragon");
        assertTrue(saw("Steve: Skeleton King 출현!"));
    }
}
