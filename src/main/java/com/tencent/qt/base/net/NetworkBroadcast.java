/*
 * Message whose command is fixed to NB_COMMAND, marking notifications raised by the stack; the
 * subcommand names the event, such as NB_SUBCMD_UNAVAILABLE.
 */
package com.tencent.qt.base.net;

/**
 * 协议栈回调内容的定义
 */
public class NetworkBroadcast extends Message {
    /**
     * 广播命令的命令类型
     */
    public static final int NB_COMMAND = 0x00010000;
    /**
     * 网络连接不可用
     */
    public static final int NB_SUBCMD_UNAVAILABLE = 1;

    protected NetworkBroadcast(int subcmd) {
        this.command = NB_COMMAND;
        this.subcmd = subcmd;
    }

}
