// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private final Set<Enchantment> enchants = EnumSet.noneOf(Enchantment.class);

    public void setDisplayName(String name) { displayName = name; }
    /**
     * Lore and item flags are dropped here; Bukkit stores both.
     */
    public void setLore(List<String> lore) {}
    public void addItemFlags(ItemFlag... flags) {}
    public void addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) { enchants.add(enchantment); }
    public boolean hasEnchant(Enchantment enchantment) { return enchants.contains(enchantment); }

    @Override
    public String toString() { return displayName + (enchants.isEmpty() ? "" : " (enchanted)"); }
}
