/*
 * Caches the current session's game friends in three collections: a map keyed by role id joined
 * with area id, a list in arrival order for openid lookups, and a list kept sorted by
 * sortComparator. Friend infos and their short stats arrive separately and in either order; stats
 * that come first wait in pendingStats and are applied when addFriends runs. Reader methods call
 * checkSession first, so a change of session id empties every collection before the lookup. The
 * map doubles as the lock for adding friends and injecting stats.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.protocol.gamefriend.GameFriendInfo;
import com.tencent.protocol.gamefriend.GameFriendShortStat;
import com.tencent.tgp.wzry.app.TApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class GameFriendDataHolder
{

    /**
     * Orders sortedFriends in sortList; the constructor sets it to a GameFriendComparator.
     */
    Comparator sortComparator;

    private HashMap<String, GameFriendState> friendsByKey;
    private List<GameFriendState> friendList;
    private List<GameFriendState> sortedFriends;
    // Stats that arrived before the friend list; applied once friends are added
    private List<GameFriendShortStat> pendingStats;

    /**
     * Session id captured when the holder was built or last reset; checkSession compares against
     * it to detect a session change.
     */
    private String sessionKey;
    /**
     * Set by every injectStates call, even one with no stats; hasState also needs a non-empty
     * sorted list.
     */
    private boolean hasState;

    public GameFriendDataHolder()
    {
        this.friendsByKey = new HashMap<>(100);
        this.friendList = new ArrayList<>(100);
        this.sortedFriends = new ArrayList<>(100);
        this.pendingStats = new ArrayList<>(100);
        this.sessionKey = TApplication.getInstance().getSession().getSessionId();
        this.hasState = false;
        this.sortComparator = new GameFriendComparator();
    }

    public boolean hasData()
    {
        checkSession();
        boolean  hasData = this.friendsByKey.size() > 0;
        Logger.debug("GameFriendDataHolder", "hasData:"+hasData);
        return  hasData;
    }

    /**
     * Unlike the other readers this does not call checkSession. Stats injected before any friends
     * set the flag but leave sortedFriends empty, so this stays false until addFriends runs.
     */
    public boolean hasState()
    {
        boolean hasState = this.hasState && this.sortedFriends.size() > 0;
        Logger.debug( "GameFriendDataHolder", "hasState:"+hasState );
        return  hasState;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null id only triggers a clear when the
     * stored one differs.
     */
    private void checkSession()
    {
        String sessationKey = TApplication.getInstance().getSession().getSessionId();
        if (!TextUtils.equals(sessationKey, this.sessionKey))
        {
            clear();
            this.sessionKey = sessationKey;
        }
    }

    public GameFriendState getDataByRoleAndArea(String roleid, int areaid)
    {
        checkSession();
        // Keys are string concatenations: role id 123 in area 4 gives key 1234.
        return friendsByKey.get(roleid + areaid);
    }

    public GameFriendState getDataByKey(String key)
    {
        checkSession();
        return friendsByKey.get(key);
    }


    public GameFriendState getDataByOpenid(String openid)
    {
        checkSession();
        if (openid != null)
        {
            Logger.debug("GameFriendDataHolder", "getDataWithOpenid openid:" + openid);

            // Linear scan of the arrival-order list; the first friend whose info openid matches
            // wins.
            for (GameFriendState state : friendList)
            {
                if (TextUtils.equals(state.info.openid, openid))
                {
                    return  state;
                }
            }
        }
        else
        {
            Logger.debug("GameFriendDataHolder", "getData openid null");
        }
        return null;
    }

    public List<GameFriendState> getSortedFriends()
    {
        checkSession();
        // Returns a copy so callers can iterate or reorder it without touching the internal sorted
        // list.
        return new ArrayList<GameFriendState>( this.sortedFriends );
    }

    public void clear()
    {
        friendsByKey.clear();
        sortedFriends.clear();
        friendList.clear();
        // Buffered stats are dropped too, so stats from an old session never land on the next
        // session's friends.
        pendingStats.clear();
        this.hasState = false;
    }

    public void addFriends(List<GameFriendInfo> infos)
    {
        // A null or empty list is ignored and leaves the previous friends in place; otherwise the
        // new list fully replaces them.
        if (infos != null && infos.size() > 0)
        {
            Logger.debug("GameFriendDataHolder", "addFriend infos:" + infos.size());
            friendsByKey.clear();
            sortedFriends.clear();
            friendList.clear();
            synchronized (friendsByKey)
            {
                for (GameFriendInfo info : infos)
                {
                    // Each friend starts with stat -100 and game time 0 until injectStates
                    // overwrites them.
                    GameFriendState state = new GameFriendState(info.roleid, -100, 0, info);
                    friendsByKey.put(info.roleid +info.area_id, state );
                    friendList.add( state );
                    sortedFriends.add( state );

                    Logger.debug( "GameFriendDataHolder" , "addFriend infos add roleid:"+ info.roleid+ " areaid:"+ info.area_id + " friend:" + info.role_name + " size:"+ friendsByKey.size() );
                }
            }
            // Buffered stats are applied now; injectStates sorts afterwards, so only the no-stats
            // path needs its own sortList call.
            if (pendingStats.size() > 0)
            {
                injectStates(pendingStats);
                pendingStats.clear();
            }
            else
            {
                this.sortList();
            }
        }
        else
        {
            Logger.debug( "GameFriendDataHolder" , "addFriend infos empty" );
        }
    }

    public void injectStates(List<GameFriendShortStat> stats)
    {
        if (stats != null && stats.size() > 0)
        {
            Logger.debug( "GameFriendDataHolder" , "injectState stats:"+ stats.size() );
            synchronized (friendsByKey)
            {
                if (friendsByKey.size() > 0)
                {
                    for (GameFriendShortStat stat : stats)
                    {
                        // Built the same way as the addFriends key, role id followed by area id.
                        String key = new StringBuilder().append(stat.roleid).append(stat.area_id).toString();
                        GameFriendState state = friendsByKey.get(key);

                        Logger.debug( "GameFriendDataHolder" , "injectState state roleid:"+ stat.roleid  + " areaid:"+ stat.area_id );

                        if (state != null)
                        {
                            // The protocol fields are boxed and may be null; missing values become
                            // 0, and a game time of 0 formats as the default time text.
                            if (stat.stat == null)
                            {
                                state.stat = 0;
                            }
                            else
                            {
                                state.stat = stat.stat;
                            }

                            if (stat.game_time == null)
                            {
                                state.gameTime = 0;
                            }
                            else
                            {
                                state.gameTime = stat.game_time;
                            }
                            state.timeStr = TimeFormatter.formatTimeAgo( state.gameTime );
                            Logger.debug( "GameFriendDataHolder" , "injectState stats roleid:"+stat.roleid+" time:"+ state.timeStr  + " stat:"+ state.stat);
                        }
                        else
                        {
                            Logger.debug( "GameFriendDataHolder" , "injectState state null" );
                        }
                    }
                    this.sortList();
                }
                else
                {
                    // With no friends loaded yet the stats are buffered for addFriends; a later
                    // batch replaces, rather than extends, an earlier one.
                    this.pendingStats.clear();
                    this.pendingStats.addAll( stats );
                    Logger.warn( "GameFriendDataHolder" , "injectState save stats" );
                }
            }
        }
        else
        {
            Logger.debug( "GameFriendDataHolder" , "injectState stats empty" );
        }
        // Runs on every path, including null, empty or buffered stats.
        this.hasState = true;
    }

    public void sortList()
    {
        Logger.debug( "GameFriendDataHolder" , "sortList" );
        Collections.sort(sortedFriends, sortComparator);
    }
}
