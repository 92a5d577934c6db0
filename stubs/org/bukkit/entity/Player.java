// Stand-in for Bukkit's Player; the host clicks and closes his open inventory through it.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends LivingEntity implements CommandSender {
    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private Inventory openInventory;
    public final List<String> messages = new ArrayList<>();

    public Player(String name, World world) {
        super(EntityType.PLAYER, world);
        this.name = name;
    }

    public UUID getUniqueId() { return uniqueId; }
    /**
     * Returns the inventory itself or null; Bukkit returns an InventoryView, which shows the
     * player's own inventory when nothing else is open.
     */
    public Inventory getOpenInventory() { return openInventory; }
    public void openInventory(Inventory inventory) { openInventory = inventory; }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public void click(int rawSlot, Material held) {
        InventoryClickEvent event = new InventoryClickEvent(this, rawSlot);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled() && held != null) openInventory.setItem(rawSlot, held == Material.AIR ? null : new ItemStack(held));
    }

    public void closeInventory() {
        Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
        openInventory = null;
    }
}
