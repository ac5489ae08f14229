// Stand-in for RPGSharp's MetadataUtil: metadata on an entity.
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

import org.bukkit.entity.Entity;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * Bukkit rejects a null owning plugin, yet this stub passes null.
 */
public class MetadataUtil {

    public static void setMetadata(Entity entity, String key, Object value) {
        entity.setMetadata(key, new FixedMetadataValue(null, value));
    }

    public static void removeMetadata(Entity entity, String key) {
        entity.removeMetadata(key, null);
    }
}
