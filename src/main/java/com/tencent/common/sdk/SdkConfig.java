package com.tencent.common.sdk;

/**
 * Settings an SDK part is started with: the server list ("host:port" entries separated by
 * commas).
 */
public class SdkConfig {

    public final String dns;

    public SdkConfig(String dns) {
        this.dns = dns;
    }

    @Override
    public String toString() {
        return "SdkConfig[dns=" + dns + "]";
    }
}
