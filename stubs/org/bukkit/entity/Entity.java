// Stand-in for Bukkit's Entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private final EntityType type;
    private final World world;

    public Entity(EntityType type, World world) {
        this.type = type;
        this.world = world;
    }

    public EntityType getType() { return type; }
    /**
     * Holds only a world; Bukkit's has coordinates.
     */
    public Location getLocation() { return new Location(world); }
    public void remove() { world.entities.remove(this); }
}
