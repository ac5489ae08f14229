// Stand-in for MythicMobs' MythicMobDespawnEvent.
package io.lumine.mythic.bukkit.events;

import io.lumine.mythic.api.mobs.MythicMob;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/**
 * The MythicMobs event also carries the ActiveMob; this stub doesn't.
 */
public class MythicMobDespawnEvent extends Event {

    private final Entity entity;
    private final MythicMob mobType;

    public MythicMobDespawnEvent(Entity entity, MythicMob mobType) {
        this.entity = entity;
        this.mobType = mobType;
    }

    public Entity getEntity() {
        return entity;
    }

    public MythicMob getMobType() {
        return mobType;
    }
}
