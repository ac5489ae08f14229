/*
 * Message texts for field boss rewards and spawn announcements, stored as an entry in the
 * FieldBossConfig store, whose first entry Boss reads on each use.
 */
package com.telrivia.rpgsharpfieldboss.objects;

import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;

public class BossConfig {

    private final String basicRewardMessage;
    private final String killerRewardMessage;
    private final String broadcastMessage;

    public BossConfig() {
        basicRewardMessage = "처치 기여 보상을 획득했습니다.";
        killerRewardMessage = "마지막 타격자 보상을 획득했습니다.";
        // Boss.broadcast replaces the <boss> token with the display name.
        broadcastMessage = "<boss> 월드보스가 등장했습니다.";
    }

    /**
     * Each getter turns & into §, so stored text can use ampersand color codes.
     */
    public String getBasicRewardMessage() {
        return basicRewardMessage.replace("&", "§");
    }

    public String getKillerRewardMessage() {
        return killerRewardMessage.replace("&", "§");
    }

    public String getBroadcastMessage() {
        return broadcastMessage.replace("&", "§");
    }

    public void write() {
        FileUtil.write(this, "FieldBossConfig", "", "");
    }
}
