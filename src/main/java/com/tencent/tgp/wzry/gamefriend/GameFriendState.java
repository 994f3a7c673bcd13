/*
 * Mutable per-friend record for the friend screens: the protocol info, a numeric stat, the game
 * time and its formatted text, and a private list of integer flags. The static helpers read and
 * edit those flags, with value 1 backing the like methods and value 2 the notice methods; each
 * tolerates a null state and synchronizes on the flag list.
 */
package com.tencent.tgp.wzry.gamefriend;

import com.tencent.common.log.Logger;
import com.tencent.protocol.gamefriend.GameFriendInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameFriendState
{
    private static final String TAG = GameFriendState.class.getSimpleName();
    /**
     * Filled by copying info.flag at construction, so edits here do not change the protocol
     * object's list.
     */
    public List<Integer> flags;
    public int mode;
    public String roleId;
    public int stat;
    public String timeStr;
    public int gameTime;
    public GameFriendInfo info;

    public GameFriendState(int mode)
    {
        this.flags = new ArrayList(2);
        this.mode = 2;
        this.mode = mode;
    }

    /**
     * mode is always 2 for states built from a GameFriendInfo.
     */
    public GameFriendState(String roleid, int stat, int gameTime, GameFriendInfo info)
    {
        this.flags = new ArrayList(2);
        this.mode = 2;
        this.roleId = roleid;
        this.stat = stat;
        this.gameTime = gameTime;
        this.info = info;
        this.addFlagsFrom(info);
    }

    /**
     * Appends without checking for duplicates, so calling it again after construction can repeat
     * flags.
     */
    public void addFlagsFrom(GameFriendInfo info)
    {
        if (info != null)
        {
            if (info.flag != null)
            {
                this.flags.addAll(info.flag);
            }
        }
    }

    @Override
    public String toString()
    {
        String flagDesc = "null";
        if (this.flags != null)
        {
            flagDesc = this.flags.toString();
        }
        return  "STATE[roleid:"+ this.roleId +" stat:"+ this.stat +" timeStr:"+ this.timeStr+ " flag:"+ flagDesc + "]";
    }

    public boolean isLiked()
    {
        return isLikedState( this );
    }

    public static boolean isLikedState(GameFriendState gameFriendState) {
        if (gameFriendState != null)
        {
            return hasFlag(gameFriendState.flags, 1);
        }
        return false;
    }

    public static void addLike(GameFriendState gameFriendState) {
        if (gameFriendState != null) {
            addFlag(gameFriendState.flags, 1);
            return;
        }
        Logger.error(TAG, "addGameFriendLike state[null]");
    }

    public static void removeLike(GameFriendState gameFriendState) {
        if (gameFriendState != null) {
            removeFlag(gameFriendState.flags, 1);
            return;
        }
        Logger.error(TAG, "delGameFriendLike state[null]");
    }

    public static boolean hasNotice(GameFriendState gameFriendState) {
        if (gameFriendState != null) {
            return hasFlag(gameFriendState.flags, 2);
        }
        return false;
    }

    public static void addNotice(GameFriendState gameFriendState) {
        if (gameFriendState != null) {
            addFlag(gameFriendState.flags, 2);
            return;
        }
        Logger.error(TAG, "addGameFriendNotice state[null]");
    }

    public static void removeNotice(GameFriendState gameFriendState) {
        if (gameFriendState != null) {
            removeFlag(gameFriendState.flags, 2);
        }
    }

    /**
     * list.remove(num) takes the Integer as an object, so it removes the first equal element
     * rather than treating i as an index; the break right after it keeps the for-each loop from
     * continuing over a modified list, which would throw ConcurrentModificationException.
     */
    private static void removeFlag(List<Integer> list, int i) {
        if (list != null) {
            synchronized (list) {
                for (Integer num : list) {
                    // Integer compared with int unboxes, so values match numerically, not by
                    // object identity.
                    if (num == i) {
                        list.remove(num);
                        break;
                    }
                }
            }
            return;
        }
        Logger.error(TAG, "delFlag flag null");
    }

    /**
     * Adds i only when absent, so each flag value appears at most once through this path.
     */
    private static void addFlag(List<Integer> list, int i) {
        if (list != null) {
            synchronized (list) {
                Iterator<Integer> it = list.iterator();
                while (it.hasNext()) {
                    if (it.next() == i) {
                        return;
                    }
                }
                list.add(new Integer(i));
            }
            return;
        }
        Logger.error(TAG, "addFlag flag null");
    }

    private static boolean hasFlag(List<Integer> list, int i) {
        if (list != null) {
            if (list.size() == 0) {
                return false;
            }
            synchronized (list) {
                Iterator<Integer> it = list.iterator();
                while (it.hasNext()) {
                    if (it.next() == i) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }
}
