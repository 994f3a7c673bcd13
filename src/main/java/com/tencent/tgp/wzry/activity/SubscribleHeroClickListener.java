/*
 * Click listener that passes the clicked view to onSaveClick of the SubscribleHeroActivity it was
 * created with; the constructor is private, so create is the only way to get one.
 */
package com.tencent.tgp.wzry.activity;

import android.view.View;

import cn.dalderel.nuwa.Hack;

final class SubscribleHeroClickListener implements View.OnClickListener {

    private final SubscribleHeroActivity activity;

    private SubscribleHeroClickListener(SubscribleHeroActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static View.OnClickListener create(SubscribleHeroActivity activity) {
        return new SubscribleHeroClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onSaveClick(view);
    }
}
