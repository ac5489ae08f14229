// Stand-in for org.bukkit.entity.Player (Bukkit server API): what it is sent is printed under its
// name.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {

    private final boolean op;

    public Player(String name, boolean op, Location location) {
        super(name, location);
        this.op = op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().print(getName() + ": " + message);
    }
}
