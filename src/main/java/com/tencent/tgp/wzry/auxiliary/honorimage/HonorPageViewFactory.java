/*
 * Adapts HonorImageActivity to the page indicator's tab factory interface. create wraps the
 * activity, and every createTabView call is forwarded unchanged to the activity's own
 * createTabView, so the tab layout is built there.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.tgp.base.ScrollablePageIndicator;

final class HonorPageViewFactory implements ScrollablePageIndicator.TabViewFactory {
    private final HonorImageActivity activity;

    private HonorPageViewFactory(HonorImageActivity activity) {
        this.activity = activity;
    }

    public static ScrollablePageIndicator.TabViewFactory create(HonorImageActivity activity) {
        return new HonorPageViewFactory(activity);
    }

    @Override
    public View createTabView(ViewGroup parent, Object obj, int position) {
        return activity.createTabView(parent, obj, position);
    }

}
