// Stand-in for MythicMobs' BukkitAPIHelper: mob types come from plugins/MythicMobs/mobs.yml in the
// server's folder (each top-level key an ID with Display and Health); spawned mobs are kept active.
package io.lumine.mythic.bukkit;

import io.lumine.mythic.api.exceptions.InvalidMobTypeException;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.core.mobs.ActiveMob;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.yaml.snakeyaml.Yaml;

public class BukkitAPIHelper {

    private static final Map<Entity, ActiveMob> activeMobs = new WeakHashMap<>();

    public MythicMob getMythicMob(String id) {
        // This stub reads mobs.yml again on every lookup, so a missing file gives null and an edit
        // counts at once; MythicMobs itself loads its mob files when it starts or reloads.
        File file = new File(Bukkit.getServer().getFolder(), "plugins/MythicMobs/mobs.yml");
        if (!file.exists()) {
            return null;
        }
        Map<String, Map<String, Object>> mobs;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            mobs = new Yaml().load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, Object> mob = mobs == null ? null : mobs.get(id);
        if (mob == null) {
            return null;
        }
        Number health = (Number) mob.getOrDefault("Health", 20);
        return new MythicMob(id, String.valueOf(mob.getOrDefault("Display", id)), health.doubleValue());
    }

    public Entity spawnMythicMob(String id, Location location) throws InvalidMobTypeException {
        MythicMob type = getMythicMob(id);
        if (type == null) {
            throw new InvalidMobTypeException(id);
        }
        LivingEntity entity = new LivingEntity(type.getDisplayName().get(), location);
        activeMobs.put(entity, new ActiveMob(type));
        Bukkit.getServer().print("* " + id + " spawned at " + location);
        return entity;
    }

    public ActiveMob getMythicMobInstance(Entity entity) {
        return activeMobs.get(entity);
    }
}
