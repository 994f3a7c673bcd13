/*
 * Gathers seven leaderboard entries for a user in two passes and reports them, grouped into three
 * lists, through RankListener. requestRanks builds the seven requests on a pool thread and feeds
 * their cached results through one RankCallback, which produces a first result with partial=true.
 * It then posts the network requests to MainHandler with small staggered delays. The same callback
 * counts network results and errors down from seven and, after the last one, reports the final
 * result with partial=false. Items are keyed by the result's rankType: 4 and 3 form ranksFirst, 1
 * and 2 ranksSecond, and 7, 6 and 5 ranksThird; an incomplete group is set to null.
 */
package com.tencent.tgp.wzry.battle;

import android.util.Log;

import com.tencent.common.thread.MainHandler;
import com.tencent.common.log.Logger;
import com.tencent.component.utils.thread.ThreadPool;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.tgp.wzry.proto.battle.BattleFriendRankProto;
import com.tencent.tgp.wzry.proto.battle.BattleRankProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BattleRankManager {

    /**
     * rankValue holds the result's rankType, which is also the map key, and rankType holds its
     * timeType. user is the first ranked user, or null when that list was empty.
     */
    public static class RankItem {
        public int rankValue;
        public RankUser user;
        public int rankType = 1;
        /**
         * Set only by getOrCreateItem in the final pass, marking a key for which no network result
         * arrived.
         */
        public boolean placeholder = false;

        public RankItem() {
        }

        public RankItem(int rankValue, RankUser user) {
            this.rankValue = rankValue;
            this.user = user;
        }
    }

    /**
     * Each list is either filled in its fixed key order or null. finished is set true on the
     * cache-based result and false on the network-based one.
     */
    public static class RankResult {
        public List<RankItem> ranksFirst;
        public List<RankItem> ranksSecond;
        public List<RankItem> ranksThird;
        public boolean finished = false;
    }

    /**
     * Not handed to the callbacks: each requestRanks call collects its network results in a map
     * of its own, so results from earlier calls do not count in later final results.
     */
    private HashMap<Integer, RankItem> rankItems = new HashMap<Integer, RankItem>();

    /**
     * Returns at once, and every call makes its own callback and maps, so overlapping calls share
     * no counters. The partial result is posted through MainHandler. The final one is delivered
     * directly from checkIfFinished, on the thread running the completing onResult, or via
     * MainHandler after an error.
     */
    public void requestRanks(final UserId userId, final RankListener listener) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                RankCallback callback = new RankCallback(listener, new HashMap<Integer, RankItem>());
                List<BattleRankProto.RankRequest> requests = new ArrayList<BattleRankProto.RankRequest>();
                // Requests are used by index below: 0 to 3 with BattleRankProto and 4 to 6 with
                // BattleFriendRankProto, for both the cached load and the network call, so this
                // list's order must stay in step with those indices.
                requests.add(new BattleRankProto.RankRequest(userId, 4, 1, 1, 0, 2));
                requests.add(new BattleRankProto.RankRequest(userId, 3, 1, 1, 0, 2));
                requests.add(new BattleRankProto.RankRequest(userId, 1, 1, 3, 0, 2));
                requests.add(new BattleRankProto.RankRequest(userId, 2, 1, 3, 0, 2));

                requests.add(new BattleRankProto.RankRequest(userId, 7, 3, 1, 0, 2));
                requests.add(new BattleRankProto.RankRequest(userId, 6, 3, 1, 0, 2));
                requests.add(new BattleRankProto.RankRequest(userId, 5, 3, 1, 0, 2));

                // 先用缓存数据回调
                BattleRankProto rankProto = new BattleRankProto();
                // These loads run synchronously on the pool thread. Each of the seven calls, even
                // one returning null, decrements pendingCounter once, so the seventh builds the
                // partial result.
                callback.onItem((BattleRankProto.RankResult) rankProto.loadCached(requests.get(0)));
                callback.onItem((BattleRankProto.RankResult) rankProto.loadCached(requests.get(1)));
                callback.onItem((BattleRankProto.RankResult) rankProto.loadCached(requests.get(2)));
                callback.onItem((BattleRankProto.RankResult) rankProto.loadCached(requests.get(3)));

                BattleFriendRankProto friendRankProto = new BattleFriendRankProto();
                callback.onItem((BattleRankProto.RankResult) friendRankProto.loadCached(requests.get(4)));
                callback.onItem((BattleRankProto.RankResult) friendRankProto.loadCached(requests.get(5)));
                callback.onItem((BattleRankProto.RankResult) friendRankProto.loadCached(requests.get(6)));

                // 错开时间发起网络请求
                scheduleRequest(new BattleRankProto(), requests.get(0), callback, 0);
                scheduleRequest(new BattleRankProto(), requests.get(1), callback, 5);
                scheduleRequest(new BattleRankProto(), requests.get(2), callback, 15);
                scheduleRequest(new BattleRankProto(), requests.get(3), callback, 20);
                scheduleRequest(new BattleFriendRankProto(), requests.get(4), callback, 0);
                scheduleRequest(new BattleFriendRankProto(), requests.get(5), callback, 10);
                scheduleRequest(new BattleFriendRankProto(), requests.get(6), callback, 20);
            }
        });
    }

    private void scheduleRequest(final BattleRankProto proto, final BattleRankProto.RankRequest request,
                                 final RankCallback callback, long delayMs) {
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                proto.request(request, callback);
            }
        }, delayMs);
    }

    /**
     * Holds two independent counters starting at seven: pendingCounter counts cached items
     * arriving through onItem, and remainingRequests counts network outcomes through onResult and
     * onError. Both must match the number of requests issued in requestRanks.
     */
    private static class RankCallback implements CachedRequest.Callback<BattleRankProto.RankResult> {

        private RankListener listener;
        private AtomicInteger remainingRequests;
        private HashMap<Integer, RankItem> resultItems;
        private AtomicInteger pendingCounter;
        private HashMap<Integer, RankItem> pendingItems;

        /**
         * A null rankList falls back to a fresh map; requestRanks always passes a new one.
         */
        private RankCallback(RankListener listener, HashMap<Integer, RankItem> rankList) {
            this.pendingItems = new HashMap<Integer, RankItem>();
            this.resultItems = null;
            this.remainingRequests = new AtomicInteger(7);
            this.pendingCounter = new AtomicInteger(7);
            this.listener = listener;
            if (rankList != null) {
                resultItems = rankList;
            } else {
                resultItems = new HashMap<Integer, RankItem>();
            }
        }

        @Override
        public void onError(int errorCode, String errorDesc) {
            Log.e("BattleRankManager", "errorCode :" + errorCode);
            // 失败也要计数，保证所有请求结束后回调
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIfFinished();
                }
            }, 50);
        }

        @Override
        public void onResult(boolean fromCache, BattleRankProto.RankResult result) {
            RankItem rankItem = new RankItem();
            rankItem.rankValue = result.rankType;
            rankItem.rankType = result.timeType;
            if (result.rankUsers != null && result.rankUsers.size() > 0) {
                rankItem.user = result.rankUsers.get(0);
            }
            if (!fromCache) {
                Logger.log("BattleRankManager", "put rankType:" + result.rankType + ", has data :" + (rankItem.user != null));
                resultItems.put(result.rankType, rankItem);
                checkIfFinished();
            }
        }

        /**
         * Returns the stored item, or a fresh one with the key as rankValue and no user; the fresh
         * item is not put into the map.
         */
        private RankItem getOrCreateItem(HashMap<Integer,RankItem> items, Integer k, boolean placeholder) {
            RankItem item = items.get(k);
            if (item == null) {
                item = new RankItem(k, null);
                item.placeholder = placeholder;
            }
            return item;
        }

        /**
         * Only the call that brings the counter to exactly zero builds the result. Here a group
         * needs a network response for every member, even a response with no user. For example, if
         * key 4 answered with an empty user list and key 3 with a user, ranksFirst holds both, the
         * first with user null; if key 4 errored, ranksFirst is null.
         */
        private void checkIfFinished() {
            if (remainingRequests.decrementAndGet() == 0) {
                RankResult result = new RankResult();
                result.finished = false;
                result.ranksFirst = new ArrayList<RankItem>(3);
                result.ranksSecond = new ArrayList<RankItem>(3);
                result.ranksThird = new ArrayList<RankItem>(3);

                RankItem rankItemRecent4 = getOrCreateItem(resultItems, 4, true);
                RankItem rankItemRecent3 = getOrCreateItem(resultItems, 3, true);
                RankItem rankItemRecent7 = getOrCreateItem(resultItems, 7, true);
                RankItem rankItemRecent6 = getOrCreateItem(resultItems, 6, true);
                RankItem rankItemRecent5 = getOrCreateItem(resultItems, 5, true);
                RankItem rankItemHigh1 = getOrCreateItem(resultItems, 1, true);
                RankItem rankItemHigh2 = getOrCreateItem(resultItems, 2, true);
                if (!rankItemRecent4.placeholder && !rankItemRecent3.placeholder) {
                    result.ranksFirst.add(rankItemRecent4);
                    result.ranksFirst.add(rankItemRecent3);
                } else {
                    result.ranksFirst = null;
                }
                if (!rankItemRecent7.placeholder && !rankItemRecent6.placeholder && !rankItemRecent5.placeholder) {
                    result.ranksThird.add(rankItemRecent7);
                    result.ranksThird.add(rankItemRecent6);
                    result.ranksThird.add(rankItemRecent5);
                } else {
                    result.ranksThird = null;
                }
                if (!rankItemHigh1.placeholder && !rankItemHigh2.placeholder) {
                    result.ranksSecond.add(rankItemHigh1);
                    result.ranksSecond.add(rankItemHigh2);
                } else {
                    result.ranksSecond = null;
                }
                Logger.log("BattleRankManager", "checkIfFinished ture");
                // Clearing pendingItems makes any later checkIfPartialCompleted call do nothing.
                pendingItems = null;
                if (listener != null) {
                    listener.onRanksReady(false, result);
                }
            }
        }

        /**
         * A null cached result still counts toward the seven but stores nothing, leaving that
         * key's group null in the partial result.
         */
        public void onItem(BattleRankProto.RankResult result) {
            RankItem rankItem = new RankItem();
            if (result != null) {
                rankItem.rankValue = result.rankType;
                rankItem.rankType = result.timeType;
                if (result.rankUsers != null && result.rankUsers.size() > 0) {
                    rankItem.user = result.rankUsers.get(0);
                }
                pendingItems.put(result.rankType, rankItem);
            }
            checkIfPartialCompleted();
        }

        /**
         * Unlike the final pass, membership here needs a non-null user. Missing keys get items
         * without users, so a group appears only when every member's cache held at least one user.
         */
        private void checkIfPartialCompleted() {
            if (pendingItems != null) {
                if (pendingCounter.decrementAndGet() <= 0) {
                    final RankResult result = new RankResult();
                    result.finished = true;
                    result.ranksFirst = new ArrayList<RankItem>(3);
                    result.ranksSecond = new ArrayList<RankItem>(3);
                    result.ranksThird = new ArrayList<RankItem>(3);

                    RankItem rankItemRecent4 = getOrCreateItem(pendingItems, 4, false);
                    RankItem rankItemRecent3 = getOrCreateItem(pendingItems, 3, false);
                    RankItem rankItemRecent7 = getOrCreateItem(pendingItems, 7, false);
                    RankItem rankItemRecent6 = getOrCreateItem(pendingItems, 6, false);
                    RankItem rankItemRecent5 = getOrCreateItem(pendingItems, 5, false);
                    RankItem rankItemHigh1 = getOrCreateItem(pendingItems, 1, false);
                    RankItem rankItemHigh2 = getOrCreateItem(pendingItems, 2, false);
                    if (rankItemRecent4.user != null && rankItemRecent3.user != null) {
                        result.ranksFirst.add(rankItemRecent4);
                        result.ranksFirst.add(rankItemRecent3);
                    } else {
                        result.ranksFirst = null;
                    }
                    if (rankItemRecent7.user != null && rankItemRecent6.user != null && rankItemRecent5.user != null) {
                        result.ranksThird.add(rankItemRecent7);
                        result.ranksThird.add(rankItemRecent6);
                        result.ranksThird.add(rankItemRecent5);
                    } else {
                        result.ranksThird = null;
                    }
                    if (rankItemHigh1.user != null && rankItemHigh2.user != null) {
                        result.ranksSecond.add(rankItemHigh1);
                        result.ranksSecond.add(rankItemHigh2);
                    } else {
                        result.ranksSecond = null;
                    }
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onRanksReady(true, result);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * partial is true for the result built from cache and false for the one built from network
     * responses.
     */
    public interface RankListener {
        void onRanksReady(boolean partial, RankResult result);
    }

}
