/*
 * Keeps one process-wide store of game friends and passes load results on to registered listeners.
 * getFriends registers the caller and starts the state loader; unless a load is already running,
 * it also replaces the store and starts the friend-info loader. Both loaders answer through
 * adapter callbacks into onFriendInfoLoaded and onFriendStateLoaded, which fill the store and
 * choose which notify method runs. The loading flag and lastLoadTime are shared between
 * fetchFriends and the info callback, and every method that touches listeners holds that list's
 * own monitor while doing so.
 */
package com.tencent.tgp.wzry.gamefriend;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FriendDataHelper {

    /**
     * Replaced with a fresh holder each time fetchFriends starts a load, so lookups see only data
     * from the latest load; it is null until the first load, which is why every accessor checks
     * it.
     */
    GameFriendDataHolder dataStore;
    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    private volatile static FriendDataHelper instance = null;

    /**
     * Together with lastLoadTime, stops a second info load from starting while one is in flight.
     * lastLoadTime starts at 0, so the first call always passes the timeout check in fetchFriends.
     */
    boolean loading = false;
    long lastLoadTime = 0L;
    private final int loadTimeoutMs = 10000;
    /**
     * Soft references, so this singleton alone does not keep a listener reachable; cleared entries
     * are skipped when notifying and are dropped in addListener.
     */
    List<SoftReference> listeners = new ArrayList<>();
    private FriendDataHelper() {

    }

    /**
     * While scanning, removes entries whose referent has been cleared, and returns early if the
     * same listener object is already present (identity comparison), so each listener is held at
     * most once.
     */
    private void addListener(FriendDataListener listener) {
        synchronized (listeners) {
            Iterator<SoftReference> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                SoftReference softReference = iterator.next();
                FriendDataListener dataListener = (FriendDataListener) softReference.get();
                if (dataListener == null) {
                    iterator.remove();
                } else if (dataListener == listener) {
                    return;
                }
            }
            listeners.add(new SoftReference(listener));
        }
    }

    public static FriendDataHelper getInstance() {
        if (instance == null) {
            synchronized (FriendDataHelper.class) {
                if (instance == null) {
                    instance = new FriendDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when a new info load was started. False means a load is already running,
     * but the listener is still registered and a state load is still started, so the listener is
     * notified when the running load completes.
     */
    public boolean getFriends(boolean isFromCache, FriendDataListener listener) {
        Logger.debug("GameFriendDataHelper", "getFriends");
        if (listener != null) {
            addListener(listener);
        }
        fetchFriendState();
        return fetchFriends(isFromCache);
    }

    /**
     * Example: a load started at t=0 and never called back. A call at t=10001 ms sees 10001 >
     * 10000, clears loading and starts over, while a call at t=9000 ms returns false.
     */
    private boolean fetchFriends(boolean isFromCache) {
        Logger.debug("GameFriendDataHelper", "getFriends private");
        // a load that has been running too long is treated as finished
        if (System.currentTimeMillis() - lastLoadTime > loadTimeoutMs) {
            loading = false;
            Logger.debug("GameFriendDataHelper", "getFriends reset isLoading");
        }
        if (!loading) {
            loading = true;
            lastLoadTime = System.currentTimeMillis();
            dataStore = new GameFriendDataHolder();
            fetchFriendInfo(isFromCache);
            return true;
        } else {
            return false;
        }
    }

    private void fetchFriendInfo(boolean isFromCache){
        Logger.debug("GameFriendDataHelper", "getFriendInfo");
        requestFriendInfo(!isFromCache);
    }

    private void requestFriendInfo(boolean fromCache) {
        Logger.debug("GameFriendDataHelper", "getData fromCache:" + fromCache);
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        int areaId = session.getAreaId();
        GameFriendLoader friendLoader = new GameFriendLoader(fromCache, session.getGameToken().utf8(), areaId, session.getSessionId(), friendInfoCallback);
        friendLoader.loadMore();
    }

    /**
     * Forwards the info loader's result to onFriendInfoLoaded; one instance is created per helper
     * and passed to every info loader.
     */
    ResultDispatcher.ResultListener friendInfoCallback = FriendInfoCallbackAdapter.create(this);

    /**
     * Non-empty data is appended to the store and announced. Empty or null data takes one of three
     * paths: when the first flag is true the info request is sent again with false; error code 2
     * is reported to listeners as an empty list; any other code goes to onFail. loading is cleared
     * in every case, including after the request is sent again.
     */
    final void onFriendInfoLoaded(boolean fromCache, int errorCode, List gameFriends) {
        Logger.debug("GameFriendDataHelper", "getData fromCache:" + fromCache + " err:" + errorCode);
        if (gameFriends != null && gameFriends.size() > 0) {
            dataStore.addFriends(gameFriends);
            notifyFriendInfoSucc();
        } else {
            Logger.debug("GameFriendDataHelper", "getData fromCache:" + fromCache + " no data");
            if (fromCache) {
                requestFriendInfo(false);
            } else if (errorCode == 2) {
                notifyFriendEmpty();
                Logger.error("GameFriendDataHelper", "getFriendInfo data empty");
            } else {
                notifyFriendInfoFail(errorCode);
                Logger.error("GameFriendDataHelper", "getFriendInfo data null");
            }
        }
        loading = false;
    }

    private void fetchFriendState() {
        Logger.debug("GameFriendDataHelper", "getFriendState");
        // State is requested only when GameFriendConfig.enabled is false and a session exists;
        // otherwise no state result reaches listeners from this call.
        if (!GameFriendConfig.enabled) {
            LoginSession session = (LoginSession) TApplication.getInstance().getSession();
            if (session != null) {
                int areaId = session.getAreaId();
                FriendStateLoader friendStateLoader = new FriendStateLoader(session.getGameToken().utf8(), areaId, friendStateCallback);
                friendStateLoader.start();
            } else {
                Logger.error("GameFriendDataHelper", "getFriendState session null");
            }
        }
    }

    private ResultDispatcher.ResultListener friendStateCallback = FriendStateCallbackAdapter.create(this);

    /**
     * Non-empty states are merged into the current store; an empty or null list goes through
     * notifyFriendStateFail whatever the success flag says.
     */
    final void onFriendStateLoaded(boolean success, int errorCode, List gameFriendStates) {
        Logger.debug("GameFriendDataHelper", "getFriendState err:" + errorCode);
        if (gameFriendStates != null && gameFriendStates.size() > 0) {
            dataStore.injectStates(gameFriendStates);
            notifyFriendStateSucc();
        } else {
            notifyFriendStateFail(errorCode);
            Logger.error("GameFriendDataHelper", "getFriendState data null");
        }
    }

    private void notifyFriendInfoFail(int errorCode) {
        Logger.debug("GameFriendDataHelper", "onFriendInfoFail err:" + errorCode);
        synchronized (listeners) {
            if (listeners.size() > 0) {
                for (SoftReference softReference : listeners) {
                    FriendDataListener listener = (FriendDataListener) softReference.get();
                    if (listener != null) {
                        listener.onFail(errorCode);
                    }
                }
            }
        }
    }

    /**
     * Error code 2 from the info load ends here: listeners get onInfoLoaded with a new empty list
     * rather than onFail.
     */
    private void notifyFriendEmpty() {
        Logger.debug("GameFriendDataHelper", "onFriendEmpty");
        synchronized (listeners) {
            if (listeners.size() > 0) {
                for (SoftReference softReference : listeners) {
                    FriendDataListener listener = (FriendDataListener) softReference.get();
                    if (listener != null) {
                        listener.onInfoLoaded(new ArrayList<GameFriendState>());
                    }
                }
            }
        }
    }

    /**
     * When isInfoLoaded is already true, the state-success path runs instead and listeners get
     * onStateLoaded. Otherwise each live listener gets onInfoLoaded with the store's sorted list.
     */
    private void notifyFriendInfoSucc() {
        Logger.debug("GameFriendDataHelper", "onFriendInfoSucc");
        if (isInfoLoaded()) {
            notifyFriendStateSucc();
        } else {
            synchronized (listeners) {
                if (listeners.size() > 0) {
                    for (SoftReference softReference : listeners) {
                        FriendDataListener listener = (FriendDataListener) softReference.get();
                        if (listener != null) {
                            listener.onInfoLoaded(dataStore.getSortedFriends());
                        }
                    }
                }
            }
        }
    }

    /**
     * Error -5 is passed on as onFail(-5); every other error is delivered as onStateLoaded(null).
     */
    private void notifyFriendStateFail(int errorCode) {
        Logger.debug("GameFriendDataHelper", "onFriendStateFail err:" + errorCode);
        synchronized (listeners) {
            if (listeners.size() > 0) {
                for (SoftReference softReference : listeners) {
                    FriendDataListener listener = (FriendDataListener) softReference.get();
                    if (listener != null) {
                        if (errorCode == -5)
                            listener.onFail(-5);
                        else
                            listener.onStateLoaded(null);
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless isStateLoaded is true, so a success that leaves the store without data
     * notifies no one.
     */
    private void notifyFriendStateSucc() {
        Logger.debug("GameFriendDataHelper", "onFriendStateSucc");
        if (isStateLoaded()) {
            synchronized (listeners) {
                if (listeners.size() > 0) {
                    for (SoftReference softReference : listeners) {
                        FriendDataListener listener = (FriendDataListener) softReference.get();
                        if (listener != null) {
                            listener.onStateLoaded(dataStore.getSortedFriends());
                        }
                    }
                }
            }
        }
    }

    /**
     * Like the other lookups, returns null before the first load has created the store.
     */
    public GameFriendState findFriend(String roleId, int areaId) {
        return dataStore != null ? dataStore.getDataByRoleAndArea(roleId, areaId) : null;
    }

    public GameFriendState findFriendByOpenId(String openId) {
        return dataStore != null ? dataStore.getDataByKey(openId) : null;
    }

    public GameFriendState findFriendByName(String name) {
        return dataStore != null ? dataStore.getDataByOpenid(name) : null;
    }

    public List<GameFriendState> getFriendList() {
        return dataStore != null ? dataStore.getSortedFriends() : null;
    }

    public boolean isStateLoaded() {
        return dataStore != null ? dataStore.hasData() : false;
    }

    public boolean isInfoLoaded() {
        return dataStore != null ? dataStore.hasState() : false;
    }

    /**
     * Re-sorts the store, then passes the given string to each live listener's onError; nothing
     * happens when no store exists yet.
     */
    public void onGameStateChanged(String as) {
        Logger.debug("GameFriendDataHelper", "gameStateChange:" + as);
        if (dataStore != null) {
            dataStore.sortList();
            synchronized (listeners) {
                if (listeners.size() > 0) {
                    for (SoftReference softReference : listeners) {
                        FriendDataListener listener = (FriendDataListener) softReference.get();
                        if (listener != null) {
                            listener.onError(as);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every callback is invoked while the listeners monitor is held, on the thread that called the
     * notify method.
     */
    public interface FriendDataListener {
        public abstract void onFail(int errorCode);

        public abstract void onError(String s);

        public abstract void onInfoLoaded(List<GameFriendState> friendStateList);

        public abstract void onStateLoaded(List<GameFriendState> friendStateList);
    }
}
