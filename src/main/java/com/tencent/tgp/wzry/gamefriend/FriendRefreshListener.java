/*
 * Forwards each pull-to-refresh callback to FriendActivity.onRefresh with the same view argument.
 * The private constructor leaves create as the only way to build one.
 */
package com.tencent.tgp.wzry.gamefriend;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FriendRefreshListener implements PullToRefreshBase.OnRefreshListener {

    private final FriendActivity activity;

    private FriendRefreshListener(FriendActivity activity) {
        this.activity = activity;
    }

    public static PullToRefreshBase.OnRefreshListener create(FriendActivity activity) {
        return new FriendRefreshListener(activity);
    }

    @Override
    public void onRefresh(
            PullToRefreshBase p1) {
        activity.onRefresh(p1);
    }

}
