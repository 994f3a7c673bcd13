/*
 * Adapts CollectListAdapter to CollectItemView.OnSlideListener by forwarding every slide status
 * change, with its view and status unchanged, to the adapter's package-private
 * onSlideStatusChanged.
 */
package com.tencent.tgp.wzry.collect;

import android.view.View;

final class AdapterSlideListener implements CollectItemView.OnSlideListener {

    private final CollectListAdapter adapter;

    private AdapterSlideListener(CollectListAdapter adapter) {
        this.adapter = adapter;
    }

    public static CollectItemView.OnSlideListener create(CollectListAdapter adapter) {
        return new AdapterSlideListener(adapter);
    }

    @Override
    public void onSlideStatusChanged(View view, int status) {
        adapter.onSlideStatusChanged(view, status);
    }
}
