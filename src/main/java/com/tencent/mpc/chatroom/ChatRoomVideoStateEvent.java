/*
 * Immutable event carrying the video state: shown, hidden or closed, with a readable toString.
 */
package com.tencent.mpc.chatroom;

public class ChatRoomVideoStateEvent {
    public final State state;

    public ChatRoomVideoStateEvent(State state) {
        this.state = state;
    }

    public enum State {
        Show, Hide, Closed
    }

    @Override
    public String toString() {
        return "ChatRoomVideoStateEvent{" +
                "state=" + state +
                '}';
    }
}
