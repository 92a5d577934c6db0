/*
 * Plugin entry point that keeps per-world spawn settings in memory, loads and saves them under
 * worlds.<name> in config.yml, and supplies prefixed, colour-translated messages from
 * language.yml. onEnable loads config and language before registering the listeners and the GUI
 * handler, which read both. A repeating task then removes existing entities that the merged
 * settings of each world and the "all" entry forbid, alongside the spawn listener, which only
 * blocks new spawns.
 */
package com.telberia.notentity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class NotEntity extends JavaPlugin {

    private Map<String, WorldSettings> worldSettingsMap = new HashMap<>();
    private FileConfiguration langConfig;
    private GuiHandler guiHandler;

    @Override
    public void onEnable() {
        // Copies the bundled config.yml only if none exists, so loadSettings has a file to read.
        // loadLanguage must also run before anything calls getMessage.
        saveDefaultConfig();
        loadSettings();
        loadLanguage();
        guiHandler = new GuiHandler(this);

        getCommand("notentity").setExecutor(new CommandHandler(this));
        getServer().getPluginManager().registerEvents(new EntityKillListener(this), this);
        getServer().getPluginManager().registerEvents(guiHandler, this);

        // Runs on the main thread every 20 ticks after a 20-tick delay, about once a second at the
        // normal tick rate.
        Bukkit.getScheduler().runTaskTimer(this, () -> {
            WorldSettings allSettings = getSettings("all");
            for (World world : Bukkit.getWorlds()) {
                WorldSettings worldSettings = getSettings(world.getName());
                boolean shouldRemoveAll = allSettings.isMobAll() || worldSettings.isMobAll();
                boolean shouldRemoveItems = allSettings.isItemDelete() || worldSettings.isItemDelete();
                // The sets are merged into a copy, so addAll never changes the stored "all" set.
                Set<EntityType> restricted = new HashSet<>(allSettings.getRestrictedEntities());
                restricted.addAll(worldSettings.getRestrictedEntities());

                // Worlds with nothing to remove are skipped without walking their entities.
                if (shouldRemoveAll || shouldRemoveItems || !restricted.isEmpty()) {
                    for (Entity entity : world.getEntities()) {
                        if (entity instanceof Player) continue;
                        EntityType type = entity.getType();
                        boolean isLiving = entity instanceof LivingEntity;
                        boolean isItem = entity instanceof Item;

                        // Players are never removed, even if their type is restricted. Items go
                        // only under item-delete or an explicit restriction, since they are not
                        // living entities.
                        if ((shouldRemoveAll && isLiving) || (shouldRemoveItems && isItem) || restricted.contains(type)) {
                            entity.remove();
                        }
                    }
                }
            }
        }, 20L, 20L);
        getLogger().info("NotEntity has been enabled!");
    }

    public void loadSettings() {
        // Rereads config.yml from disk and clears the map first, so worlds removed from the file
        // lose their settings. Each key under worlds, including "all", becomes one entry.
        reloadConfig();
        worldSettingsMap.clear();
        ConfigurationSection section = getConfig().getConfigurationSection("worlds");
        if (section != null) {
            for (String worldName : section.getKeys(false)) {
                loadWorldSetting(worldName);
            }
        }
    }

    private void loadWorldSetting(String worldName) {
        boolean itemDelete = getConfig().getBoolean("worlds." + worldName + ".item-delete", false);
        boolean mobAll = getConfig().getBoolean("worlds." + worldName + ".mob-all", false);
        List<String> entityNames = getConfig().getStringList("worlds." + worldName + ".restricted-entities");
        Set<EntityType> restrictedEntities = new HashSet<>();
        // Names must match EntityType constants exactly. An unknown name is dropped silently
        // instead of failing the whole world.
        for (String name : entityNames) {
            try {
                restrictedEntities.add(EntityType.valueOf(name));
            } catch (IllegalArgumentException ignored) {}
        }
        worldSettingsMap.put(worldName, new WorldSettings(itemDelete, mobAll, restrictedEntities));
    }

    public void saveSettings(String worldName, WorldSettings settings) {
        getConfig().set("worlds." + worldName + ".item-delete", settings.isItemDelete());
        getConfig().set("worlds." + worldName + ".mob-all", settings.isMobAll());
        List<String> entityNames = new ArrayList<>();
        for (EntityType type : settings.getRestrictedEntities()) {
            entityNames.add(type.name());
        }
        getConfig().set("worlds." + worldName + ".restricted-entities", entityNames);
        // After this the map holds the given object itself, so later toggles in the GUI change it
        // directly.
        saveConfig();
        worldSettingsMap.put(worldName, settings);
    }

    public WorldSettings getSettings(String worldName) {
        // A missing world gets an all-off object that is kept, so toggles made on it act at once.
        return worldSettingsMap.computeIfAbsent(worldName, name -> new WorldSettings(false, false, new HashSet<>()));
    }

    private void loadLanguage() {
        File langFile = new File(getDataFolder(), "language.yml");
        if (!langFile.exists()) saveResource("language.yml", false);
        langConfig = YamlConfiguration.loadConfiguration(langFile);
    }

    public String getMessage(String key) {
        // The key itself is the fallback text, and the prefix goes in front of every message
        // before & codes become colour codes, so "&cDone" shows as red Done.
        String msg = langConfig.getString(key, key);
        String prefix = langConfig.getString("prefix", "");
        return ChatColor.translateAlternateColorCodes('&', prefix + msg);
    }

    public GuiHandler getGuiHandler() {
        return guiHandler;
    }

    /**
     * Mutable per-world flags plus the set of blocked entity types. The set is stored as passed
     * and returned as is, so the caller and this object share it.
     */
    public static class WorldSettings {
        private boolean itemDelete;
        private boolean mobAll;
        private Set<EntityType> restrictedEntities;

        public WorldSettings(boolean itemDelete, boolean mobAll, Set<EntityType> restrictedEntities) {
            this.itemDelete = itemDelete;
            this.mobAll = mobAll;
            this.restrictedEntities = restrictedEntities;
        }

        public boolean isItemDelete() { return itemDelete; }
        public boolean isMobAll() { return mobAll; }
        public Set<EntityType> getRestrictedEntities() { return restrictedEntities; }
        public void setItemDelete(boolean itemDelete) { this.itemDelete = itemDelete; }
        public void setMobAll(boolean mobAll) { this.mobAll = mobAll; }
    }
}
