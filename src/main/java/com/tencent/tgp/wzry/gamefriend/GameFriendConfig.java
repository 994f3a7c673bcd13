package com.tencent.tgp.wzry.gamefriend;

public class GameFriendConfig
{
    /**
     * Defaults to false. As a plain static field, any write applies to the whole process.
     */
    public static boolean enabled = false;

}
