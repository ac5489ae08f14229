// Stand-in for RPGSharp's RPGPlayerAPI: the RPGPlayer of an online player, null for anyone else.
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RPGPlayerAPI {

    private final Map<Player, RPGPlayer> rpgPlayers = new WeakHashMap<>();

    public RPGPlayer getRPGPlayer(String nickname) {
        Player player = Bukkit.getPlayer(nickname);
        return player == null ? null : getRPGPlayer(player);
    }

    public RPGPlayer getRPGPlayer(Player player) {
        if (Bukkit.getPlayer(player.getName()) != player) {
            return null;
        }
        return rpgPlayers.computeIfAbsent(player, RPGPlayer::new);
    }
}
