/*
 * Deferred notification: when run after friend state loads, it makes the helper call every pending
 * friend-state callback through onFriendStateResponse.
 */
package com.tencent.tgp.wzry.gamefriend;

final class FriendStateTask implements Runnable
{
    private final GameFriendHelper owner;

    private FriendStateTask(GameFriendHelper owner)
    {
        this.owner = owner;
    }

    public static Runnable create(GameFriendHelper helper)
    {
        return new FriendStateTask(helper);
    }

    @Override
    public void run()
    {
        this.owner.onFriendStateResponse();
    }
}
