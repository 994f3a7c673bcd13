/*
 * Forwards each list item click unchanged to FriendActivity.onItemClick. Instances come only from
 * create, since the constructor is private.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.view.View;
import android.widget.AdapterView;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {

    private final FriendActivity activity;

    private FriendItemClickListener(FriendActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(FriendActivity activity) {
        return new FriendItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView p1, View p2, int p3, long p4) {
        activity.onItemClick(p1, p2, p3, p4);
    }

}
