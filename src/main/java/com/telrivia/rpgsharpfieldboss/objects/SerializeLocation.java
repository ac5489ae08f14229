package com.telrivia.rpgsharpfieldboss.objects;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A Location kept as plain fields, so it can be stored with its boss as JSON.
 */
public class SerializeLocation {

    private final String world;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public SerializeLocation(Location location) {
        this.world = location.getWorld().getName();
        this.x = location.getX();
        this.y = location.getY();
        this.z = location.getZ();
        this.yaw = location.getYaw();
        this.pitch = location.getPitch();
    }

    public Location toBukkitLocation() {
        return new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
    }
}
