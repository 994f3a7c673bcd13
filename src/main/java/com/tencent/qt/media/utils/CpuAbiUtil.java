/*
 * Reports whether the device's primary CPU ABI is outside a small excluded set.
 */
package com.tencent.qt.media.utils;

import android.os.Build;
import android.text.TextUtils;

public class CpuAbiUtil {
    
    public static boolean isNativeCpuAbi() {
        final String cpuAbi = Build.CPU_ABI;
        // An empty or null ABI falls through to false. Otherwise, for example, "arm64-v8a" returns
        // true, while "x86" or "ARMEABI" return false because the match ignores case.
        if (!TextUtils.isEmpty(cpuAbi)) {
            if (!(cpuAbi.equalsIgnoreCase("x86") || cpuAbi.equalsIgnoreCase("armeabi"))) {
                return true;
            }
        }
        
        return false;
    }

}
