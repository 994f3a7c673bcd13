/*
 * Forwards the state loader's ResultListener result, with its flag, error code and list unchanged,
 * to FriendDataHelper.onFriendStateLoaded.
 */
package com.tencent.tgp.wzry.gamefriend;

import java.util.List;

final class FriendStateCallbackAdapter implements ResultDispatcher.ResultListener {

    private final FriendDataHelper host;

    private FriendStateCallbackAdapter(FriendDataHelper host) {
        this.host = host;
    }

    public static ResultDispatcher.ResultListener create(FriendDataHelper host) {
        return new FriendStateCallbackAdapter(host);
    }

    @Override
    public void onResult(boolean success, int errorCode, List data) {
        this.host.onFriendStateLoaded(success, errorCode, data);
    }
}
