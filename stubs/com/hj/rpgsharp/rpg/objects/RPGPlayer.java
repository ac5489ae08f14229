// Stand-in for RPGSharp's RPGPlayer: an online player with a mailbox; the nickname is the name.
package com.hj.rpgsharp.rpg.objects;

import com.hj.rpgsharp.rpg.plugins.mailbox.objects.RPGMail;

import org.bukkit.entity.Player;

public class RPGPlayer {

    private final Player player;
    private final RPGMail rpgMail;

    public RPGPlayer(Player player) {
        this.player = player;
        this.rpgMail = new RPGMail(player.getName());
    }

    public String getNickname() {
        return player.getName();
    }

    public String getDefaultName() {
        return player.getName();
    }

    public Player toPlayer() {
        return player;
    }

    public void sendMessage(String message) {
        player.sendMessage(message);
    }

    public RPGMail getRPGMail() {
        return rpgMail;
    }
}
