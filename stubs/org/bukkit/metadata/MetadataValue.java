// Stand-in for org.bukkit.metadata.MetadataValue (Bukkit server API).
package org.bukkit.metadata;

public interface MetadataValue {

    Object value();
}
