// The start: a stand-in server console that loads the plug-in from plugin.yml, as a Bukkit server
// would, and plays the server's part on the stand-ins in stubs/. Each input line runs on the main
// thread between ticks (20 a second); see the README for the lines it reads.
package standin;

import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.bukkit.BukkitAPIHelper;
import io.lumine.mythic.bukkit.events.MythicMobDeathEvent;
import io.lumine.mythic.bukkit.events.MythicMobDespawnEvent;
import io.lumine.mythic.core.mobs.ActiveMob;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class ServerConsole {

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "server");
        File mobs = new File(folder, "plugins/MythicMobs/mobs.yml");
        if (!mobs.exists()) {
            mobs.getParentFile().mkdirs();
            Files.copy(Path.of("stubs/mobs.yml"), mobs.toPath());
        }
        Server server = new Server(folder);
        Bukkit.setServer(server);
        server.loadPlugin();

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (IOException ignored) {
                // The end of input stops the server like "stop".
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        long nextTick = System.nanoTime();
        while (true) {
            String line = lines.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS);
            if (line == null) {
                server.tick();
                nextTick += TimeUnit.MILLISECONDS.toNanos(50);
            } else if (line.trim().equals("stop")) {
                break;
            } else if (!line.isBlank()) {
                try {
                    run(server, line);
                } catch (RuntimeException e) {
                    server.print("! " + e);
                }
            }
        }
        server.disablePlugin();
    }

    /** Runs one console line as the server would. */
    public static void run(Server server, String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
            case "move" -> player.teleport(new Location(player.getLocation().getWorld(),
                    Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
            case "as" -> server.dispatch(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
            case "hit" -> server.getPluginManager().callEvent(
                    new EntityDamageByEntityEvent(player, liveMob(server, words[2]), Double.parseDouble(words[3])));
            case "kill", "despawn" -> {
                Entity mob = liveMob(server, words[words.length - 1]);
                MythicMob type = new BukkitAPIHelper().getMythicMobInstance(mob).getType();
                server.getPluginManager().callEvent(words[0].equals("kill")
                        ? new MythicMobDeathEvent(mob, player, type) : new MythicMobDespawnEvent(mob, type));
                mob.remove();
            }
            case "put" -> player.getOpenInventory().setItem(Integer.parseInt(words[2]),
                    new ItemStack(words[3], Integer.parseInt(words[4])));
            case "close" -> player.closeInventory();
            default -> server.dispatch(server.getConsoleSender(), line);
        }
    }

    /** The live mob of a MythicMobs type, in any world. */
    public static Entity liveMob(Server server, String mobId) {
        BukkitAPIHelper mythicMobs = new BukkitAPIHelper();
        for (World world : server.getWorlds()) {
            for (Entity entity : world.getEntities()) {
                ActiveMob mob = mythicMobs.getMythicMobInstance(entity);
                if (mob != null && mob.getType().getInternalName().equals(mobId)) {
                    return entity;
                }
            }
        }
        throw new IllegalArgumentException("no live mob of type " + mobId);
    }
}
