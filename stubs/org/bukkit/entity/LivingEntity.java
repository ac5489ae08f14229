// Stand-in for org.bukkit.entity.LivingEntity (Bukkit server API).
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    public LivingEntity(String name, Location location) {
        super(name, location);
    }
}
