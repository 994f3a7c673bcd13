/*
 * Process-wide broker that answers two kinds of request, the friend matching an openid and the
 * full friend list, from data owned by FriendDataHelper. When the data is already loaded the
 * callback runs at once on the caller's thread; otherwise the callback is stored behind a
 * SoftReference, a Runnable task is queued, and FriendDataHelper.getFriends is asked to load. When
 * that load reports onStateLoaded, the shared listener runs every queued task: FriendInfoCheckTask
 * calls dispatchFriendInfo and FriendStateTask calls onFriendStateResponse, which notify the
 * stored callbacks. initGameFriendSetting and getIconUrls are standalone utilities that do not
 * touch this state.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.content.Context;

import com.tencent.common.log.Logger;
import com.tencent.protocol.gamefriend.GameFriendInfo;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.UserId;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class GameFriendHelper
{
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GameFriendHelper instance;

    /**
     * Only one info callback is kept; a callback that nothing else strongly references may be
     * cleared before the load finishes, and then nothing is delivered.
     */
    private SoftReference<FriendInfoCallback> infoCallbackRef;
    /**
     * Pending list-request callbacks, deduplicated by identity and emptied after each
     * notification.
     */
    private List<SoftReference<FriendStateCallback>> stateCallbacks;
    private FriendDataHelper.FriendDataListener friendStateCallback;
    /**
     * Tasks waiting for the next onStateLoaded; guarded by synchronizing on the list itself.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();

    public static GameFriendHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (GameFriendHelper.class)
            {
                if (instance == null)
                {
                    instance = new GameFriendHelper();
                }
            }
        }
        return  instance;
    }

    private GameFriendHelper()
    {
        this.infoCallbackRef = null;
        this.stateCallbacks = new ArrayList<>();
        this.friendStateCallback = null;
    }

    /**
     * If state is already loaded, the callback runs only when a match is found. Otherwise the
     * callback is kept (softly, replacing any earlier one) and a lookup task is queued; it is
     * answered when the load finishes, with null when no friend matches.
     */
    public void checkFriendInfo(UserId userId, FriendInfoCallback callback )
    {
        if (userId != null && userId.game_token != null )
        {
            String openid = userId.game_token.utf8();
            Logger.debug("GameFriendHelper", "checkFriendInfo openid:"+openid);
            // Lookup goes through findFriendByName with the openid; when a match is found the
            // callback is invoked directly, so it must be non-null here.
            if ( FriendDataHelper.getInstance().isStateLoaded() )
            {
                Logger.debug("GameFriendHelper", "checkFriendInfo hasData");
                GameFriendState state = FriendDataHelper.getInstance().findFriendByName(openid);
                if (state != null)
                {
                    callback.onFriendInfo(state.info);
                }
            }
            else
            {
                Logger.debug("GameFriendHelper", "checkFriendInfo noData");
                // A null callback clears any stored one, so the queued task will find nothing to
                // notify.
                this.infoCallbackRef = callback != null ? new SoftReference<FriendInfoCallback>(callback) : null;
                requestFriendState( FriendInfoCheckTask.create(this , openid ) );
            }
        }
        else
        {
            Logger.error("GameFriendHelper", "checkFriendInfo data err");
        }
    }

    /**
     * Reads infoCallbackRef when the task runs, not when it was queued, so with two checks pending
     * the later callback receives both answers; the reference is not cleared afterwards.
     */
    final void dispatchFriendInfo( String openid )
    {
        GameFriendState state = FriendDataHelper.getInstance().findFriendByName( openid );
        Logger.debug("GameFriendHelper", "checkFriendInfo get state:"+(state != null) );
        if (this.infoCallbackRef != null)
        {
            FriendInfoCallback callback  = this.infoCallbackRef.get();
            if (callback != null)
            {
                callback.onFriendInfo( state == null ? null : state.info );
            }
        }
    }

    public void checkFriendState(FriendStateCallback callback )
    {
        Logger.debug("GameFriendHelper", "checkFriendState");
        // Gated on isInfoLoaded, while the queued FriendStateTask only runs on onStateLoaded.
        if ( FriendDataHelper.getInstance().isInfoLoaded() )
        {
            Logger.debug("GameFriendHelper", "checkFriendState hasData");
            if (callback != null)
            {

                callback.onFriendState( FriendDataHelper.getInstance().getFriendList() );
            }
        }
        else
        {
            Logger.debug("GameFriendHelper", "checkFriendState noData");
            // A null callback is not stored but still triggers a load request.
            this.addStateCallback( callback );
            requestFriendState( FriendStateTask.create( this ) );
        }
    }

    private void addStateCallback(FriendStateCallback callback)
    {
        if (callback != null)
        {
            // Compares live references by identity; cleared references stay in the list until the
            // next notification empties it.
            boolean exist = false;
            synchronized ( this.stateCallbacks )
            {
                for (SoftReference<FriendStateCallback> ref : this.stateCallbacks)
                {
                    FriendStateCallback c = ref.get();
                    if (c != null && c == callback)
                    {
                        exist = true;
                        break;
                    }
                }

                if (!exist)
                {
                    this.stateCallbacks.add( new SoftReference<FriendStateCallback>(callback) );
                }
            }
        }
    }

    private void notifyStateCallbacks()
    {
        synchronized ( this.stateCallbacks )
        {
            for (SoftReference<FriendStateCallback> ref : this.stateCallbacks)
            {
                FriendStateCallback callback = ref.get();
                if (callback != null)
                {
                    // Callbacks run while the list lock is held, on whichever thread delivered
                    // onStateLoaded.
                    callback.onFriendState( FriendDataHelper.getInstance().getFriendList() );
                }
            }
            // Clearing after the loop means each registration is answered once; a caller must
            // register again for later updates.
            this.stateCallbacks.clear();
        }
    }

    final void onFriendStateResponse()
    {
        Logger.debug( "GameFriendHelper", "checkFriendState data Response");
        notifyStateCallbacks();
    }

    public List<String> getIconUrls(List<GameFriendState> states)
    {
        Logger.debug( "GameFriendHelper", "getIconUrls");

        // Null or empty input returns null rather than an empty list.
        if (states != null && states.size() > 0)
        {
            Logger.debug( "GameFriendHelper", "getIconUrls hasData:"+states.size());
            List<String> logoUrls = new ArrayList<>(3);
            for (GameFriendState state : states)
            {
                Logger.debug( "GameFriendHelper", "getIconUrls stat:"+state.stat);
                // Only friends with stat 1, 2 or 3 and a non-null logo contribute, in list order;
                // friends still at the initial -100 set by GameFriendDataHolder never do.
                if ( ((state.stat == 3 || state.stat == 1) || state.stat == 2) && (state.info != null && state.info.logo != null) )
                {
                    Logger.debug( "GameFriendHelper", "getIconUrls add:"+state.info.logo);
                    logoUrls.add(state.info.logo);
                }
                // Stops after three logos, matching the list's initial capacity.
                if (logoUrls.size() >= 3)
                {
                    break;
                }
            }
            Logger.debug( "GameFriendHelper", "getIconUrls return:"+logoUrls.size());
            return logoUrls;
        }
        Logger.debug( "GameFriendHelper", "getIconUrls return null");
        return null;
    }

    /**
     * The task joins a queue; the listener is built on the first call and reused, and each
     * onStateLoaded runs every task queued so far, once each. Only onStateLoaded does anything.
     */
    private void requestFriendState(final Runnable task)
    {
        Logger.debug("GameFriendHelper", "getFriendState");
        synchronized (this.pendingTasks)
        {
            this.pendingTasks.add(task);
        }
        if ( this.friendStateCallback == null)
        {
            this.friendStateCallback = new FriendDataHelper.FriendDataListener()
            {
                @Override
                public void onStateLoaded(List<GameFriendState> states)
                {
                    List<Runnable> tasks;
                    synchronized (pendingTasks)
                    {
                        // Copy then clear under the lock, and run outside it, so tasks that queue
                        // new requests join the next batch instead of changing the list being
                        // iterated.
                        tasks = new ArrayList<>(pendingTasks);
                        pendingTasks.clear();
                    }
                    for (Runnable queued : tasks)
                    {
                        queued.run();
                    }
                }

                @Override
                public void onInfoLoaded(List<GameFriendState> states)
                {
                }

                @Override
                public void onError(String err)
                {
                }

                @Override
                public void onFail(int error)
                {

                }
            };
        }
        // Every call asks FriendDataHelper for friends again, including while an earlier request
        // has not yet answered.
        FriendDataHelper.getInstance().getFriends(false, this.friendStateCallback);
    }

    /**
     * Converts each present field to a string with utf8, falling back to null strings and area 0
     * when a field or its container is null, then opens FriendSettingActivity; the result is false
     * on every path.
     */
    public boolean initGameFriendSetting(Context context, UserId userId, AreaInfo areaInfo)
    {
        String uuid = null;
        String openId = null;
        String nick = null;
        int area = 0;
        String role = null;
        if (userId != null)
        {
            if (userId.uuid != null)
            {
                uuid = userId.uuid.utf8();
            }
            else
            {
                Logger.debug("GameFriendHelper" , "initGameFriendSetting userId uuid null" );
            }

            if (userId.game_token != null)
            {
                openId = userId.game_token.utf8();
            }
            else
            {
                Logger.debug("GameFriendHelper" , "initGameFriendSetting userId game_token null" );
            }
        }
        else
        {
            Logger.debug("GameFriendHelper" , "initGameFriendSetting userId null" );
        }
        if (areaInfo != null)
        {
            if (areaInfo.role_id != null)
            {
                role = areaInfo.role_id.utf8();
            }
            else
            {
                Logger.debug("GameFriendHelper" , "initGameFriendSetting areaInfo role_id null" );
            }
            if (areaInfo.nick_name != null)
            {
                nick = areaInfo.nick_name.utf8();
            }
            else
            {
                Logger.debug("GameFriendHelper" , "initGameFriendSetting areaInfo nick_name null" );
            }
            // Guarded like the other areaInfo fields; area stays 0 when unset.
            if (areaInfo.area_id != null)
            {
                area = areaInfo.area_id.intValue();
            }
            else
            {
                Logger.debug("GameFriendHelper" , "initGameFriendSetting areaInfo area_id null" );
            }
        }
        else
        {
            Logger.debug("GameFriendHelper" , "initGameFriendSetting areaInfo null" );
        }
        Logger.debug("GameFriendHelper" , "initGameFriendSetting "+"uuid:"+uuid + " openId:"+openId + " name:"+nick + " areaId:"+ area + " roleId:"+ role);


        FriendSettingActivity.startActivity(context , uuid , area , openId , nick , role);

        return  false;
    }

    public interface FriendStateCallback
    {
        void onFriendState(List<GameFriendState> friends);
    }

    public interface FriendInfoCallback
    {
        void onFriendInfo(GameFriendInfo gameFriendInfo);
    }

}
