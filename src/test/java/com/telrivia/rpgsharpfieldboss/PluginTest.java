/*
 * Shared base for the plug-in tests: each test runs a server on its own temporary folder with the
 * plug-in loaded, and drives it with console lines through run. saw, seenBy and stored read back
 * the server log and the stored collections, and restart reloads the plug-in on the same folder.
 */
package com.telrivia.rpgsharpfieldboss;

import com.telrivia.rpgsharpfieldboss.objects.Boss;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bson.Document;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.ServerConsole;

/** Each test gets its own server folder with the example mob file, and the plug-in loaded from plugin.yml. */
abstract class PluginTest {

    /**
     * A new folder per test keeps config.yml and the stored collections from leaking between
     * tests.
     */
    @TempDir
    Path folder;
    Server server;

    @BeforeEach
    void startServer() throws Exception {
        Path mobs = folder.resolve("plugins/MythicMobs/mobs.yml");
        Files.createDirectories(mobs.getParent());
        Files.copy(Path.of("stubs/mobs.yml"), mobs);
        start();
    }

    void start() throws Exception {
        // The boss map is static and would outlive the old server, so it is cleared before each
        // start; restart tests then see only what loading puts back.
        Boss.getBosses().clear();
        server = new Server(folder.toFile());
        Bukkit.setServer(server);
        server.loadPlugin();
    }

    void restart() throws Exception {
        // The new server has no players, so tests must join them again after a restart.
        server.disablePlugin();
        start();
    }

    void run(String... lines) {
        for (String line : lines) {
            ServerConsole.run(server, line);
        }
    }

    /** Steve, an operator, creates the boss Dragon on SkeletonKing and sets its spawner at 10 65 -3. */
    Boss dragonWithSpawner() {
        run("join Steve op", "as Steve 보스 설정 Dragon SkeletonKing", "move Steve 10 65 -3", "as Steve 보스 스포너 Dragon");
        return Boss.getBosses().get("Dragon");
    }

    void seconds(int count) {
        // 20 ticks make one second, so seconds(2) runs 40 ticks.
        for (int tick = 0; tick < count * 20; tick++) {
            server.tick();
        }
    }

    boolean saw(String line) {
        // Matches a whole log line exactly, not a part of one.
        return server.log.contains(line);
    }

    List<String> seenBy(String who) {
        return server.log.stream().filter(line -> line.startsWith(who + ": ")).toList();
    }

    List<Document> stored(String collection) {
        // Reads the collection back from the folder on each call, so it shows what was actually
        // written.
        return RPGSharpDB.getRPGSharpDB(collection).downloadAll();
    }
}
