/*
 * Contract for an input panel plugged into the chat activity, which also receives keyboard events
 * from the chat room view.
 */
package com.tencent.mpc.chatroom;

import android.widget.LinearLayout;

public interface ChatPanel extends ChatRoomBaseView.ChatRoomKeyboardListener {
    void addToLayout(LinearLayout layout);
    void setListener(ChatPanelListener listener);
    void appendText(String imagePath, boolean isOrigin);
    boolean closeFaceKeyboard();

    interface ChatPanelListener {
    }
}
