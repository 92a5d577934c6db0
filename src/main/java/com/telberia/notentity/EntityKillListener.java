/*
 * Cancels spawns according to the NotEntity settings for the spawn's world and for the shared
 * "all" entry, where either one being on is enough. Living non-player entities are blocked when
 * mob-all is on, any type in either restricted set is blocked, and dropped items are blocked when
 * item-delete is on.
 */
package com.telberia.notentity;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.entity.ItemSpawnEvent;

public class EntityKillListener implements Listener {

    private final NotEntity plugin;

    public EntityKillListener(NotEntity plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEntitySpawn(EntitySpawnEvent event) {
        String worldName = event.getLocation().getWorld().getName();
        NotEntity.WorldSettings settings = plugin.getSettings(worldName);
        // "all" is looked up like any world name, and getSettings creates an all-off entry when
        // none exists, so both lookups always return an object.
        NotEntity.WorldSettings allSettings = plugin.getSettings("all");

        // 检查是否禁止生物生成 (不影响玩家)
        if ((settings.isMobAll() || allSettings.isMobAll()) && event.getEntity() instanceof LivingEntity && !(event.getEntity() instanceof Player)) {
            event.setCancelled(true);
            return;
        }

        // 检查是否禁止特定类型生物生成
        EntityType type = event.getEntityType();
        if (settings.getRestrictedEntities().contains(type) || allSettings.getRestrictedEntities().contains(type)) {
            event.setCancelled(true);
            return;
        }
    }

    @EventHandler
    public void onItemSpawn(ItemSpawnEvent event) {
        String worldName = event.getLocation().getWorld().getName();
        NotEntity.WorldSettings settings = plugin.getSettings(worldName);
        NotEntity.WorldSettings allSettings = plugin.getSettings("all");

        // 检查是否禁止掉落物生成
        if (settings.isItemDelete() || allSettings.isItemDelete()) {
            event.setCancelled(true);
        }
    }
}
