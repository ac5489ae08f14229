/*
 * Running damage total for one boss attacker, keyed by RPG nickname. The nickname also finds the
 * matching RPGPlayer or online Bukkit Player.
 */
package com.telrivia.rpgsharpfieldboss.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class BossAttacker {

    private final String nickname;
    private double damage;

    public BossAttacker(String nickname, double damage) {
        this.nickname = nickname;
        this.damage = damage;
    }

    public RPGPlayer toRPGPlayer() {
        return RPGSharpAPI.getRPGPlayerAPI().getRPGPlayer(nickname);
    }

    public Player toPlayer() {
        return Bukkit.getPlayer(nickname);
    }

    public double getDamage() {
        return damage;
    }

    /**
     * Sums every hit. Totals are never reset here; Boss clears the whole map instead.
     */
    public void addDamage(double damage) {
        this.damage += damage;
    }

    public String getNickname() {
        return nickname;
    }
}
