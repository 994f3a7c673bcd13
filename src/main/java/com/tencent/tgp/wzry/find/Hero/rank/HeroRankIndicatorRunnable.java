/*
 * Defers a tab-centring scroll: create captures a HeroRankPageIndicator and one of its views, and
 * run later calls smoothScrollToCenter with them, so the scroll can be queued wherever a Runnable
 * is accepted.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import android.view.View;

import cn.dalderel.nuwa.Hack;

final class HeroRankIndicatorRunnable implements Runnable {
    private final HeroRankPageIndicator indicator;
    private final View view;

    private HeroRankIndicatorRunnable(HeroRankPageIndicator indicator, View view) {
        this.indicator = indicator;
        this.view = view;
        // never runs; keeps a reference to Nuwa's Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Runnable create(HeroRankPageIndicator indicator, View view) {
        return new HeroRankIndicatorRunnable(indicator, view);
    }

    @Override
    public void run() {
        indicator.smoothScrollToCenter(view);
    }
}
