/*
 * Boots the plugin on a fresh Server per test, with its data in a temporary folder, and drives it
 * through console commands, spawns, scheduler ticks, GUI clicks and the written config file. A
 * spawn returns false when the plugin cancelled it, and configure rewrites the settings before
 * each scenario.
 */
package com.telberia.notentity;

import static org.bukkit.entity.EntityType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NotEntityTest {
    /**
     * Message prefix from the default language.yml, with colour codes already translated.
     */
    static final String PREFIX = "§8[§cNotEntity§8] §r";
    static final String SAVED = PREFIX + "§aSettings saved and reloaded.";

    @TempDir File plugins;
    File config;
    Server server;
    Player steve;
    World world, nether;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
        // Matches only if plugin.yml names the plugin NotEntity, the data folder's name.
        config = new File(plugins, "NotEntity/config.yml");
        steve = server.steve;
        world = server.getWorld("world");
        nether = server.getWorld("world_nether");
    }

    /**
     * Collects replies from a sender that is not a Player, so GUI commands are refused.
     */
    List<String> console(String line) {
        List<String> messages = new ArrayList<>();
        server.dispatchCommand(messages::add, line);
        return messages;
    }

    /**
     * Replaces the whole config with a worlds section, reloads, and returns the reload's replies.
     */
    List<String> configure(String worlds) throws Exception {
        Files.writeString(config.toPath(), "worlds:\n" + worlds);
        return console("notentity reload");
    }

    /**
     * The GUI marks an enabled toggle with the DURABILITY enchantment.
     */
    boolean enchanted(int slot) {
        return steve.getOpenInventory().getItem(slot).getItemMeta().hasEnchant(Enchantment.DURABILITY);
    }

    @Test
    void enableWritesFilesAndRegistersCommand() {
        assertTrue(config.isFile());
        assertTrue(new File(config.getParent(), "language.yml").isFile());
        assertInstanceOf(CommandHandler.class, server.commands.get("notentity").getExecutor());
    }

    @Test
    void mobAllCancelsLivingSpawnsInItsWorldAndUnderAllInEvery() throws Exception {
        configure("  world:\n    mob-all: true\n");
        // ZOMBIE is living, so it is cancelled; ARROW is not, and the nether has no entry of its
        // own.
        assertFalse(world.spawn(ZOMBIE));
        assertTrue(world.spawn(ARROW));
        assertTrue(nether.spawn(ZOMBIE));
        configure("  all:\n    mob-all: true\n");
        assertFalse(nether.spawn(PIG));
    }

    @Test
    void restrictedTypesAreCancelledAndUnknownNamesSkipped() throws Exception {
        // NOPE names no entity type and is skipped; the other entries still apply.
        configure("  world:\n    restricted-entities: [NOPE, CREEPER, ARROW]\n");
        assertFalse(world.spawn(CREEPER));
        assertFalse(world.spawn(ARROW));
        assertTrue(world.spawn(ZOMBIE));
    }

    @Test
    void itemDeleteCancelsDroppedItems() throws Exception {
        configure("  all:\n    item-delete: true\n");
        assertFalse(nether.spawn(DROPPED_ITEM));
    }

    @Test
    void sweepRemovesForbiddenEntitiesEveryTwentyTicksButNotPlayers() throws Exception {
        // Spawned before any setting exists, so these pass and only the sweep can remove them.
        world.spawn(ZOMBIE);
        world.spawn(DROPPED_ITEM);
        nether.spawn(ARROW);
        configure("  world:\n    mob-all: true\n    item-delete: true\n  world_nether:\n    restricted-entities: [ARROW]\n");
        server.scheduler.tick(19);
        // No sweep yet: Steve, the zombie and the item remain.
        assertEquals(3, world.getEntities().size());
        server.scheduler.tick(1);
        assertEquals(List.of(steve), world.getEntities());
        assertEquals(List.of(), nether.getEntities());
    }

    @Test
    void reloadReadsEditsAndDropsRemovedWorlds() throws Exception {
        configure("  world:\n    mob-all: true\n");
        // The empty worlds value drops the earlier entry, and the only reply is the saved message.
        assertEquals(List.of(SAVED), configure(""));
        assertTrue(world.spawn(ZOMBIE));
    }

    @Test
    void guiShowsTheWorldsSettings() throws Exception {
        configure("  world:\n    mob-all: true\n    restricted-entities: [ZOMBIE, MINECART]\n");
        server.dispatchCommand(steve, "notentity gui world");
        Inventory gui = steve.getOpenInventory();
        assertTrue(gui.toString().startsWith(PREFIX + "§0Settings: world\n"));
        assertFalse(enchanted(0));
        assertTrue(enchanted(1));
        // Restricted types fill slots from 2 in either order; living ones show as spawn eggs.
        assertEquals(Set.of(Material.ZOMBIE_SPAWN_EGG, Material.MINECART), Set.of(gui.getItem(2).getType(), gui.getItem(3).getType()));
    }

    @Test
    void toggleClickFlipsTheSettingAtOnce() {
        server.dispatchCommand(steve, "notentity gui all");
        // Slot 0 ends as paper, not the held egg, so the click was cancelled; it turns item-delete
        // on everywhere.
        steve.click(0, Material.PIG_SPAWN_EGG);
        assertEquals(Material.PAPER, steve.getOpenInventory().getItem(0).getType());
        assertTrue(enchanted(0));
        assertFalse(world.spawn(DROPPED_ITEM));
    }

    @Test
    void toggleOnAWorldWithNoEntryActsAndSwitchesBack() {
        server.dispatchCommand(steve, "notentity gui world_nether");
        // The first click creates the missing entry with mob-all on; the second turns it off.
        steve.click(1, null);
        assertFalse(nether.spawn(PIG));
        steve.click(1, null);
        assertTrue(nether.spawn(PIG));
    }

    @Test
    void closingSavesTogglesAndEggs() throws Exception {
        configure("  world:\n    restricted-entities: [ZOMBIE, ARROW]\n");
        server.dispatchCommand(steve, "notentity gui world");
        // Turns mob-all on, clears ZOMBIE from slot 2 with an empty hand and puts a creeper egg
        // into slot 7.
        steve.click(1, null);
        steve.click(2, Material.AIR);
        steve.click(7, Material.CREEPER_SPAWN_EGG);
        steve.closeInventory();
        String saved = Files.readString(config.toPath());
        // Eggs are saved as their entity types; item-delete is written though never clicked.
        assertTrue(saved.matches("(?s).*entities: \\[(CREEPER, ARROW|ARROW, CREEPER)]\n    item-delete: false\n    mob-all: true.*"), saved);
        assertEquals(List.of(SAVED), steve.messages);
    }

    @Test
    void messagesGetPrefixAndColoursAndMissingKeysShowTheirName() throws Exception {
        Files.writeString(new File(config.getParent(), "language.yml").toPath(), "prefix: '&AP '\n");
        server = new Server(plugins);
        // The new Server reads this language.yml: &A becomes §a, and the absent reload-success
        // shows as its key.
        assertEquals(List.of("§aP reload-success"), console("notentity reload"));
    }

    @Test
    void commandErrors() {
        assertEquals(List.of(PREFIX + "§cOnly a player can open the GUI."), console("notentity gui world"));
        // An unknown subcommand returns false, so the usage from plugin.yml is shown.
        assertEquals(List.of("/notentity <gui <world>|reload>"), console("notentity foo"));
    }
}
