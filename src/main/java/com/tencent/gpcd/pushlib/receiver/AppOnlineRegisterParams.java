/*
 * Serializable record of one app's push status change (ONLINE, UNLINE, ADD_TAG or REMOVE_TAG),
 * sent as the online_register_params_key Intent extra between the receivers. All fields are public
 * and mutable.
 */
package com.tencent.gpcd.pushlib.receiver;

import java.io.Serializable;
import java.util.List;

public class AppOnlineRegisterParams implements Serializable {
    public AppStatusChangeType changeType;
    public int appId;
    public String packageName;
    public String account;
    public List<String> tags;

    public AppOnlineRegisterParams() {
    }

    /**
     * This constructor leaves tags null, and receivers pass tags on as they are.
     */
    public AppOnlineRegisterParams(AppStatusChangeType changeType, String packageName, int appId, String account) {
        this.changeType = changeType;
        this.appId = appId;
        this.packageName = packageName;
        this.account = account;
    }

    public AppOnlineRegisterParams(AppStatusChangeType changeType, String packageName, int appId, String account, List<String> tags) {
        this.changeType = changeType;
        this.appId = appId;
        this.packageName = packageName;
        this.account = account;
        this.tags = tags;
    }

    /**
     * Enum constants are serialized by name, so renaming one breaks deserialization between apps
     * built with different names.
     */
    public enum AppStatusChangeType {
        ONLINE, UNLINE, ADD_TAG, REMOVE_TAG
    }
}
