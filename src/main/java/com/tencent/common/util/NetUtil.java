/*
 * Classifies the device's current connection as unavailable, wifi, or a 2G/3G/4G mobile
 * generation, each reported as a short lowercase label. getNetInfo checks the active network
 * through ConnectivityManager. Only for mobile connections does it ask TelephonyManager for the
 * radio network type, which getNetInfoByNetworkType then buckets into a generation.
 */
package com.tencent.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.dalderel.nuwa.Hack;

/**
 * en: Network Util
 */
public class NetUtil {
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is reported as no active network, which getNetInfo turns
        // into UNAVAILABLE.
        return connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
    }

    private static NetInfo getNetInfoByNetworkType(Context context) {
        NetInfo netInfo;
        // Network-type codes are grouped into generations, and codes not listed fall to
        // TYPE_UNKONW; the TelephonyManager lookup is not null-checked.
        switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                netInfo = NetInfo.TYPE_2G;
                break;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                netInfo = NetInfo.TYPE_3G;
                break;
            case 13:
                netInfo = NetInfo.TYPE_4G;
                break;
            default:
                netInfo = NetInfo.TYPE_UNKONW;
                break;
        }
        return netInfo;
    }

    public static NetInfo getNetInfo(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // No network, or one that is not both connected and available, gives UNAVAILABLE. Type 1
        // maps to wifi, type 0 goes to the telephony lookup, and any other type is also
        // UNAVAILABLE.
        return activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable() ? NetInfo.UNAVAILABLE : activeNetworkInfo.getType() == 1 ? NetInfo.TYPE_WIFI : activeNetworkInfo.getType() == 0 ? getNetInfoByNetworkType(context) : NetInfo.UNAVAILABLE;
    }

    public enum NetInfo {
        UNAVAILABLE("unavailable"),
        TYPE_WIFI("wifi"),
        TYPE_2G("2g"),
        TYPE_3G("3g"),
        TYPE_4G("4g"),
        TYPE_UNKONW("unkown");

        private final String name;

        private NetInfo(String name) {
            this.name = name;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Returning the short label means concatenation or logging prints e.g. "wifi" rather than
         * "TYPE_WIFI".
         */
        @Override
        public String toString() {
            return this.name;
        }
    }
}
