package com.tencent.common.ui;

import android.view.View;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;

/**
 * Click listener that ignores clicks coming faster than a minimum interval.
 *
 * @see View.OnClickListener
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * Minimum millis between two clicks
     */
    private int minIntervalMillis = 800;

    /**
     * Timestamp in millis of last click
     */
    private long lastClickTime;

    public DebouncedClickListener() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public DebouncedClickListener(int minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public final void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strict. With the default 800, a click exactly 800 ms after the last
        // accepted one is ignored. Ignored clicks leave lastClickTime unchanged, so the interval
        // counts from the last accepted click.
        if (currentTime - lastClickTime > minIntervalMillis) {
            lastClickTime = currentTime;
            onSafeClick(view);
        } else {
            Logger.d("SafeClickListener", "So fast click , ignored !");
        }
    }

    /**
     * Called for a click that comes after the minimum interval.
     *
     * @param view the clicked view
     */
    protected abstract void onSafeClick(View view);
}
