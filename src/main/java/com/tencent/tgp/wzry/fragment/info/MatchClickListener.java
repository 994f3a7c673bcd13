/*
 * Click listener that holds one FeedRequest.LivingInfo item and its FragmentMatch; each click
 * passes that item and the clicked view to the fragment's onBannerClick, so each banner item gets
 * its own listener instance.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.view.View;

import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;

final class MatchClickListener implements View.OnClickListener {
    private final FragmentMatch matchFragment;
    private final FeedRequest.LivingInfo item;

    private MatchClickListener(FragmentMatch matchFragment, FeedRequest.LivingInfo item) {
        this.matchFragment = matchFragment;
        this.item = item;
    }

    public static View.OnClickListener create(FragmentMatch matchFragment, FeedRequest.LivingInfo item) {
        return new MatchClickListener(matchFragment, item);
    }

    @Override
    public void onClick(View v) {
        matchFragment.onBannerClick(item, v);
    }
}
