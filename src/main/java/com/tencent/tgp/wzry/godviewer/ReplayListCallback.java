/*
 * Adapts GameFriendHelper.FriendStateCallback to a ReplayActivity. Instances come only from the
 * static of factory, and onFriendState passes the list unchanged to
 * activity.onFriendStateResponse.
 */
package com.tencent.tgp.wzry.godviewer;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.gamefriend.GameFriendHelper;

import java.util.List;

final class ReplayListCallback implements GameFriendHelper.FriendStateCallback {

    private final ReplayActivity activity;

    private ReplayListCallback(ReplayActivity activity) {
        this.activity = activity;
        // Never runs; only references the Hack class.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static GameFriendHelper.FriendStateCallback of(ReplayActivity activity) {
        return new ReplayListCallback(activity);
    }

    @Override
    public void onFriendState( final List list) {
                activity.onFriendStateResponse(list);
    }
}
