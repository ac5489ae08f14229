/*
 * Handles the operator-only 보스 command, where args[0] selects a subcommand that creates,
 * positions, times, rewards, force-spawns, deletes, warps to or lists bosses. Most subcommands
 * look a boss up by name in the map from Boss.getBosses() and persist changes through write(). The
 * remaining-cooldown listing instead reads bosses back from the FieldBoss file store.
 * Non-operators and unknown subcommands get false, and short argument lists get a usage line.
 */
package com.telrivia.rpgsharpfieldboss.commands;

import com.telrivia.rpgsharpfieldboss.objects.Boss;
import com.hj.rpgsharp.rpg.apis.rpgsharp.RPGSharpAPI;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.FileUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.MetadataUtil;
import com.hj.rpgsharp.rpg.apis.rpgsharp.utils.NumberUtil;

import io.lumine.mythic.api.mobs.MythicMob;

import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class MainCommand implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        // Non-operators receive no text of their own; returning false lets Bukkit show the
        // command's registered usage message.
        if (sender.isOp()) {
            if (args.length == 0) {
                sender.sendMessage("/보스 설정 <보스이름> <미씩몹 ID> - 해당 보스를 보스로 설정합니다.");
                sender.sendMessage("/보스 스포너 <보스이름> - 서 있는 곳을 해당 보스 스포너로 설정합니다.");
                sender.sendMessage("/보스 쿨타임 <보스이름>");
                sender.sendMessage("/보스 보상 <보스이름> <퍼센트/막타> - 해당 보스의 각 유형별 보상을 설정합니다.");
                sender.sendMessage("/보스 강제스폰 <보스이름> - 해당 보스를 강제 스폰시키고 쿨타임을 초기화합니다.");
                sender.sendMessage("/보스 삭제 <보스이름> - 설정값에서 제외됩니다.");
                sender.sendMessage("/보스 워프 <보스이름>");
                sender.sendMessage("/보스 목록");
                sender.sendMessage("/보스 남은쿨타임");
                // Returning false here also makes Bukkit print the registered usage after this
                // help list.
                return false;
            }

            // Map keyed by boss name, used for every subcommand except 남은쿨타임, which reads from
            // file.
            Map<String, Boss> bosses = Boss.getBosses();

            switch (args[0]) {
                case "설정" -> {
                    if (args.length < 3) {
                        sender.sendMessage("/보스 설정 <보스이름> <미씩몹 ID> - 해당 보스를 보스로 설정합니다.");
                        return false;
                    }

                    String name = args[1];
                    String id = args[2];

                    // The MythicMob id is checked before anything is stored, so a boss created
                    // here always refers to a mob that existed at creation.
                    MythicMob mythicMob = Boss.getMythicMobAPI().getMythicMob(id);
                    if (mythicMob == null) {
                        sender.sendMessage("§c존재하지 않는 미씩몹 입니다.");
                        return false;
                    }
                    // Names must be unique; an existing name is rejected rather than replaced.
                    if (bosses.containsKey(name)) {
                        sender.sendMessage("§c이미 존재하는 보스입니다.");
                        return false;
                    }

                    // register() adds the boss to the registry that the other subcommands look up,
                    // and write() persists it.
                    Boss boss = new Boss(name, id);
                    boss.register();
                    boss.write();
                    sender.sendMessage(name + " 보스를 생성했습니다.");
                    return true;
                }
                case "스포너" -> {
                    // Console senders break out of the switch and get false, because this
                    // subcommand needs the player's position.
                    if (!(sender instanceof Player player)) {
                        break;
                    }

                    if (args.length < 2) {
                        sender.sendMessage("/보스 스포너 <보스이름> - 서 있는 곳을 해당 보스 스포너로 설정합니다.");
                        return false;
                    }

                    Boss boss = bosses.get(args[1]);
                    if (boss == null) {
                        sender.sendMessage("§c존재하지 않는 보스입니다.");
                        return false;
                    }

                    // Stores where the player stands; the stored location is later turned back
                    // into a Bukkit location by toBukkitLocation for 워프.
                    boss.setLocation(player.getLocation());
                    boss.write();
                    sender.sendMessage("스포너 위치를 설정했습니다.");
                    return true;
                }
                case "쿨타임" -> {
                    if (args.length < 3) {
                        sender.sendMessage("/보스 쿨타임 <보스이름> <쿨타임> - 해당 보스의 스폰 쿨타임을 설정합니다.");
                        return false;
                    }

                    Boss boss = bosses.get(args[1]);
                    if (boss == null) {
                        sender.sendMessage("§c존재하지 않는 보스입니다.");
                        return false;
                    }

                    // toInt turns any parse failure into -1, so -1 doubles as the error marker.
                    // "abc" gives -1 and is rejected, and a typed "-1" is rejected too, while "0"
                    // or "-5" reach setCooldown.
                    int cooldown = toInt(args[2]);
                    if (cooldown == -1) {
                        sender.sendMessage("숫자를 입력해 주세요.");
                        return false;
                    }
                    boss.setCooldown(cooldown);
                    boss.write();
                    sender.sendMessage(boss.getName() + "쿨타임이 " + cooldown + "초로 설정되었습니다.");
                    return true;
                }
                case "보상" -> {
                    // Opening a reward inventory needs a player, so console senders break out and
                    // get false.
                    if (!(sender instanceof Player player)) {
                        break;
                    }

                    if (args.length < 3) {
                        sender.sendMessage("/보스 보상 <보스이름> <퍼센트/막타> - 해당 보스의 각 유형별 보상을 설정합니다.");
                        return false;
                    }

                    Boss boss = bosses.get(args[1]);
                    if (boss == null) {
                        sender.sendMessage("§c존재하지 않는 보스입니다.");
                        return false;
                    }

                    String type = args[2];
                    if (type.equals("퍼센트")) {
                        // After the 퍼센트 reward inventory opens, the boss is attached to the player
                        // under the SettingReward metadata key.
                        player.openInventory(boss.getReward().getBasicReward());
                        MetadataUtil.setMetadata(player, "SettingReward", boss);
                        return true;
                    }
                    // Any type other than 퍼센트 or 막타 ends this arrow case without a message; arrow
                    // cases do not fall through, so the method returns false.
                    if (type.equals("막타")) {
                        player.openInventory(boss.getReward().getKillerReward());
                        MetadataUtil.setMetadata(player, "SettingReward", boss);
                        return true;
                    }
                }
                case "강제스폰" -> {
                    if (args.length < 2) {
                        sender.sendMessage("/보스 강제스폰 <보스이름> - 해당 보스를 강제 스폰시키고 쿨타임을 초기화합니다.");
                        return false;
                    }

                    Boss boss = bosses.get(args[1]);
                    if (boss == null) {
                        sender.sendMessage("§c존재하지 않는 보스입니다.");
                        return false;
                    }

                    // After the spawn, the text from broadcast() goes to this server's players
                    // and, prefixed with "broadcast-", to the RPGSharp socket client.
                    boss.forceSpawn();
                    String broadcast = boss.broadcast();
                    Bukkit.broadcastMessage(broadcast);
                    RPGSharpAPI.getSocketClient().send("broadcast-" + broadcast);
                    return true;
                }
                case "삭제" -> {
                    if (args.length < 2) {
                        sender.sendMessage("/보스 삭제 <보스이름> - 설정값에서 제외됩니다.");
                        return false;
                    }

                    Boss boss = bosses.get(args[1]);
                    if (boss == null) {
                        sender.sendMessage("§c존재하지 않는 보스입니다.");
                        return false;
                    }

                    boss.delete();
                    sender.sendMessage("삭제 완료");
                    return true;
                }
                case "워프" -> {
                    // Teleporting needs a player, so console senders break out and get false.
                    if (!(sender instanceof Player player)) {
                        break;
                    }
                    if (args.length < 2) {
                        sender.sendMessage("/보스 워프 <보스이름>");
                        return false;
                    }

                    Boss boss = bosses.get(args[1]);
                    if (boss == null) {
                        sender.sendMessage("§c존재하지 않는 보스입니다.");
                        return false;
                    }
                    // Checked before converting, because toBukkitLocation cannot be called on a
                    // null stored location.
                    if (boss.getLocation() == null) {
                        sender.sendMessage("스폰 위치가 설정되지 않았습니다.");
                        return false;

                    }

                    player.teleport(boss.getLocation().toBukkitLocation());
                    return true;
                }
                case "목록" -> {
                    // Numbering starts at 1 and follows the map's iteration order.
                    int index = 1;
                    for (Boss boss : bosses.values()) {
                        sender.sendMessage(index + ". " + boss.getName() + " (" + boss.getMythicMobID() + ")");
                        index++;
                    }
                    return true;
                }
                case "남은쿨타임" -> {
                    int index = 1;
                    // Bosses here come from the FieldBoss file store, not the in-memory map, so
                    // they reflect what was last written.
                    List<Boss> bossList = FileUtil.read(Boss.class, "FieldBoss", true);
                    for (Boss boss : bossList) {
                        Integer cooldown = boss.getCooldown();
                        // A boss with a cooldown shows its mob display name and remaining spawner
                        // time; one without shows a numbered line with its name. index grows for
                        // every boss, so a third boss without a cooldown prints "3." even when the
                        // first two had cooldowns.
                        String msg = cooldown != null ? String.format("%s §f스폰까지 §a§o%s §f남았습니다.", boss.getMythicMobDisplayName(),
                                NumberUtil.toTimeString(boss.getSpawnerCooldown())) : String.format("%s. %s - 쿨타임이 설정되지 않았습니다.", index, boss.getName());
                        sender.sendMessage(msg);
                        index++;
                    }
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Returns -1 for any unparsable input, so callers cannot tell a literal -1 from a failure.
     */
    private int toInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Uses the same -1-on-failure convention as toInt, for decimal input.
     */
    private double toDouble(String str) {
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
            return -1;
        }
    }
}
