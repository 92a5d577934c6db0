// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) { this.type = type; }

    public Material getType() { return type; }
    public boolean hasItemMeta() { return meta != null; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }

    /**
     * Hands out the stored meta itself, not a copy as Bukkit does.
     */
    public ItemMeta getItemMeta() { return meta != null ? meta : type == Material.AIR ? null : new ItemMeta(); }

    @Override
    public String toString() { return type + (meta != null ? " " + meta : ""); }
}
