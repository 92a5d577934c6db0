// Stand-in for Bukkit's EntityType.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, DROPPED_ITEM, ARROW, MINECART, ARMOR_STAND, ZOMBIE, SKELETON, CREEPER, PIG;

    public boolean isAlive() { return this != DROPPED_ITEM && this != ARROW && this != MINECART; }
}
