/*
 * Loads the full equipment ranking for one time range by fetching pages of 10 from the rank
 * protocol, then returns the merged list sorted by use rate from highest to lowest. loadData waits
 * for EquipInfoManager to be ready and maps the time range to the protocol's time type. It then
 * sends the first page, reads the total from its answer and fires every remaining page request in
 * one loop. A set of keys tracks pages still outstanding, and whichever page answers last sorts
 * the list and delivers it. A failure of the first page or of the manager goes to
 * callback.onFailure; failures of later pages do not.
 */
package com.tencent.tgp.wzry.find.Hero.equip;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.EquipRankDataItem;
import com.tencent.protocol.honordataproxy.time_type;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.wzry.equipemulator.EquipInfoManager;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.find.Hero.rank.HeroTypeTime;
import com.tencent.tgp.wzry.proto.battle.EquipRankProto;
import com.tencent.tgp.wzry.task.CompositLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class EquipmentRankLoader extends CompositLoader<EquipmentRankLoader.TimeTypeParams, EquipmentRankLoader.Result> {

    public static class TimeTypeParams {
        public HeroTypeTime timeType;

        public TimeTypeParams(HeroTypeTime timeType) {
            this.timeType = timeType;
        }
    }

    /**
     * Keeps the proto item's id, use rate, win rate and type, tagged with the time range it was
     * loaded for.
     */
    public static class RankItem implements Serializable {
        public HeroTypeTime timeType;
        public Integer equip_id;
        public Integer use_rate;
        public Integer win_rate;
        public Integer equip_type;

        public RankItem(EquipRankDataItem item, HeroTypeTime time) {
            this.equip_id = item.equip_id;
            this.use_rate = item.use_rate;
            this.win_rate = item.win_rate;
            this.equip_type = item.equip_type;
            this.timeType = time;
        }
    }
    public static class Result extends CompositLoader.LoaderResult {
        public ArrayList<RankItem> list;
    }

    @Override
    public String buildKey(TimeTypeParams param) {
        // The key depends only on the range, for example "EquipmentRankLoader-" followed by the
        // WEEK value, so each range has its own key.
        String key = "EquipmentRankLoader-" + param.timeType.getValue();
        return key;
    }

    @Override
    public void loadData(final TimeTypeParams params, final CompositLoader.Callback<Result> callback) {
        EquipInfoManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                final EquipRankProto rankProto = new EquipRankProto();
                HeroTypeTime timeType = params.timeType;
                // WEEK and MONTH map to their protocol types; any other range, including DATE,
                // uses the date type.
                time_type type = time_type.e_time_date;
                if (timeType == HeroTypeTime.WEEK) {
                    type = time_type.e_time_week;
                } else if (timeType == HeroTypeTime.MONTH) {
                    type = time_type.e_time_month;
                }
                final time_type fType = type;
                // The first page is offset 0 with limit 10; its total decides how many more
                // requests follow.
                rankProto.sendAsync(new EquipRankProto.EquipRankParams(type, null, 0, 10), new ResultCallback<EquipRankProto.EquipRankResult>() {
                    @Override
                    public void onError(int errCode, String msg) {
                        callback.onFailure(errCode, msg);
                    }

                    @Override
                    public void onSuccess(final EquipRankProto.EquipRankResult response) {
                        int total = response.total;
                        final Result result = new Result();
                        result.succeed = true;
                        result.list = new ArrayList<>(total);
                        result.list.addAll(toRankItems(params.timeType, response.items));
                        // Example: total 35 gives remain 25. Requests go out at offsets 10, 20 and
                        // 30 with keys "25", "15" and "5", and the loop ends when remain reaches
                        // -5.
                        int offset = 10;
                        int remain = total - 10;
                        if (remain > 0) {
                            // Request the remaining pages; the result is delivered once every page has answered.
                            final HashSet<String> keySet = new HashSet<>();
                            while (remain > 0) {
                                // remain drops by 10 each pass, so every page gets a distinct key.
                                final String key = "" + remain;
                                keySet.add(key);
                                Logger.info("CompositLoader", "EquipRankProto offset :" + offset);
                                rankProto.send(new EquipRankProto.EquipRankParams(fType, null, offset, 10), new ResultCallback<EquipRankProto.EquipRankResult>() {
                                    @Override
                                    public void onSuccess(EquipRankProto.EquipRankResult response) {
                                        if (response.items != null) {
                                            result.list.addAll(toRankItems(params.timeType, response.items));
                                        }
                                        // Removing the key marks this page as answered; the page
                                        // that empties the set triggers the sort and the callback.
                                        keySet.remove(key);
                                        if (keySet.isEmpty()) {
                                            sortByUseRate(result.list);
                                            callback.onResult(result);
                                        }

                                    }

                                    @Override
                                    public void onError(int errCode, String msg) {
                                        // A failed page adds no items but still counts as
                                        // answered, and the merged result is delivered with
                                        // succeed still true.
                                        keySet.remove(key);
                                        if (keySet.isEmpty()) {
                                            sortByUseRate(result.list);
                                            callback.onResult(result);
                                        }
                                    }

                                });
                                remain -= 10;
                                offset += 10;
                            }
                        } else {
                            // With a total of 10 or less the first page is the whole ranking, so
                            // it is sorted and returned at once.
                            sortByUseRate(result.list);
                            callback.onResult(result);
                        }


                    }

                }, false);
            }

            @Override
            public void onFailure() {
                // Failure of the equipment info manager is reported with code -4 and no message.
                callback.onFailure(-4, null);
            }
        });
    }

    /**
     * Sorts from highest to lowest use_rate, treating null as 0. Example: A has 300 and B has 500,
     * so 500 - 300 = 200 is positive and B comes first.
     */
    private static void sortByUseRate(ArrayList<RankItem> list) {
        Collections.sort(list, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareRankItems((RankItem) o1, (RankItem) o2);
            }

            public int compareRankItems(RankItem o1, RankItem o2) {
                int rankA = Wire.get(o1.use_rate, 0);
                int rankB = Wire.get(o2.use_rate, 0);
                return rankB - rankA;
            }
        });
    }

    /**
     * A null item list yields an empty result; otherwise each proto item is wrapped in order with
     * the given range.
     */
    private ArrayList<RankItem> toRankItems(HeroTypeTime time, ArrayList<EquipRankDataItem> items) {
        ArrayList<RankItem> result = new ArrayList<>();
        if (items != null) {
            result.ensureCapacity(items.size());
            for (int i = 0; i < items.size(); i++) {
                result.add(new RankItem(items.get(i), time));
            }
        }
        return result;
    }
}
