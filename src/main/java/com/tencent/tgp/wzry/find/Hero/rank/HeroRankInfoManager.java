/*
 * Loads a hero leaderboard for the signed-in player and returns it sorted and filtered.
 * requestRank waits until HeroListManager reports its hero list ready, then on the main thread
 * starts a RankLoader. The loader pages through HeroRankListProtocol results keyed by grade, time
 * and property until the reported total is reached. Each entry becomes a RankItem joined with its
 * hero summary, and a complete set is filtered by position against the hero's tag1 text and
 * ordered by HeroItemComparator. Results go to RankCallback, tagged with the primary flag the
 * protocol passes in; failures arrive as negative or server error codes.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.protocol.honordataproxy.HeroDataItem;
import com.tencent.protocol.honordataproxy.MaxValue;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.component.utils.StringUtils;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class HeroRankInfoManager {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static HeroRankInfoManager instance = new HeroRankInfoManager();

    private HeroRankInfoManager() {

    }

    public static HeroRankInfoManager getInstance() {
        return instance;
    }

    /**
     * A null position, grade or time returns without calling the callback at all. A null property
     * is allowed and leaves the list in server order. The hero list has to be ready first because
     * each ranked entry is matched to its HeroSummary by id; if that load fails the callback gets
     * -1.
     */
    public void requestRank(final HeroTypePosition positionId, final HeroTypeGrade grade, final HeroTypeTime time, final HeroTypeProperty property,
                            final RankCallback callback) {
        final HeroTypePosition position = positionId;
        if (position == null) {
            return;
        }
        if (grade == null) {
            return;
        }
        if (time == null) {
            return;
        }
        HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                // Posting moves the start of the request onto the main thread, whatever thread
                // HeroListManager reports readiness from.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        doRequest(position, grade, time, property, callback);
                    }
                });
            }

            @Override
            public void onFailure() {
                // Runs directly on the thread that reports the failure, without the main-thread
                // post used for onReady.
                callback.onFailure(-1);
            }
        });
    }

    private void doRequest(HeroTypePosition positionId, HeroTypeGrade grade, HeroTypeTime time, HeroTypeProperty property, RankCallback callback) {
        // Without a user id for the current player no request is made and the caller gets -1, the
        // same code as a failed hero list load.
        UserId userId = BattleProxyUtil.buildSelfUserId();
        if (userId == null) {
            callback.onFailure(-1);
            return;
        }

        // A fresh loader per request keeps paging state and gathered items apart between requests.
        RankLoader loader = new RankLoader(positionId, grade, time, property, callback);
        loader.start();
    }

    /**
     * Gathers one ranking request across pages and is its own protocol callback, so every page
     * lands in onResult or onError.
     */
    private static class RankLoader implements CachedRequest.Callback<HeroRankListProtocol.HeroRankListResult> {

        private HeroRankListProtocol service = new HeroRankListProtocol();
        /**
         * Results are kept in two accumulators chosen by the primary flag, so primary and
         * non-primary deliveries never mix their items or totals.
         */
        private RankResult primaryResult = new RankResult();
        private RankResult secondaryResult = new RankResult();
        /**
         * Start offset of the page last requested; compared with the item count to tell whether
         * that page added anything.
         */
        private int offset = 0;
        /**
         * Set by onError so any result delivered afterwards is dropped and the caller never hears
         * success after a failure.
         */
        private boolean failed = false;
        private HeroTypePosition position;
        private HeroTypeGrade grade;
        private HeroTypeTime time;
        private HeroTypeProperty property;
        private RankCallback callback;

        public RankLoader(HeroTypePosition positionId, HeroTypeGrade grade, HeroTypeTime time, HeroTypeProperty property, RankCallback callback) {
            this.position = positionId;
            this.grade = grade;
            this.time = time;
            this.property = property;
            this.callback = callback;
        }

        public void start() {
            requestPage(0);
        }

        /**
         * Position is not part of the request parameters; filterByPosition applies it locally
         * after all pages arrive.
         */
        private void requestPage(int offset) {
            this.offset = offset;
            UserId userId = BattleProxyUtil.buildSelfUserId();
            service.request(new HeroRankListProtocol.HeroRankParams(userId, this.grade, this.time, this.property, offset), this);
        }

        @Override
        public void onResult(boolean primary, HeroRankListProtocol.HeroRankListResult result) {
            if (failed) {
                return;
            }
            RankResult var = primary ? primaryResult : secondaryResult;
            // total and maxValues come from the first page that supplies them and are kept for
            // later pages, so every RankItem in a set shares one MaxValue.
            if (var.maxValues == null || var.total == null) {
                var.maxValues = result.maxValue;
                var.total = result.total;
            }

            if (result.heroList != null) {
                ArrayList<RankItem> items = new ArrayList<>(result.heroList.size());

                for (HeroDataItem entity : result.heroList) {
                    RankItem item = new RankItem();

                    item.data = entity;
                    item.maxValue = var.maxValues;
                    // A missing hero_id leaves heroInfo null, and such items are later dropped by
                    // any position filter other than ALL.
                    if (entity.hero_id != null) {
                        item.heroInfo = HeroListManager.getInstance().getHero(entity.hero_id.intValue());
                        // The lookup misses when the hero list lacks that id; the item is still
                        // kept with null heroInfo and only logged at debug level.
                        if (item.heroInfo == null) {
                            Logger.d("HeroRankInfoManager", "英雄资料缺失: heroId=" + entity.hero_id);
                        }
                    }
                    items.add(item);
                }

                var.items.addAll(items);
            }


            // The set counts as complete once items.size() reaches total. A missing total also
            // counts as complete, so such a response is reported after its first page.
            boolean itemsEnough = true;
            if (var.total != null) {
                if (var.total > var.items.size()) {
                    itemsEnough = false;
                }
            }

            // Filtering and sorting run only on a complete set, because paging counts against the
            // server total; the reported list can be shorter than total once a position filter
            // drops entries.
            if (itemsEnough) {
                var.items = filterByPosition(var.items, position);
                HeroItemComparator cmp = new HeroItemComparator(property);
                Collections.sort(var.items, cmp);
                callback.onSuccess(primary, var);
            } else if (!primary) {
                // The next page starts at the number of items gathered so far. Example: total 50
                // with pages of 20 gives offsets 0, 20, 40. If the page at 40 comes back empty,
                // the count stays 40, equal to the offset, and the loader stops with -3 instead of
                // asking for the same page again.
                if (offset != var.items.size()) {
                    this.requestPage(var.items.size());
                } else {
                    callback.onFailure(-3);
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg) {
            // Marks the loader dead before reporting, so late results for either flag are ignored.
            failed = true;
            callback.onFailure(errCode);
        }

        /**
         * Returns the same list for null or ALL. Otherwise it builds a new list, in the original
         * order, of items whose hero summary's tag1 contains the position's display name. Items
         * with no summary or an empty tag1 never pass a specific filter.
         */
        public ArrayList<RankItem> filterByPosition(ArrayList<RankItem> rankItems, HeroTypePosition position) {
            //过滤位置
            if (position != null && position != HeroTypePosition.ALL) {
                ArrayList<RankItem> filteredItems = new ArrayList<>(rankItems.size());

                for (RankItem rankItem : rankItems) {
                    if (position == HeroTypePosition.ZHANSHI) {
                        if (rankItem.heroInfo != null) {
                            if (!StringUtils.isEmpty(rankItem.heroInfo.tag1)) {
                                if (rankItem.heroInfo.tag1.contains(position.getName())) {
                                    filteredItems.add(rankItem);
                                }
                            }
                        }
                    } else if (position == HeroTypePosition.SHESHOU) {
                        if (rankItem.heroInfo != null) {
                            if (!StringUtils.isEmpty(rankItem.heroInfo.tag1)) {
                                if (rankItem.heroInfo.tag1.contains(position.getName())) {
                                    filteredItems.add(rankItem);
                                }
                            }
                        }
                    } else if (position == HeroTypePosition.CIKE) {
                        if (rankItem.heroInfo != null) {
                            if (!StringUtils.isEmpty(rankItem.heroInfo.tag1)) {
                                if (rankItem.heroInfo.tag1.contains(position.getName())) {
                                    filteredItems.add(rankItem);
                                }
                            }
                        }
                    } else if (position == HeroTypePosition.FASHI) {
                        if (rankItem.heroInfo != null) {
                            if (!StringUtils.isEmpty(rankItem.heroInfo.tag1)) {
                                if (rankItem.heroInfo.tag1.contains(position.getName())) {
                                    filteredItems.add(rankItem);
                                }
                            }
                        }
                    } else if (position == HeroTypePosition.FUZHU) {
                        if (rankItem.heroInfo != null) {
                            if (!StringUtils.isEmpty(rankItem.heroInfo.tag1)) {
                                if (rankItem.heroInfo.tag1.contains(position.getName())) {
                                    filteredItems.add(rankItem);
                                }
                            }
                        }
                    } else if (position == HeroTypePosition.TANKE) {
                        if (rankItem.heroInfo != null) {
                            if (!StringUtils.isEmpty(rankItem.heroInfo.tag1)) {
                                if (rankItem.heroInfo.tag1.contains(position.getName())) {
                                    filteredItems.add(rankItem);
                                }
                            }
                        }
                    }
                }
                return filteredItems;
            } else {
                return rankItems;
            }
        }

    }

    /**
     * Orders RankItems by the metric the property selects, largest first; null items and items
     * without data go to the end.
     */
    public static class HeroItemComparator implements Serializable, Comparator<RankItem> {
        private final HeroTypeProperty property;

        public HeroItemComparator(HeroTypeProperty property) {
            this.property = property;
        }

        @Override
        public int compare(RankItem lhs, RankItem rhs) {
            if (lhs == null && rhs == null) {
                return 0;
            }
            if (lhs == null) {
                return 1;
            }
            if (rhs == null) {
                return -1;
            }
            HeroDataItem ent1 = lhs.data;
            HeroDataItem ent2 = rhs.data;
            if (ent1 == null && ent2 == null) {
                return 0;
            }
            if (ent1 == null) {
                return 1;
            }
            if (ent2 == null) {
                return -1;
            }
            // Absent protobuf fields read as 0 through Wire.get, so heroes missing the chosen
            // metric sort as zero.
            long value1 = 0;
            long value2 = 0;
            if (property != null) {
                if (property == HeroTypeProperty.ASSIT) {
                    value1 = Wire.get(ent1.assists_total, 0L);
                    value2 = Wire.get(ent2.assists_total, 0L);
                } else if (property == HeroTypeProperty.DAMAGE) {
                    value1 = Wire.get(ent1.damage_dealt_total, 0L);
                    value2 = Wire.get(ent2.damage_dealt_total, 0L);
                } else if (property == HeroTypeProperty.TAKE_DAMAGE) {
                    value1 = Wire.get(ent1.damage_taken_total, 0L);
                    value2 = Wire.get(ent2.damage_taken_total, 0L);
                } else if (property == HeroTypeProperty.ENCOMIC) {
                    value1 = Wire.get(ent1.golds_total, 0L);
                    value2 = Wire.get(ent2.golds_total, 0L);
                } else if (property == HeroTypeProperty.FIVE_KILL) {
                    value1 = Wire.get(ent1.penta_kills_total, 0L);
                    value2 = Wire.get(ent2.penta_kills_total, 0L);
                } else if (property == HeroTypeProperty.DEATH) {
                    value1 = Wire.get(ent1.death_total, 0L);
                    value2 = Wire.get(ent2.death_total, 0L);
                } else if (property == HeroTypeProperty.KILL) {
                    value1 = Wire.get(ent1.kills_total, 0L);
                    value2 = Wire.get(ent2.kills_total, 0L);
                } else if (property == HeroTypeProperty.KDA) {
                    value1 = Wire.get(ent1.kda, 0);
                    value2 = Wire.get(ent2.kda, 0);
                } else if (property == HeroTypeProperty.USE_RATE) {
                    value1 = Wire.get(ent1.battle_rate, 0);
                    value2 = Wire.get(ent2.battle_rate, 0);
                } else if (property == HeroTypeProperty.WIN_RATE) {
                    value1 = Wire.get(ent1.win_rate, 0);
                    value2 = Wire.get(ent2.win_rate, 0);
                } else if (property == HeroTypeProperty.PRO_FAST) {
                    value1 = Wire.get(ent1.promotion, 0);
                    value2 = Wire.get(ent2.promotion, 0);
                }
                // Arguments are swapped for descending order: win rates 52 and 48 give
                // Long.compare(48, 52) = -1, so the 52 entry comes first. Every property, DEATH
                // included, ranks the largest value first.
                return Long.compare(value2, value1);
            } else {
                // With no property every pair compares equal, and since Collections.sort is stable
                // the server order is kept.
                return 0;
            }

        }
    }

    /**
     * One ranked row: the server stats, the maxima shared by all rows of the same result, and the
     * local hero summary, which may be null.
     */
    public static class RankItem {
        public HeroDataItem data;
        public MaxValue maxValue;
        public HeroSummary heroInfo;

        public String getKdaText() {
            // kda is held in tenths, so 37 formats as "3.7" and an absent value as "0.0"; data
            // must be set before calling. The default locale picks the decimal separator.
            return String.format("%.1f", Wire.get(data.kda, 0) / 10d);
        }

    }

    public static class RankResult extends ProtocolResult {
        /**
         * Null until a page supplies it; a null total makes the first page count as complete.
         */
        public Integer total;
        public MaxValue maxValues;
        /**
         * Grows across pages; on completion it is replaced by the filtered, sorted list handed to
         * onSuccess.
         */
        public ArrayList<RankItem> items = new ArrayList<>();
    }

    /**
     * onSuccess may be called separately for primary and non-primary results of one request. Error
     * codes are -1 when the hero list or user id fails, -3 when paging stops advancing, and
     * otherwise the protocol's own code from onError.
     */
    public interface RankCallback {
        public void onSuccess(boolean primary, RankResult result);

        public void onFailure(int errCode);
    }

}
