package com.tencent.mpc.chatroom.reward;

/**
 * Posted when a won gift has flown into the corner of the red-packet rain.
 */
public class RainGiftEvent {
}
