// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title).append('\n');
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) text.append("  ").append(slot).append(": ").append(items[slot]).append('\n');
        }
        return text.toString();
    }
}
