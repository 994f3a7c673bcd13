/*
 * Feed tab inside the contest screen. createDataSource builds a StringKeyUrlRequest keyed by a
 * string taken from the parent fragment. initViews sets both empty-state views to a height of
 * 250dp.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.StringKeyUrlRequest;
import com.tencent.tgp.wzry.app.TApplication;

/**
 * 赛事中心Tab页面
 */
public class FragmentContestInfo extends LOL666TabFragment{
   @Override
    public FeedRequest createDataSource() {
        FeedRequest dataSource = new StringKeyUrlRequest(getContestId(), -1);
        return dataSource;
    }

    /**
     * The key comes from the parent's setLoadFailed only when the parent is a FragmentMainContest;
     * any other parent, or no parent, gives "".
     */
    public String getContestId() {
        String tag = "";
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof FragmentMainContest) {
            tag = ((FragmentMainContest) fragment).setLoadFailed();
        } else {
            tag = "";
        }
        return tag;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Either view may be null, hence the checks. DeviceUtil.dip2px turns the height in dp into
        // pixels for the app's screen.
        if (emptyView != null)
            emptyView.setEmptyHeight(DeviceUtil.dip2px(TApplication.getInstance(), 250.0F));
        if (contentEmptyView != null)
            contentEmptyView.setEmptyHeight(DeviceUtil.dip2px(TApplication.getInstance(), 250.0F));

    }
}
