package com.tencent.tgp.wzry.gamefriend;

public class GameFriendConfig
{
    /**
     * Defaults to false. As a plain static field, any write applies to the whole process.
     */
    public static boolean enabled = false;

    /**
     * When true, a tap on a friend row in FriendActivity opens that friend's settings instead of
     * the friend's battle page. Defaults to false.
     */
    public static boolean settingMode = false;

}
