// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        reloadConfig();
    }

    public abstract void onEnable();

    public Server getServer() { return server; }
    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
    public Command getCommand(String name) { return server.commands.get(name); }

    public FileConfiguration getConfig() { return config; }
    /**
     * No defaults from the bundled config.yml are applied here, unlike Bukkit.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

    public void saveConfig() {
        // Bukkit logs a failed save; here it throws.
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() { saveResource("config.yml", false); }

    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        // An existing file is kept silently; Bukkit logs a warning.
        if (file.exists() && !replace) return;
        dataFolder.mkdirs();
        try {
            Files.copy(getClass().getClassLoader().getResourceAsStream(name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
