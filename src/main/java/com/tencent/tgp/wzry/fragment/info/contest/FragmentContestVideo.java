/*
 * Contest video tab: builds its feed request from the match id supplied by the enclosing
 * FragmentMainContest. It also gives both empty views a fixed 250dp height.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.StringKeyAltUrlRequest;
import com.tencent.tgp.wzry.app.TApplication;

public class FragmentContestVideo extends LOL666TabFragment {

    @Override
    public FeedRequest createDataSource() {
        String matchId = setLoadFailed();
        FeedRequest request = new StringKeyAltUrlRequest(matchId, -1);
        return request;
    }

    /**
     * Returns the parent's setLoadFailed() value, or "" when the parent is not a
     * FragmentMainContest. Unlike the standings tab, it never returns null, so createDataSource
     * always gets a string.
     */
    public String setLoadFailed() {
        Fragment parent = this.getParentFragment();
        String matchId = "";
        if (parent != null && parent instanceof FragmentMainContest) {
            FragmentMainContest contest = (FragmentMainContest) parent;
            matchId = contest.setLoadFailed();
        }
        return matchId;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // Each empty view is resized only if it is non-null after the super call, using 250dp
        // converted to pixels for the current device.
        if (emptyView != null) {
            emptyView.setEmptyHeight(DeviceUtil.dip2px(TApplication.getInstance(), 250.0F));
        }
        if (contentEmptyView != null) {
            contentEmptyView.setEmptyHeight(DeviceUtil.dip2px(TApplication.getInstance(), 250.0F));
        }
    }
}
