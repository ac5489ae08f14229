// Stand-in for RPGSharp's mailbox of one player: keeps the mails and prints each one received.
package com.hj.rpgsharp.rpg.plugins.mailbox.objects;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class RPGMail {

    private final String owner;
    private final List<Mail> mails = new ArrayList<>();

    public RPGMail(String owner) {
        this.owner = owner;
    }

    public void addMail(Mail mail) {
        mails.add(mail);
        Bukkit.getServer().print("* mail to " + owner + ": " + mail);
    }
}
