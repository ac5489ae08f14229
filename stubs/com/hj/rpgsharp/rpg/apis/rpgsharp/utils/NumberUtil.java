// Stand-in for RPGSharp's NumberUtil: seconds as Korean text, such as 1시간 2분 3초.
package com.hj.rpgsharp.rpg.apis.rpgsharp.utils;

public class NumberUtil {

    public static String toTimeString(long seconds) {
        String text = (seconds >= 3600 ? seconds / 3600 + "시간 " : "")
                + (seconds % 3600 >= 60 ? seconds % 3600 / 60 + "분 " : "");
        return seconds % 60 > 0 || text.isEmpty() ? text + seconds % 60 + "초" : text.trim();
    }
}
