/*
 * Stand-in for the Unity engine's com.unity3d.player.UnityPlayer (part of the game, not of this
 * project). Only the member the game-side plugin code calls: UnitySendMessage, which hands a
 * message to a game object's script. Here the messages are kept in order so a host run can read
 * what the plugin told the game.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {

    private static final List<String[]> sent = new ArrayList<String[]>();

    public static void UnitySendMessage(String gameObject, String method, String param) {
        synchronized (sent) {
            sent.add(new String[]{gameObject, method, param});
        }
    }

    /** Messages sent so far: {gameObject, method, param} each. */
    public static List<String[]> sentMessages() {
        synchronized (sent) {
            return new ArrayList<String[]>(sent);
        }
    }
}
