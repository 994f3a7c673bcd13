/*
 * Keeps one shared helper whose status queries read the active network from ConnectivityManager
 * once init has bound an application context. init stores the starting status in lastStatus and
 * registers the receiver. On each connectivity broadcast the receiver reads the status again,
 * compares it with lastStatus, and tells the inductors only when it differs. Inductors may be
 * added or removed from any thread, including from inside a callback.
 */
package com.tencent.qt.base.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.common.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the device is online and over which kind of link, and tells the registered
 * inductors when that changes (from the system's connectivity broadcast).
 */
public class NetworkHelper {

    public enum NetworkStatus {
        NetworkNotReachable, NetworkReachableViaWWAN, NetworkReachableViaWiFi
    }

    public interface NetworkInductor {
        void onNetworkChanged(NetworkStatus status);
    }

    private static final String TAG = "NetworkHelper";

    private static NetworkHelper sharedHelper;

    /**
     * Created lazily under the class lock, so callers that race on the first call still get the
     * same instance.
     */
    public static synchronized NetworkHelper sharedHelper() {
        if (sharedHelper == null) {
            sharedHelper = new NetworkHelper();
        }
        return sharedHelper;
    }

    /**
     * Copy-on-write: the receiver walks a snapshot, so an inductor that removes itself inside
     * onNetworkChanged does not break the loop.
     */
    private final List<NetworkInductor> inductors = new CopyOnWriteArrayList<NetworkInductor>();
    private Context context;
    /**
     * Baseline for change detection: null before init, then the status at init, then the status
     * seen at the last broadcast.
     */
    private NetworkStatus lastStatus;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            NetworkStatus status = getNetworkStatus();
            // The intent's extras are ignored and the status is read again. For example, if
            // lastStatus is WiFi and a broadcast finds WWAN, every inductor gets WWAN; a second
            // broadcast that also finds WWAN notifies nobody.
            NetworkStatus before = lastStatus;
            lastStatus = status;
            if (status != before) {
                Logger.info(TAG, "network changed: " + before + " -> " + status);
                for (NetworkInductor inductor : inductors) {
                    inductor.onNetworkChanged(status);
                }
            }
        }
    };

    private NetworkHelper() {
    }

    /**
     * Binds the helper to the application and starts listening for connectivity changes. Called
     * by NetworkEngine.init.
     */
    synchronized void init(Context ctx) {
        // A second init is ignored, and so is a null context, which leaves the helper unbound.
        if (context != null || ctx == null) {
            return;
        }
        // The application context is kept so the registered receiver does not hold on to an
        // Activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // Taken before registering, so the first broadcast is compared against the real starting
        // state.
        lastStatus = getNetworkStatus();
        try {
            // If registration throws, the error is logged. Status queries still work, but
            // inductors are never called.
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (RuntimeException e) {
            Logger.error(TAG, "cannot listen for connectivity changes: " + e);
        }
    }

    public void addNetworkInductor(NetworkInductor inductor) {
        // Null and already-present inductors (by equals) are skipped, so each one is told once per
        // change.
        if (inductor != null && !inductors.contains(inductor)) {
            inductors.add(inductor);
        }
    }

    public void removeNetworkInductor(NetworkInductor inductor) {
        inductors.remove(inductor);
    }

    public NetworkStatus getNetworkStatus() {
        Context ctx = context;
        if (ctx == null) {
            // Not bound to the application yet (NetworkEngine.init not run): requests are let
            // through and fail on their own if the link is down.
            return NetworkStatus.NetworkReachableViaWiFi;
        }
        ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NetworkNotReachable;
        }
        // Any connected link other than WiFi, not only mobile data, is reported as WWAN.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkStatus.NetworkReachableViaWiFi;
        }
        return NetworkStatus.NetworkReachableViaWWAN;
    }
}
