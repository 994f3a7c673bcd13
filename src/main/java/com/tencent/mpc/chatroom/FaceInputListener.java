/*
 * Receives emoji-panel input: insert an emoji item, or delete one character.
 */
package com.tencent.mpc.chatroom;

public interface FaceInputListener {
    void insertEmoji(int position, Object bitmap);

    void deleteChar();
}
