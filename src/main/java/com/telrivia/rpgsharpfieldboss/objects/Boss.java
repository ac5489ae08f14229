/*
 * Holds field boss definitions and their live state, and runs the spawn-to-reward cycle. A static
 * name-keyed registry is filled by readAll or register. BossSpawner polls it to call spawn, which
 * tags the entity with FieldBoss metadata. The listener adds damage and calls death or forceDeath,
 * and updateLastClearTime persists the time that getSpawnerCooldown counts from. Registry changes
 * are also sent as JSON through the RPGSharp socket client.
 */
package com.telrivia.rpgsharpfieldboss.objects;

import com.telrivia.rpgsharpfieldboss.events.FieldBossDeathEvent;
import com.hj.rpgsharp.rpg.apis.database.RPGSharpDB;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGPlayerAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.objects.RPGPlayer;
import com.hj.rpgsharp.rpg.plugins.mailbox.objects.Mail;

import io.lumine.mythic.api.exceptions.InvalidMobTypeException;
import io.lumine.mythic.api.mobs.MythicMob;
import io.lumine.mythic.api.skills.placeholders.PlaceholderString;
import io.lumine.mythic.bukkit.BukkitAPIHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;

public class Boss {

    private final static BukkitAPIHelper mythicMobAPI = new BukkitAPIHelper();
    /**
     * Keyed by getName, while getObject searches the values by display name instead.
     */
    private final static Map<String, Boss> bosses = new HashMap<>();

    public static Map<String, Boss> getBosses() {
        return bosses;
    }

    /**
     * Linear scan that resolves each boss's MythicMob and compares the display-name strings. It
     * returns null for a null argument or no match, and any one of them if two bosses share a
     * display name.
     */
    public static Boss getObject(PlaceholderString mythicMobDisplayName) {
        if (mythicMobDisplayName == null) {
            return null;
        }
        return bosses.values().stream()
                .filter(object -> object.getMythicMob().getDisplayName().get().equals(mythicMobDisplayName.get()))
                .findAny()
                .orElse(null);
    }

    public static BukkitAPIHelper getMythicMobAPI() {
        return mythicMobAPI;
    }

    /**
     * Runtime-only state, marked transient so it stays out of the persisted form. spawned is
     * non-null only between spawn and death or forceDeath.
     */
    private transient Map<String, BossAttacker> bossAttackers;
    private transient Integer spawnerCooldown;
    private transient LivingEntity spawned;

    private final String name;
    private final String mythicMobID;
    private Integer cooldown;
    private SerializeLocation location;

    private final BossReward reward;
    private Long lastClearTime;

    public Boss(String name, String mythicMobID) {
        this.name = name;
        this.mythicMobID = mythicMobID;
        this.reward = new BossReward();
    }

    public Long getLastClearTime() {
        return lastClearTime;
    }

    public Integer getCooldown() {
        return cooldown;
    }

    public void setCooldown(Integer cooldown) {
        this.cooldown = cooldown;
    }

    private void refreshServers() {
        RPGSharpAPI.getSocketClient().send(getClass().getName() + ";register;" + FileUtil.toJson(this));
    }

    private void deleteFromServers() {
        RPGSharpAPI.getSocketClient().send(getClass().getName() + ";delete;" + FileUtil.toJson(this));
    }

    public BossReward getReward() {
        return reward;
    }

    public long getNextSpawnTime() {
        return TimeUnit.SECONDS.toMillis(cooldown) + lastClearTime;
    }

    /**
     * Seconds left until respawn, truncated and floored at 0, and 0 when the boss was never
     * cleared. Example: cooldown 600 s, cleared at T and queried at T plus 420000 ms leaves 180000
     * ms, returned as 180.
     */
    public int getSpawnerCooldown() {
        if (lastClearTime == null) {
            return 0;
        }
        long cooldown = getNextSpawnTime() - System.currentTimeMillis();
        if (cooldown <= 0) {
            return 0;
        }
        return (int) TimeUnit.MILLISECONDS.toSeconds(cooldown);
    }

    /**
     * Created lazily because the constructor leaves this transient field null.
     */
    public Map<String, BossAttacker> getBossAttackers() {
        if (bossAttackers == null) {
            bossAttackers = new HashMap<>();
        }
        return bossAttackers;
    }

    public String getMythicMobID() {
        return mythicMobID;
    }

    public MythicMob getMythicMob() {
        return mythicMobAPI.getMythicMob(mythicMobID);
    }

    public String getMythicMobDisplayName() {
        return getMythicMob().getDisplayName().get();
    }

    public String getName() {
        return name;
    }

    public SerializeLocation getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = new SerializeLocation(location);
        refreshServers();
    }

    public boolean isSpawned() {
        return spawned != null;
    }

    public void forceDeath() {
        spawned = null;
        getBossAttackers().clear();
    }

    /**
     * Rewards and announces a kill, then resets for the next spawn. Each tracked attacker that
     * still resolves to an RPGPlayer is told their share of the boss's health. Those at 5 percent
     * or more get the basic reward mail, and the killer gets the killer reward mail whatever their
     * share.
     */
    public void death(RPGPlayer killer) {
        if (spawned == null) {
            //보스가 스폰 되어 있지 않는 상태에서 접근 되서는 안됌.
            return;
        }

        double bossHealth = getMythicMob().getAttrHealth().get();
        Mail basicRewardMail = new Mail("필드보스 처치 보상", "", 0.0);
        basicRewardMail.setItems(reward.getBasicReward());

        RPGPlayerAPI rpgPlayerAPI = RPGSharpAPI.getRPGPlayerAPI();
        BossConfig bossConfig = getConfig();
        String basicRewardMessage = bossConfig.getBasicRewardMessage();
        String killerRewardMessage = bossConfig.getKillerRewardMessage();

        String PREFIX = "§6§o[FIELD BOSS]";
        String DEATH_MESSAGE = String.format("%s %s§f이 §c처치 되었습니다!", PREFIX, getMythicMobDisplayName());
        String AMOUNT_OF_ATTACKER_MESSAGE = String.format("%s §7§o처치 시도자 수 : §f§7§o%s명", PREFIX, getBossAttackers().size());
        int percentRewardSize = 0;

        for (Map.Entry<String, BossAttacker> entry : getBossAttackers().entrySet()) {
            RPGPlayer rpgPlayer = rpgPlayerAPI.getRPGPlayer(entry.getKey());
            if (rpgPlayer == null) {
                continue;
            }

            BossAttacker bossAttacker = entry.getValue();
            double damage = bossAttacker.getDamage();
            // Share of the MythicMob health attribute: 60 damage on a 1000-health boss is 6.0
            // percent and qualifies, while 40 gives 4.0 and only the percentage message.
            double percentage = (damage / bossHealth) * 100d;

            if (percentage >= 5.0d) {
                rpgPlayer.getRPGMail().addMail(basicRewardMail);
                rpgPlayer.toPlayer().sendMessage(basicRewardMessage);
                percentRewardSize++;
            }
            rpgPlayer.sendMessage(String.format("&7&o내가 넣은 데미지 비율: &a%.1f", percentage).replace('&', '§'));
        }
        String PERCENT_REWARD_MESSAGE = String.format("%s §7§o데미지 비율 보상 획득자 수 : §f§7§o%s명", PREFIX, percentRewardSize);
        String KILLER_REWARD_MESSAGE = String.format("%s §a§o마지막 타격자 : §f%s", PREFIX, killer.getNickname());
        Mail killerRewardMail = new Mail("필드보스 막타 보상", " 0");
        killerRewardMail.setItems(reward.getKillerReward());

        killer.getRPGMail().addMail(killerRewardMail);
        killer.toPlayer().sendMessage(killerRewardMessage);

        broadcastKill(DEATH_MESSAGE);
        broadcastKill(AMOUNT_OF_ATTACKER_MESSAGE);
        broadcastKill(PERCENT_REWARD_MESSAGE);
        broadcastKill(KILLER_REWARD_MESSAGE);

        // The event gets a copy because the original map is cleared just below, so listeners keep
        // the damage data.
        Bukkit.getServer().getPluginManager().callEvent(
                new FieldBossDeathEvent(name, killer.getDefaultName(), new HashMap<>(bossAttackers))
        );

        spawned = null;
        getBossAttackers().clear();
    }

    /**
     * Announces on this server and also sends the text with a broadcast- prefix through the socket
     * client.
     */
    private void broadcastKill(String message) {
        Bukkit.broadcastMessage(message);
        RPGSharpAPI.getSocketClient().send("broadcast-;" + message);
    }

    /**
     * Does nothing without a location. Otherwise it tags the entity with FieldBoss metadata, which
     * the listener's death and despawn handlers require. An unknown mythicMobID is rethrown
     * unchecked.
     */
    public void spawn() {
        if (location == null) {
            return;
        }
        try {
            spawned = (LivingEntity) mythicMobAPI.spawnMythicMob(mythicMobID, location.toBukkitLocation());
            MetadataUtil.setMetadata(spawned, "FieldBoss", true);
        } catch (InvalidMobTypeException e) {
            throw new RuntimeException(e);
        }
    }

    public String broadcast() {
        return getConfig().getBroadcastMessage().replace("<boss>", getMythicMobDisplayName());
    }

    /**
     * Reads the FieldBossConfig store on every call and uses its first entry.
     */
    private BossConfig getConfig() {
        return FileUtil.read(BossConfig.class, "FieldBossConfig", false).get(0);
    }

    public void forceSpawn() {
        spawn();
    }

    /**
     * Removes the boss from the database asynchronously, from the registry and from the world,
     * stripping its metadata first, then sends a delete to other servers.
     */
    public void delete() {
        RPGSharpDB fieldBoss = RPGSharpDB.getRPGSharpDB("FieldBoss");
        fieldBoss.deleteManyAsync("name", name);
        bosses.remove(name);

        if (spawned != null) {
            MetadataUtil.removeMetadata(spawned, "FieldBoss");
            spawned.remove();
        }
        deleteFromServers();
    }

    public void register() {
        bosses.put(name, this);
        refreshServers();
    }

    public void write() {
        FileUtil.write(this, "FieldBoss", "name", name);
    }

    /**
     * Persists the whole boss, not just the timestamp, under its name.
     */
    public void updateLastClearTime(Long clearTime) {
        lastClearTime = clearTime;
        FileUtil.write(this, "FieldBoss", "name", name);
    }

    /**
     * Loads each stored boss into the registry. Rewards are rebuilt from their strings because the
     * Inventory fields are transient. Unlike register, nothing is sent over the socket.
     */
    public static void readAll() {
        List<Boss> bosses = FileUtil.read(Boss.class, "FieldBoss", true);
        for (Boss boss : bosses) {
            boss.getReward().deserialize();
            Boss.bosses.put(boss.getName(), boss);
        }
    }
}
