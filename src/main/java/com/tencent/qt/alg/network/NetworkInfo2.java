package com.tencent.qt.alg.network;

import java.net.InetAddress;

/**
 *
 * 封装网络连通状况
 * 
 */
public interface NetworkInfo2 {
    
    /**
     * Return the local address.
     */
    InetAddress getLocalAddress();
    /**
     * Return the current network type.
     */
    String getNetworkType();
    /**
     * Return the host name.
     */
    String getHostName();
}
