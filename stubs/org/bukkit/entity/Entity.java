// Stand-in for org.bukkit.entity.Entity (Bukkit server API): an entity in a world, with metadata.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Entity {

    private final String name;
    private final Map<String, MetadataValue> metadata = new HashMap<>();
    private Location location;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location;
        location.getWorld().getEntities().add(this);
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location.getWorld().getEntities().remove(this);
        this.location = location;
        location.getWorld().getEntities().add(this);
        Bukkit.getServer().print("* " + name + " is now at " + location);
        return true;
    }

    public void remove() {
        location.getWorld().getEntities().remove(this);
        Bukkit.getServer().print("* " + name + " removed at " + location);
    }

    /**
     * One value is kept per key, where Bukkit keeps one per plugin and getMetadata lists them all.
     */
    public void setMetadata(String key, MetadataValue value) {
        metadata.put(key, value);
    }

    public List<MetadataValue> getMetadata(String key) {
        return metadata.containsKey(key) ? List.of(metadata.get(key)) : new ArrayList<>();
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    /**
     * The key is dropped whichever plugin set it; Bukkit removes only the value owned by the given
     * plugin.
     */
    public void removeMetadata(String key, Plugin owningPlugin) {
        metadata.remove(key);
    }
}
