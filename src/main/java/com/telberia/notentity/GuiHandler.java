/*
 * Builds a 54-slot chest menu for editing one world's settings, then writes the edited state back
 * when the menu closes. openGui puts the item-delete toggle in slot 0, the mob-all toggle in slot
 * 1 and spawn eggs for restricted types in slots 2 onward, then records which world the player is
 * editing. Clicks on the two toggles flip the live settings at once, while other slots stay free
 * so eggs can be added or taken out. On close, the toggles are read back from their hidden
 * enchantment and the restricted set is rebuilt from the eggs present.
 */
package com.telberia.notentity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GuiHandler implements Listener {

    private final NotEntity plugin;
    private final Map<UUID, String> openGuis = new HashMap<>(); // Stores player UUID and the world name they are editing

    public GuiHandler(NotEntity plugin) {
        this.plugin = plugin;
    }

    public void openGui(Player player, String worldName) {
        NotEntity.WorldSettings settings = plugin.getSettings(worldName);
        String title = plugin.getMessage("gui-title").replace("%world%", worldName);
        Inventory gui = Bukkit.createInventory(null, 54, title);

        // Setup Toggles
        gui.setItem(0, createToggleButton(Material.PAPER, plugin.getMessage(settings.isItemDelete() ? "toggle-item-on" : "toggle-item-off"), settings.isItemDelete()));
        gui.setItem(1, createToggleButton(Material.GRASS_BLOCK, plugin.getMessage(settings.isMobAll() ? "toggle-moball-on" : "toggle-moball-off"), settings.isMobAll()));

        // Setup Mob Eggs
        int slot = 2;
        // Types with no egg or fallback item are skipped without using a slot, so slots 2 to 53
        // hold at most 52 eggs. The break stops filling once slot 53 is used.
        for (EntityType type : settings.getRestrictedEntities()) {
            if (slot >= 54) break;
            Material eggMat = getSpawnEgg(type);
            if (eggMat != null) {
                gui.setItem(slot++, new ItemStack(eggMat));
            }
        }

        // Recorded before the menu opens so the click and close handlers recognise this player;
        // the entry is removed on close.
        openGuis.put(player.getUniqueId(), worldName);
        player.openInventory(gui);
    }

    /**
     * An "on" button carries a DURABILITY enchantment with the enchant list hidden. That
     * enchantment is the only state isEnchanted reads back on close, so the glow and the saved
     * flag stay linked.
     */
    private ItemStack createToggleButton(Material mat, String name, boolean on) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        if (meta != null) {
            meta.setDisplayName(name);
            meta.setLore(Collections.singletonList(plugin.getMessage("toggle-description")));
            if (on) {
                meta.addEnchant(Enchantment.DURABILITY, 1, true);
                meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }
            item.setItemMeta(meta);
        }
        return item;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();
        if (!openGuis.containsKey(player.getUniqueId())) return;

        String worldName = openGuis.get(player.getUniqueId());
        NotEntity.WorldSettings settings = plugin.getSettings(worldName);

        // Raw slots 0 to 53 are the menu itself, so 0 and 1 are the toggle buttons, not the
        // player's own inventory. Only these clicks are cancelled. The setter changes the shared
        // WorldSettings object, so spawning and the sweep follow the new value before the menu
        // closes.
        if (event.getRawSlot() == 0) {
            event.setCancelled(true);
            settings.setItemDelete(!settings.isItemDelete());
            event.getInventory().setItem(0, createToggleButton(Material.PAPER, plugin.getMessage(settings.isItemDelete() ? "toggle-item-on" : "toggle-item-off"), settings.isItemDelete()));
        } else if (event.getRawSlot() == 1) {
            event.setCancelled(true);
            settings.setMobAll(!settings.isMobAll());
            event.getInventory().setItem(1, createToggleButton(Material.GRASS_BLOCK, plugin.getMessage(settings.isMobAll() ? "toggle-moball-on" : "toggle-moball-off"), settings.isMobAll()));
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!(event.getPlayer() instanceof Player)) return;
        Player player = (Player) event.getPlayer();
        if (!openGuis.containsKey(player.getUniqueId())) return;

        // Everything is rebuilt from the inventory contents, so an egg removed by the player is
        // dropped from the saved list.
        String worldName = openGuis.remove(player.getUniqueId());
        Inventory inv = event.getInventory();

        // Save ItemDelete and MobAll
        boolean itemDelete = isEnchanted(inv.getItem(0));
        boolean mobAll = isEnchanted(inv.getItem(1));

        // Save Restricted Entities
        Set<EntityType> restrictedEntities = new HashSet<>();
        for (int i = 2; i < 54; i++) {
            ItemStack item = inv.getItem(i);
            if (item != null && item.getType() != Material.AIR) {
                EntityType type = getEntityTypeFromEgg(item.getType());
                if (type != null) {
                    restrictedEntities.add(type);
                }
            }
        }
        // Types with no egg are not shown, so they are kept.
        for (EntityType type : plugin.getSettings(worldName).getRestrictedEntities()) {
            if (getSpawnEgg(type) == null) restrictedEntities.add(type);
        }

        // The new object replaces the one in the plugin's map and is written to the config file.
        NotEntity.WorldSettings newSettings = new NotEntity.WorldSettings(itemDelete, mobAll, restrictedEntities);
        plugin.saveSettings(worldName, newSettings);
        player.sendMessage(plugin.getMessage("reload-success"));
    }

    private boolean isEnchanted(ItemStack item) {
        return item != null && item.hasItemMeta() && item.getItemMeta().hasEnchant(Enchantment.DURABILITY);
    }

    /**
     * Builds the egg name from the type name, for example ZOMBIE becomes ZOMBIE_SPAWN_EGG. When no
     * such material exists, valueOf throws, and only armor stands and minecarts map to their own
     * item.
     */
    private Material getSpawnEgg(EntityType type) {
        try {
            return Material.valueOf(type.name() + "_SPAWN_EGG");
        } catch (Exception e) {
            if (type == EntityType.ARMOR_STAND) return Material.ARMOR_STAND;
            if (type == EntityType.MINECART) return Material.MINECART;
            return null;
        }
    }

    private EntityType getEntityTypeFromEgg(Material mat) {
        String name = mat.name();
        if (name.endsWith("_SPAWN_EGG")) {
            try {
                // The suffix _SPAWN_EGG is 10 characters, so ZOMBIE_SPAWN_EGG (length 16) gives
                // substring(0, 6), which is ZOMBIE. A prefix that is not an entity type yields
                // null.
                return EntityType.valueOf(name.substring(0, name.length() - 10));
            } catch (Exception e) {
                return null;
            }
        }
        if (mat == Material.ARMOR_STAND) return EntityType.ARMOR_STAND;
        if (mat == Material.MINECART) return EntityType.MINECART;
        return null;
    }
}
