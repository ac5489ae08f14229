// Stand-in for MythicMobs' MythicMob: a mob type read from plugins/MythicMobs/mobs.yml.
package io.lumine.mythic.api.mobs;

import io.lumine.mythic.api.skills.placeholders.PlaceholderString;

import java.util.function.Supplier;

public class MythicMob {

    private final String internalName;
    private final PlaceholderString displayName;
    private final double health;

    public MythicMob(String internalName, String displayName, double health) {
        this.internalName = internalName;
        this.displayName = new PlaceholderString(displayName);
        this.health = health;
    }

    public String getInternalName() {
        return internalName;
    }

    public PlaceholderString getDisplayName() {
        return displayName;
    }

    public Supplier<Double> getAttrHealth() {
        return () -> health;
    }
}
