/*
 * Lazily created singleton that forwards NetworkInfo2 queries to a delegate. While no delegate is
 * set, it answers "None" for the network type and null for the address and host name.
 */
package com.tencent.qt.alg.network;

import java.net.InetAddress;

/**
 * 单例, 将网络信息查询转发给 delegate; 未设置 delegate 时返回默认值.
 */
public final class NetworkInfoHolder implements NetworkInfo2 {
    private NetworkInfo2 delegate;
    private static NetworkInfoHolder instance = null;
    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized NetworkInfoHolder getInstance() {
        if (instance == null) {
            instance = new NetworkInfoHolder();
        }
        return instance;
    }

    private NetworkInfoHolder() {
    }

    @Override
    public String getNetworkType() {
        return delegate == null ? "None" : delegate.getNetworkType();
    }

    @Override
    public InetAddress getLocalAddress() {
        return delegate == null ? null : delegate.getLocalAddress();
    }

    @Override
    public String getHostName() {
        return delegate == null ? null : delegate.getHostName();
    }
}
