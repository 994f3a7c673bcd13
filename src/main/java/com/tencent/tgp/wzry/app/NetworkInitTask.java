/*
 * Initializes the shared NetworkEngine for this client type and app version, then configures it
 * with logging, a flow controller, push handling, encryption keys and the server host list.
 */
package com.tencent.tgp.wzry.app;

import android.content.Context;

import com.tencent.common.beacon.NetworkEventListener;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.PLog;
import com.tencent.tgp.net.NetworkHelper2;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.loginservice.NetworkAddress;
import com.tencent.tgp.wzry.task.ContextInitTask;

import java.util.List;

class NetworkInitTask extends ContextInitTask {

    public NetworkInitTask(Context context) {
        super(context);
    }

    @Override
    protected void execute() {
        NetworkEngine.enableLogging(true,
                DebugConfig.DEBUG_MODE ? 0 : 2);
        NetworkEngine.traceLogging(PLog.TraceMode.all, PLog.StoreMode.fixed,
                StoragePaths.getLogDir());
        // init must come before every shareEngine() call below, including the one made by
        // BroadcastCenter's constructor when getInstance() loads it.
        NetworkEngine.init(this.context, ClientTypeConfig.clientType, AppVersion.getVersionCode());
        NetworkEngine.shareEngine().setFlowController(new NetworkEventListener());

        // 注册推送广播处理
        BroadcastCenter.getInstance();
        // 初始化配置
        NetworkEngine.shareEngine().setEncryptKey(2,
                NetworkHelper2.KEY_BYTES);
        NetworkEngine.shareEngine().setEncryptKey(3,
                NetworkHelper2.KEY_BYTES);
        List<NetworkAddress> hosts = NetworkHelper2.getServerAddresses();
        // These are parallel arrays sized to the address list; NetworkAddress.split fills them
        // from the addresses, and setHosts registers them for slot 2.
        String[] host = new String[hosts.size()];
        int[] port = new int[hosts.size()];
        NetworkAddress.split(hosts, host, port);
        NetworkEngine.shareEngine().setHosts(2, host, port);
    }

}
