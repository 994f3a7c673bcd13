package com.tencent.mpc.chatroom.reward;

import java.util.Random;

/**
 * Random source of the red-packet rain: whether a packet spawns on a tick, and the gift roll.
 */
public class RainChance extends Random {
    /** Percent chance that a tick past the minimum spacing spawns a packet. */
    private static final int SPAWN_PERCENT = 10;

    public boolean shouldSpawn() {
        return nextInt(100) < SPAWN_PERCENT;
    }
}
