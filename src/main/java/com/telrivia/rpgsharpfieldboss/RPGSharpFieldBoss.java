/*
 * Bootstraps the plugin. On enable it binds the 보스 command and copies the bundled config.yml
 * without overwriting an existing one. Only when the Activate flag is true does it load stored
 * bosses, start the spawner task and register the damage and inventory listeners. Default message
 * settings are seeded whatever the flag says.
 */
package com.telrivia.rpgsharpfieldboss;

import com.telrivia.rpgsharpfieldboss.commands.MainCommand;
import com.telrivia.rpgsharpfieldboss.listeners.InventoryListener;
import com.telrivia.rpgsharpfieldboss.listeners.RPGLatestDamagenListener;
import com.telrivia.rpgsharpfieldboss.objects.Boss;
import com.telrivia.rpgsharpfieldboss.objects.BossConfig;
import com.telrivia.rpgsharpfieldboss.objects.BossSpawner;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class RPGSharpFieldBoss extends JavaPlugin {

    static int port = Bukkit.getPort();

    @Override
    public void onEnable() {
        // Plugin startup logic
        getCommand("보스").setExecutor(new MainCommand());
        saveResource("config.yml", false);
        saveConfig();

        boolean activate = getConfig().getBoolean("Activate", false);
        if (activate) {
            Boss.readAll();
            // A 20-tick delay and period make the spawner first run after about one second, then
            // about once per second.
            new BossSpawner().runTaskTimer(this, 20L, 20L);
            Bukkit.getPluginManager().registerEvents(new RPGLatestDamagenListener(), this);
            Bukkit.getPluginManager().registerEvents(new InventoryListener(), this);
        }

        initMessageConfigFromDB();
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        super.onDisable();
    }

    private void initMessageConfigFromDB() {
        RPGSharpDB rpgSharpDB = RPGSharpDB.getRPGSharpDB("FieldBossConfig");
        // Any existing record counts as configured, so BossConfig defaults are written only when
        // the FieldBossConfig store is empty.
        if (!rpgSharpDB.downloadAll().isEmpty()) {
            return;
        }
        new BossConfig().write();
    }
}
