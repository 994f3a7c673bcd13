/*
 * Reads and writes flags and numbers in the shared PreferenceStore, calling reload before every
 * read, and all three methods share one class-wide lock.
 */
package com.tencent.tgp.wzry.pluginmanager;

import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;
import com.tencent.common.preference.PreferenceStore;
import com.tencent.tgp.wzry.pluginmanager.receiver.IPCReceiver;

public class MultiProcessPref {

    public synchronized static boolean getBoolean(String key) {

        PreferenceStore preferenceData =   PreferenceStore.getInstance(BaseApp.getInstance());
        preferenceData.reload();

        // A missing key reads as false here, and as 0 in getLong, which callers treat as "never
        // recorded".
        return preferenceData.getBoolean(key, false);
    }

    public synchronized static long getLong(String key) {

        PreferenceStore preferenceData =   PreferenceStore.getInstance(BaseApp.getInstance());
        preferenceData.reload();

        return preferenceData.getLong(key, 0L);
    }

    public synchronized static void putValue(String key, Object value) {

       	PreferenceStore preferenceData =   PreferenceStore.getInstance(BaseApp.getInstance());

        preferenceData.put(key, value);

        Logger.debug("MultiProcessPrefUtil", "key:" + key + ", state:" + value);

        // Only the two shield keys send a config-changed broadcast; any other key is stored
        // without one.
        if (ShieldManager.KEY_SHEILD_MSG.equals(key)||ShieldManager.KEY_SHIELD_PHONE.equals(key)) {
            IPCReceiver.sendConfigChangedBroadcast(null);
        }
    }
}
