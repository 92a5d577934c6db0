// Stand-in for Bukkit's Item, a dropped item.
package org.bukkit.entity;

import org.bukkit.World;

public class Item extends Entity {
    public Item(EntityType type, World world) { super(type, world); }
}
