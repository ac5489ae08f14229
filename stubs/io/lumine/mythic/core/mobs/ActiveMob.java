// Stand-in for MythicMobs' ActiveMob: a live mob of a MythicMob type.
package io.lumine.mythic.core.mobs;

import io.lumine.mythic.api.mobs.MythicMob;

public class ActiveMob {

    private final MythicMob type;

    public ActiveMob(MythicMob type) {
        this.type = type;
    }

    public MythicMob getType() {
        return type;
    }
}
