// Stand-in for the MTA statistics SDK (com.tencent.stat): the app key and channel a second
// reporter sends under.
package com.tencent.stat;

public class StatSpecifyReportedInfo {
    private String appKey;
    private String installChannel;

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setInstallChannel(String installChannel) {
        this.installChannel = installChannel;
    }
}
