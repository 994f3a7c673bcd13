/*
 * Loads three hero lists for the default user (weekly free heroes, recent heroes, and the tag data
 * that marks new and remade heroes) and answers per-hero badge questions from them. The
 * constructor first fills the lists from the protocols' caches. ensureLoaded then decides whether
 * to fetch them again from the network. Each response callback stores its result and calls
 * dispatchLoadResult, which posts onLoaded to the main handler once all three lists are present,
 * or posts onLoadFailed on any error. The static lastLoadTime and currentArea are shared by every
 * instance, so freshness and the area check carry over between loaders.
 */
package com.tencent.tgp.wzry.find.Hero;

import com.tencent.common.thread.MainHandler;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.find.Hero.pb.FreeHeroProtocol;
import com.tencent.tgp.wzry.find.Hero.pb.FreeHeroProtocol.FreeHeroParam;
import com.tencent.tgp.wzry.find.Hero.pb.FreeHeroProtocol.FreeHeroResult;
import com.tencent.tgp.wzry.find.Hero.pb.HeroTagProtocol;
import com.tencent.tgp.wzry.find.Hero.pb.HeroTagProtocol.HeroTagResult;
import com.tencent.tgp.wzry.find.Hero.pb.PreferHeroProtocol;
import com.tencent.tgp.wzry.find.Hero.pb.PreferHeroProtocol.PreferHeroParam;
import com.tencent.tgp.wzry.find.Hero.pb.PreferHeroProtocol.PreferHeroResult;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;

import java.util.List;

public class HeroDataLoader {

    /**
     * Supplies hotHeroIds, powerHeroIds and the isNewHero and isRemakeHero checks. This field,
     * recentHeroInfo and weekFreeHeroInfo are replaced by network callbacks and read by the query
     * methods.
     */
    HeroTagResult newHeroInfo;
    PreferHeroResult recentHeroInfo;
    HeroDataListener listener;
    FreeHeroResult weekFreeHeroInfo;

    public HeroDataLoader(HeroDataListener listener) {
        this.listener = listener;
        // Seeds the three results from the protocols' caches. When all three come back
        // non-null and the shared timestamp is still fresh, ensureLoaded can skip the network.
        initRequests();

        // When the session's area differs from the shared currentArea (including the first time,
        // when currentArea is null), the shared timestamp is reset to -1. That makes the next
        // ensureLoaded refetch however recent the last load was, even though cached data was just
        // read.
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        if (session != null) {
            AreaInfo info = session.getAreaInfo();
            if (info != null && !info.equals(currentArea)) {
                lastLoadTime = -1;
                currentArea = info;
            }
        }
    }

    private void initRequests() {
        weekFreeHeroInfo = (FreeHeroResult) new FreeHeroProtocol().loadCached(new FreeHeroParam(BattleProxyUtil.buildDefaultUserId()));
        // These are the same parameters that requestHeroData sends, so the cached entry matches
        // the request.
        recentHeroInfo = (PreferHeroResult) new PreferHeroProtocol().loadCached(new PreferHeroParam(BattleProxyUtil.buildDefaultUserId(), 0, 100));
        newHeroInfo = (HeroTagResult) new HeroTagProtocol().loadCached(BattleProxyUtil.buildDefaultUserId());
    }

    /**
     * Callbacks that are already posted read listener only when they run, so clearing it here also
     * silences deliveries that are still queued.
     */
    public void clearListener() {
        this.listener = null;
    }

    /**
     * -1 means never loaded or invalidated by a failure or an area change. A positive value is the
     * time in milliseconds when all three lists were last seen non-null.
     */
    static long lastLoadTime = -1;
    static AreaInfo currentArea = null;

    /**
     * @return 请求发送失败时返回 false
     */
    public boolean ensureLoaded() {
        // Data is stale only after more than 60 seconds. Example: last load at 1,000 and now
        // 62,000 gives 61,000 > 60,000, which is stale. A gap of exactly 60,000 ms is still fresh.
        boolean updated = lastLoadTime > 0 && (System.currentTimeMillis() - lastLoadTime) > 60 * 1000;
        boolean needReload = lastLoadTime < 0 || updated;
        // A missing list forces a fetch even when the timestamp is fresh.
        if (recentHeroInfo == null ||
                weekFreeHeroInfo == null ||
                newHeroInfo == null) {
            needReload = true;
        }
        if (needReload) {
            // The return value reflects only the free-hero send. The results of the other two
            // sends are not checked.
            boolean protocolSent = requestHeroData();
            if (!protocolSent) {
                lastLoadTime = -1;
                return false;
            } else {
                // If the cached lists are already complete, onLoaded is posted at once. Each later
                // response may post it again.
                dispatchLoadResult(true);
                return true;
            }
        } else {
            dispatchLoadResult(true);
            return true;
        }
    }

    /**
     * Sends three independent requests whose replies can arrive in any order. Each success stores
     * its list and re-checks completeness. Each error resets the shared timestamp and posts
     * onLoadFailed, so the listener can receive a failure even when other replies succeed.
     */
    private boolean requestHeroData() {
        boolean free = new FreeHeroProtocol().send(new FreeHeroParam(BattleProxyUtil.buildDefaultUserId()), new ResultCallback<FreeHeroProtocol.FreeHeroResult>() {
            @Override
            public void onSuccess(FreeHeroProtocol.FreeHeroResult result) {
                weekFreeHeroInfo = result;
                dispatchLoadResult(true);
            }

            @Override
            public void onError(int i, String s) {
                dispatchLoadResult(false);
            }
        });
        new PreferHeroProtocol().send(new PreferHeroParam(BattleProxyUtil.buildDefaultUserId(), 0, 100), new ResultCallback<PreferHeroProtocol.PreferHeroResult>() {
            @Override
            public void onSuccess(PreferHeroProtocol.PreferHeroResult result) {
                recentHeroInfo = result;
                dispatchLoadResult(true);
            }

            @Override
            public void onError(int i, String s) {
                dispatchLoadResult(false);
            }
        });
        new HeroTagProtocol().send(BattleProxyUtil.buildDefaultUserId(), new ResultCallback<HeroTagResult>() {
            @Override
            public void onSuccess(HeroTagResult result) {
                newHeroInfo = result;
                dispatchLoadResult(true);
            }

            @Override
            public void onError(int i, String s) {
                dispatchLoadResult(false);
            }
        });
        return free;
    }


    /**
     * On success, nothing is posted until all three lists are non-null, so early replies stay
     * silent. Callbacks are posted to the main handler rather than called directly, so the
     * listener runs on that handler's thread.
     */
    private void dispatchLoadResult(boolean success) {
        if (success) {
            if (recentHeroInfo != null &&
                    weekFreeHeroInfo != null &&
                    newHeroInfo != null) {
                lastLoadTime = System.currentTimeMillis();
                MainHandler.getInstance().post(new Runnable() {

                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }
                });
            }
        } else {
            lastLoadTime = -1;
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoadFailed();
                    }
                }
            });
        }
    }

    public List<Integer> getWeekFreeHeroIds() {
        return weekFreeHeroInfo == null ? null : weekFreeHeroInfo.freeHeroIds;
    }

    public boolean isWeekFreeHero(int heroId) {
        // Returns false when either the result or its id list is missing, so a hero counts as free
        // only when confirmed.
        return weekFreeHeroInfo == null || weekFreeHeroInfo.freeHeroIds == null ? false : weekFreeHeroInfo.freeHeroIds.contains(heroId);
    }

    public boolean isRecentHero(int heroId) {
        return recentHeroInfo == null || recentHeroInfo.heroIdList == null ? false : recentHeroInfo.heroIdList.contains(heroId);
    }

    public boolean isNewHero(int heroId) {
        return newHeroInfo == null ? false : newHeroInfo.isNewHero(heroId);
    }

    public List<Integer> getNewHeroIds() {
        return newHeroInfo == null ? null : newHeroInfo.hotHeroIds;
    }

    public List<Integer> getRemakeHeroIds() {
        return newHeroInfo == null ? null : newHeroInfo.powerHeroIds;
    }

    /**
     * 获取英雄的标志（最近，最新，免费，重做）
     */
    public int getHeroIconRes(int heroId) {
        // Only one badge is shown, in priority order: recent, new, weekly free, remade, else -1.
        // Example: a hero that is both weekly free and recent gets the recent icon.
        return isRecentHero(heroId) ? R.drawable.ic_recent_hero :
                (isNewHero(heroId) ? R.drawable.ic_neweset_hero :
                        (isWeekFreeHero(heroId) ? R.drawable.ic_week_free :
                                (isRemakeHero(heroId) ? R.drawable.ic_remake_hero : -1)));
    }

    public boolean isRemakeHero(int heroId) {
        return newHeroInfo == null ? false : newHeroInfo.isRemakeHero(heroId);
    }

    public interface HeroDataListener {
        /**
         * Called through the main handler by dispatchLoadResult, possibly more than once per
         * ensureLoaded.
         */
        void onLoaded();

        void onLoadFailed();
    }

}
