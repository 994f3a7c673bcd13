/*
 * Times named intervals with a static map from key to start time. markStart records a time,
 * markEnd removes it and returns the elapsed milliseconds, and getMarkStart peeks without
 * removing. findTimeRegion snaps a sample to the next of several evenly spaced boundaries. Debug
 * logging depends on a flag read once at class load, while warnings are always logged.
 */
package com.tencent.tgp.util;

import android.util.Log;

import com.tencent.common.config.DebugConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeTracer {

    private static boolean timingEnabled = DebugConfig.isDebugMode();
    private static Map<String, Long> markTimes = new HashMap<String, Long>();

    public static long findTimeRegion(long total, int count, long sample) {
        List<Long> avgs = new ArrayList<Long>(count);

        // Boundaries are cumulative steps of total/count, and count must be positive because zero
        // throws ArithmeticException. For total 100 and count 4 the boundaries are 25, 50, 75 and
        // 100: sample 60 inserts at index 2 and returns 75, sample 50 returns 50, and sample 130
        // clamps to 100.
        long avg = total / count;
        long reg = 0;
        for (int i = 0; i < count; i++) {
            reg += avg;
            avgs.add(reg);
        }

        int idx = Collections.binarySearch(avgs, sample);
        if (idx < 0) {
            idx = -idx - 1;
        }
        idx = Math.min(idx, avgs.size() - 1);
        long time = avgs.get(idx);
        Log.d("TimeTracer", String.format("findTimeRegion %d %d %d %d", total, count, sample, time));
        return time;
    }

    public static void markStart(String key) {
        Long oldMark = markTimes.remove(key);
        if (oldMark != null) {
            Log.w("TimeTracer", "Mark start of " + key + " while no end of last !");
        }

        markTimes.put(key, System.currentTimeMillis());
        if (timingEnabled) {
            Log.d("TimeTracer", " START --> " + key);
        }
    }

    public static long markEnd(String key) {
        Long startmark = markTimes.remove(key);
        if (startmark == null) {
            Log.w("TimeTracer", "Mark end of " + key + " while no start !");
            return 0;
        }
        long elapsed = System.currentTimeMillis() - startmark;
        if (timingEnabled) {
            Log.d("TimeTracer", " END --> " + key + " d:" + elapsed);
        }
        return elapsed;
    }

    public static long getMarkStart(String key) {
        Long startmark = markTimes.get(key);
        if (startmark == null) {
            return 0;
        }
        return startmark;
    }

}
