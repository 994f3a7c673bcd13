/*
 * Adapts network-layer callbacks into BeaconHelper events, and for request results also into
 * MtaHelper; counter reports are ignored.
 */
package com.tencent.common.beacon;

import com.tencent.common.stats.MtaHelper;
import com.tencent.qt.alg.network.NetworkReporter;

public class NetworkEventListener implements NetworkReporter {

    @Override
    public void reportTimings(int type, int dataCmd, int dataSubCmd, int code,
                              int reqSize, int elapsed) {
        // BeaconHelper drops type 1, so those timings never reach the SDK.
        BeaconHelper.reportRequestSuccess(type, dataCmd, dataSubCmd, elapsed, reqSize);
    }

    @Override
    public void reportCounters(int dnsStatus, int dnsLess60Rate,
                               int connLess500Rate, int dnsMore1sRate, int conn1sRate) {
    }

    @Override
    public void reportRequest(int type, String host, int port, int cmd, int subCmd, int reqSize, int code, boolean success) {
        // A success flag with a real code is reported as a request failure carrying that code; a
        // false flag or code -1 is reported as no network. Both cases also go to MtaHelper.
        if (success && code != -1) {
            BeaconHelper.reportRequestFailure(type, cmd, subCmd, host, port, String.valueOf(code));
        } else {
            BeaconHelper.reportProtocolNoNetwork(cmd, subCmd);
        }

        MtaHelper.reportProtocolFailure(cmd, subCmd, host, port, success, code);
    }

    @Override
    public void reportConnection(int type, String host, int port, int elapsed, boolean reconn) {
        BeaconHelper.reportConnectSuccess(host, port, elapsed, reconn);
    }

    @Override
    public void reportDomainResult(int type, String host, int port, String code, boolean reconn) {
        // Only this exact code string means no network; any other, including null, becomes a
        // connect failure.
        if ("ERROR_NETWORK_UNAVAILABLE".equals(code)) {
            BeaconHelper.reportNoNetwork(host, port);
        } else {
            BeaconHelper.reportConnectFailure(host, port,code, reconn);
        }
    }

    @Override
    public void reportDetail(int type, String domain, String actualHost, int elapsed) {
        BeaconHelper.reportHostResolveSuccess(domain, actualHost, elapsed);
    }

    @Override
    public void reportError(int type, String host, int error) {
        // The host and -1 are passed as reportNoNetwork's ip and port.
        if (error == -1) {//-1 means NO_NETWORK
            BeaconHelper.reportNoNetwork(host, error);
        } else {
            BeaconHelper.reportHostResolveFailure(host, String.valueOf(error));
        }
    }

}
