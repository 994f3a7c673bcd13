/*
 * Data part of a protocol message: command, subcommand, client type, sequence number, result code
 * and three raw byte arrays. Fields are public and mutable.
 */
package com.tencent.qt.base.net;

import com.tencent.common.model.NonProguard;

import java.io.Serializable;

/**
 * 通讯协议中的数据部分
 */
public class Message implements NonProguard, Serializable {
    /**
     * 命令, 由客户端APP自行决定具体含义
     */
    public int command;

    /**
     * 响应结果
     */
    public int result;

    /**
     * 子命令, 由客户端APP自行决定具体含义
     */
    public int subcmd;

    /**
     * 客户端类型
     */
    public int clientType;
    /**
     * sequence number
     */
    public int sequenceNumber = 0;
    /**
     * 请求数据
     */
    public byte[] payload;
    /**
     * 保留的数据
     */
    public byte[] reserved;
    /**
     * 额外的数据
     */
    public byte[] extra;

    /**
     * Fills every field in one call and stores the given array references directly; note that
     * result comes last here although it is the second field declared.
     */
    public static Message createMessage(int cmd, int subcmd, int clientType, int sequenceNumber,
                                        byte[] payload, byte[] reserved,
                                        byte extra[], int result) {
        Message message = new Message();
        message.command = cmd;
        message.subcmd = subcmd;
        message.clientType = clientType;
        message.sequenceNumber = sequenceNumber;
        message.payload = payload;
        message.reserved = reserved;
        message.extra = extra;
        message.result = result;
        return message;
    }

}
