/*
 * Receives a loaded, untyped message list plus caller-supplied arguments.
 */
package com.tencent.mpc.chatroom;

import java.util.List;

public interface ChatDataCallback {

    void onDataLoaded(List messages, Object args);

}
