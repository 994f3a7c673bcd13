package com.tencent.qt.base.net;

/**
 * Supplies the heartbeat that NetworkEngine sends on one channel once startHello is called.
 */
public interface HelloHelper {

    /**
     * The heartbeat request; called again for every beat.
     */
    Request getHello();

    /**
     * Seconds between two beats; 0 or less means the engine's default.
     */
    int getHelloInterval();

    /**
     * Whether the answer to a heartbeat shows the connection is still good. A false answer, like
     * no answer, makes the engine drop the channel.
     */
    boolean isHelloOK(Message response);

    /**
     * The channel the heartbeat goes on.
     */
    int getConnectType();
}
