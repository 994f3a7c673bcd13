/*
 * Callbacks for a chat action's start, finish, result and cancellation.
 */
package com.tencent.mpc.chatroom;

public interface ChatActionListener {

    void onStart();

    void onFinish(boolean success, boolean show, String text);

    void onResult(Object object);

    void onCancel();
}
