// Stand-in for the Bukkit server (Bukkit server API): one server kept in memory, with a folder on
// disk, a tick clock for the scheduler, and a log of everything a person on the server would see.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private record Task(Runnable runnable, long period, long[] next) {
    }

    public final List<String> log = new ArrayList<>();
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;
    private JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        public boolean isOp() {
            return true;
        }

        public void sendMessage(String message) {
            print("CONSOLE: " + message);
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public Server(File folder) {
        this.folder = folder;
        // Only this world exists, so getWorld gives null for any other name; a default Bukkit
        // server also creates a nether and an end world.
        worlds.put("world", new World("world"));
    }

    public void print(String line) {
        log.add(line);
        System.out.println(line);
    }

    /** Reads plugin.yml from the classpath, creates the main class it names and enables it. */
    public JavaPlugin loadPlugin() throws Exception {
        Map<String, Object> description;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(new File(folder, "plugins/" + name));
        Map<String, Map<String, Object>> specs = (Map<String, Map<String, Object>>) description.get("commands");
        specs.forEach((command, spec) -> commands.put(command, new PluginCommand(command,
                spec == null || spec.get("usage") == null ? "/<command>" : spec.get("usage").toString())));
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugin() {
        plugin.onDisable();
        tasks.clear();
    }

    /**
     * No BukkitTask or id is returned, so a task here can be stopped only by disablePlugin
     * clearing them all; Bukkit's timer methods return a cancellable task.
     */
    public void schedule(Runnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, period, new long[]{currentTick + delay}));
    }

    /** One tick of the main thread: runs the tasks that are due, each in its own try. */
    public void tick() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.next()[0] > currentTick) {
                continue;
            }
            task.next()[0] += task.period();
            try {
                task.runnable().run();
            } catch (RuntimeException e) {
                System.err.println("Task " + task.runnable().getClass().getName() + " generated an exception");
                e.printStackTrace();
            }
        }
    }

    /** Runs a command line (without the slash) as the sender. */
    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, new Location(getWorld("world"), 0, 64, 0));
        players.put(name, player);
        print("* " + name + " joined at " + player.getLocation());
        return player;
    }

    /**
     * Every player and the console get the message and nothing is returned; Bukkit's
     * broadcastMessage sends only to holders of the bukkit.broadcast.user permission and returns
     * the number of recipients.
     */
    public void broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
    }

    public File getFolder() {
        return folder;
    }

    public int getPort() {
        return 25565;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Iterable<World> getWorlds() {
        return worlds.values();
    }
}
