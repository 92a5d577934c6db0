// Stand-in for Bukkit's ItemSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;

public class ItemSpawnEvent extends EntitySpawnEvent {
    public ItemSpawnEvent(Item item) { super(item); }
}
