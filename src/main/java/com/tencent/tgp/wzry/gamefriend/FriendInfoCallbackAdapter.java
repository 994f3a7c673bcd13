/*
 * Bridges the info loader's ResultListener callback to FriendDataHelper.onFriendInfoLoaded,
 * passing the result's flag, error code and list through unchanged.
 */
package com.tencent.tgp.wzry.gamefriend;

import java.util.List;

final class FriendInfoCallbackAdapter implements ResultDispatcher.ResultListener {

    private final FriendDataHelper host;

    private FriendInfoCallbackAdapter(FriendDataHelper host) {
        this.host = host;
    }

    public static ResultDispatcher.ResultListener create(FriendDataHelper host) {
        return new FriendInfoCallbackAdapter(host);
    }

    @Override
    public void onResult(boolean success, int errorCode, List data) {
        host.onFriendInfoLoaded(success, errorCode, data);
    }
}
