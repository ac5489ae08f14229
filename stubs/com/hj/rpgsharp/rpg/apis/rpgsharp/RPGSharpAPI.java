// Stand-in for RPGSharp's API entry point.
package com.hj.rpgsharp.rpg.apis.rpgsharp;

import com.hj.rpgsharp.rpg.apis.socket.SocketClient;

public class RPGSharpAPI {

    private static final RPGPlayerAPI rpgPlayerAPI = new RPGPlayerAPI();
    private static final SocketClient socketClient = new SocketClient();

    public static RPGPlayerAPI getRPGPlayerAPI() {
        return rpgPlayerAPI;
    }

    public static SocketClient getSocketClient() {
        return socketClient;
    }
}
