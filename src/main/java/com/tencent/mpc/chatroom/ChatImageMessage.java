package com.tencent.mpc.chatroom;

/**
 * 聊天图片消息.
 */
public class ChatImageMessage extends ChatMessage {
    /** 图片Url. */
    public String imageUrl;

    /** 图片数据. */
    public byte[] imageData;
}
