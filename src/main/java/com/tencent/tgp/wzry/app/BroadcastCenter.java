/*
 * Receives service-proxy push packets from the shared NetworkEngine and fans their contents out by
 * business type. The singleton is built when the class loads, and its constructor registers a
 * handler with NetworkEngine.shareEngine(), so the engine must already be initialized by then.
 * Each push carries a list of ExpressMsg entries. Team-notify and red-dot entries go to the
 * listener lists keyed "1" and "3"; kick-off entries are decoded and posted on NotificationCenter
 * instead. The listener map is guarded by synchronizing on the map itself, both during
 * registration and while listeners are being called.
 */
package com.tencent.tgp.wzry.app;

import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.expressmsg.BusinessType;
import com.tencent.protocol.expressmsg.ExpressMsg;
import com.tencent.protocol.serviceproxy.KickUser;
import com.tencent.protocol.serviceproxy.PushNotify;
import com.tencent.protocol.serviceproxy.serviceproxy_cmd_types;
import com.tencent.protocol.serviceproxy.serviceproxy_subcmd;
import com.tencent.qt.base.net.BroadcastHandler;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okio.ByteString;

public class BroadcastCenter {

    public interface OnBroadcastListener {
        /**
         * 有广播消息回调
         */
        void onMessage(int commandId, byte[] msgBytes);
    }

    /**
     * Created eagerly, so loading the class registers the push handler; NetworkInitTask calls
     * getInstance() only after NetworkEngine.init.
     */
    private static BroadcastCenter sInstance = new BroadcastCenter();

    public static BroadcastCenter getInstance() {
        return sInstance;
    }

    /**
     * Keys are command ids as strings. Only the three lists created in the constructor exist, and
     * nothing in this class adds more.
     */
    private Map<String, List<OnBroadcastListener>> listeners = new HashMap<String, List<OnBroadcastListener>>();

    private BroadcastCenter() {
        listeners.put("1", new ArrayList<OnBroadcastListener>());
        listeners.put("2", new ArrayList<OnBroadcastListener>());
        listeners.put("3", new ArrayList<OnBroadcastListener>());
        NetworkEngine.shareEngine().addBroadcastHandler(new BroadcastHandler() {
            @Override
            public boolean match(int cmd, int subCmd, int seq) {
                // Only the service-proxy command with the push subcommand is claimed; the sequence
                // number is not checked.
                return cmd == serviceproxy_cmd_types.CMD_SERVICEPROXY.getValue() && subCmd == serviceproxy_subcmd.SUBCMD_SERVICEPROXY_PUSH.getValue();
            }

            @Override
            public void onBroadcast(Message msg) {
                dispatchMessage(msg);
            }
        });
    }

    /**
     * Adds a listener for the list keyed by commandId: 1 for team notifications, 3 for red dots.
     */
    public void addListener(int commandId, OnBroadcastListener listener) {
        // An id without a pre-created list, such as 4, is ignored without error instead of getting
        // a new list.
        synchronized (listeners) {
            List<OnBroadcastListener> onBroadcastListeners = listeners.get(String.valueOf(commandId));
            if (onBroadcastListeners != null) {
                onBroadcastListeners.add(listener);
            }
        }
    }

    public void removeListener(int commandId, OnBroadcastListener listener) {
        synchronized (listeners) {
            List<OnBroadcastListener> onBroadcastListeners = listeners.get(String.valueOf(commandId));
            if (onBroadcastListeners != null) {
                onBroadcastListeners.remove(listener);
            }
        }
    }

    /**
     * A failure while parsing the outer PushNotify or any entry, or an exception thrown by a
     * listener, lands in the outer catch and drops the rest of the entries in that push.
     */
    private void dispatchMessage(Message msg) {
        PushNotify notify = null;
        try {
            notify = WireProvider.getWire().parseFrom(msg.payload, PushNotify.class);
            Logger.debug("BroadcastCenter", "PushNotify size = " + notify.body.size());

            for (ByteString bs : notify.body) {
                ExpressMsg expressMsg = WireProvider.getWire().parseFrom(bs.toByteArray(), ExpressMsg.class);
                Logger.debug("BroadcastCenter", "express type = " + expressMsg.business_type);
                if (expressMsg.business_type.intValue() == BusinessType.BUSINESS_TYPE_MTGP_GROUP_TEAM_NOTIFY_EVENT.getValue()) {
                    // Listeners run while the map lock is held, so a slow onMessage delays add and
                    // remove calls made on other threads.
                    synchronized (listeners) {
                        List<OnBroadcastListener> onBroadcastListeners = listeners.get("1");
                        for (OnBroadcastListener listener : onBroadcastListeners) {
                            // Each listener gets only the entry's content bytes. okio's
                            // toByteArray returns a fresh copy on every call, so one listener
                            // cannot change the array another receives.
                            listener.onMessage(1, expressMsg.content.toByteArray());
                        }
                    }
                } else if (expressMsg.business_type.intValue() == BusinessType.BUSINESS_TYPE_KICK_OFF_USER_NOTIFY.getValue()) {
                    // This inner catch keeps a malformed KickUser payload from stopping the
                    // remaining entries.
                    try {
                        KickUser kickUser = WireProvider.getWire().parseFrom(expressMsg.content.toByteArray(), KickUser.class);
                        String message = kickUser.message_info.utf8();
                        LoginDataTypes.UserNameHolder holder = new LoginDataTypes.UserNameHolder(message);
                        //被踢事件通过将广播
                        NotificationCenter.getInstance().post(holder);
                    } catch (Exception e) {
                        Logger.debug("BroadcastCenter", "", e);
                    }
                } else if (expressMsg.business_type.intValue() == BusinessType.BUSINESS_TYPE_666_RED_DOT.getValue()) {
                    synchronized (listeners) {
                        List<OnBroadcastListener> onBroadcastListeners = listeners.get("3");
                        for (OnBroadcastListener listener : onBroadcastListeners) {
                            listener.onMessage(3, expressMsg.content.toByteArray());
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
