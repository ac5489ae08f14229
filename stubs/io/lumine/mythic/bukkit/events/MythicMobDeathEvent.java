// Stand-in for MythicMobs' MythicMobDeathEvent.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.mobs.MythicMob;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * The MythicMobs event also carries the ActiveMob and the drops; this stub keeps neither.
 */
public class MythicMobDeathEvent extends Event {

    private final Entity entity;
    private final LivingEntity killer;
    private final MythicMob mobType;

    public MythicMobDeathEvent(Entity entity, LivingEntity killer, MythicMob mobType) {
        this.entity = entity;
        this.killer = killer;
        this.mobType = mobType;
    }

    public Entity getEntity() {
        return entity;
    }

    public LivingEntity getKiller() {
        return killer;
    }

    public MythicMob getMobType() {
        return mobType;
    }
}
