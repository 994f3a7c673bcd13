/*
 * Deferred friend lookup: created with the helper and an openid, it calls dispatchFriendInfo for
 * that openid when the queued task runs after friend state loads.
 */
package com.tencent.tgp.wzry.gamefriend;

final class FriendInfoCheckTask implements Runnable
{

    private final GameFriendHelper owner;
    private final String openid;

    private FriendInfoCheckTask(GameFriendHelper owner , String openid)
    {
        this.owner = owner;
        this.openid = openid;
    }

    public static Runnable create(GameFriendHelper helper , String openid)
    {
        return new FriendInfoCheckTask(helper, openid);
    }

    @Override
    public void run()
    {
        this.owner.dispatchFriendInfo(openid);
    }
}
