/*
 * Holds one chat message as public fields that callers fill in, with a few checks the list adapter
 * uses to pick row types. The type field is compared with MsgType enum values to tell system and
 * app-share messages from ordinary ones.
 */
package com.tencent.mpc.chatroom;

import android.text.TextUtils;

import java.util.Date;

public class ChatMessage {

    public ChatMessage() {

    }

    public boolean isSystemMessage() {
        return type == MsgType.MSG_TYPE_SYSTEM_MESSEGE.getValue();
    }

    public boolean isAppShareMessage() {
        return type == MsgType.MSG_TYPE_LOL_APP_SHARE_2_FRIENDS.getValue();
    }

    /**
     * True only for non-null, non-empty content; the normal row appends message text only when
     * this holds.
     */
    public boolean hasText() {
        return !TextUtils.isEmpty(content);
    }

    public int messageId;
    public int sequence;
    public int type;
    public int randomId;
    public int status;
    public Date sendTime;
    public String content;
    public int flags;
    public String senderId;
    public String senderName;
    public int localFlags = 0;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Message{");
        sb.append("_id=").append(messageId);
        sb.append(", sequence='").append(sequence).append('\'');
        sb.append(", type=").append(type);
        sb.append(", random=").append(randomId);
        sb.append(", status=").append(status);
        sb.append(", time=").append(sendTime);
        sb.append(", text='").append(content).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
