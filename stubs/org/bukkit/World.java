// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.ItemSpawnEvent;

public class World {
    private final String name;
    public final List<Entity> entities = new ArrayList<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public List<Entity> getEntities() { return new ArrayList<>(entities); }

    /**
     * Takes no location and returns a boolean; Bukkit's spawn takes a location and returns the
     * entity.
     */
    public boolean spawn(EntityType type) {
        Entity entity = type == EntityType.DROPPED_ITEM ? new Item(type, this)
                : type.isAlive() ? new LivingEntity(type, this) : new Entity(type, this);
        EntitySpawnEvent event = entity instanceof Item ? new ItemSpawnEvent((Item) entity) : new EntitySpawnEvent(entity);
        Bukkit.getServer().getPluginManager().callEvent(event);
        return !event.isCancelled() && entities.add(entity);
    }
}
