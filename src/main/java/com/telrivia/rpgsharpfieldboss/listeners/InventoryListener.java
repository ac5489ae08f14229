package com.telrivia.rpgsharpfieldboss.listeners;

import com.telrivia.rpgsharpfieldboss.objects.Boss;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class InventoryListener implements Listener {

    /**
     * A player who opened a reward inventory with /보스 보상 carries the Boss under "SettingReward";
     * closing the inventory stores what they put in.
     */
    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        HumanEntity player = event.getPlayer();
        if (!player.hasMetadata("SettingReward")) {
            return;
        }
        Boss boss = (Boss) player.getMetadata("SettingReward").get(0).value();
        boss.getReward().serializeRewards();
        boss.write();
        MetadataUtil.removeMetadata(player, "SettingReward");
    }
}
