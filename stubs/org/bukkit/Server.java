// Stand-in for a Bukkit server and its console: loads the plugin that plugin.yml names and hosts it.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    public final BukkitScheduler scheduler = new BukkitScheduler();
    public final List<World> worlds = List.of(new World("world"), new World("world_nether"));
    public final Player steve = new Player("Steve", worlds.get(0));
    public final Map<String, Command> commands = new HashMap<>();

    @SuppressWarnings("unchecked")
    public Server(File pluginsFolder) throws ReflectiveOperationException {
        // Each new Server replaces the static one; Bukkit allows setting it only once.
        Bukkit.server = this;
        worlds.get(0).entities.add(steve);
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() { return pluginManager; }

    /**
     * An unknown name throws here; Bukkit returns null.
     */
    public World getWorld(String name) { return worlds.stream().filter(world -> world.getName().equals(name)).findFirst().orElseThrow(); }

    /**
     * Returns nothing here; Bukkit returns whether a command was found.
     */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Command command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // Usage is sent as written; Bukkit replaces <command> with the label and splits it
            // into lines.
            sender.sendMessage(command.getUsage());
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Player steve = server.steve;
        CommandSender console = System.out::println;
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            System.out.println("> " + line);
            String[] words = line.split(" ");
            switch (words[0]) {
                case "spawn" -> System.out.println(server.getWorld(words[1]).spawn(EntityType.valueOf(words[2])) ? "spawned" : "cancelled");
                case "tick" -> server.scheduler.tick(Integer.parseInt(words[1]));
                case "entities" -> System.out.println(server.getWorld(words[1]).getEntities().stream().map(Entity::getType).toList());
                case "click" -> steve.click(Integer.parseInt(words[1]), words.length > 2 ? Material.valueOf(words[2]) : null);
                case "close" -> steve.closeInventory();
                default -> server.dispatchCommand(line.startsWith("/") ? steve : console, line.replaceFirst("^/", ""));
            }
            if (steve.getOpenInventory() != null) System.out.print(steve.getOpenInventory());
        }
    }
}
