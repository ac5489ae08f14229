// Stand-in for org.bukkit.command.CommandSender (Bukkit server API).
package org.bukkit.command;

public interface CommandSender {

    boolean isOp();

    void sendMessage(String message);

    String getName();
}
