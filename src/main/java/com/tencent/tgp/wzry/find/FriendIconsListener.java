/*
 * Friend-state callback held by each FindItem built with the four-argument constructor, the friend
 * row among them; it passes the returned states straight to that item's onFriendStateResponse.
 */
package com.tencent.tgp.wzry.find;

import com.tencent.tgp.wzry.gamefriend.GameFriendHelper;

import java.util.List;

final class FriendIconsListener implements GameFriendHelper.FriendStateCallback {
    private final FindFragment.FindItem item;

    private FriendIconsListener(FindFragment.FindItem item) {
        this.item = item;
    }

    public static GameFriendHelper.FriendStateCallback create(FindFragment.FindItem item) {
        return new FriendIconsListener(item);
    }

    @Override
    public void onFriendState(List states) {
        item.onFriendStateResponse(states);
    }
}
