// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
    AIR, PAPER, GRASS_BLOCK, ARMOR_STAND, MINECART, ZOMBIE_SPAWN_EGG, SKELETON_SPAWN_EGG, CREEPER_SPAWN_EGG, PIG_SPAWN_EGG
}
