// Stand-in for RPGSharp's socket link to the other servers of a network: a plain stand-in that
// prints each message it would send.
package com.hj.rpgsharp.rpg.apis.socket;

import org.bukkit.Bukkit;

public class SocketClient {

    public void send(String message) {
        Bukkit.getServer().print("* socket sends: " + message);
    }
}
