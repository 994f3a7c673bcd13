/*
 * Fetches one page of a user's battle list through the honor data proxy command, converts each
 * entry to BattelInfo, and counts the length of the newest streak of matching outcomes. The
 * Object-typed overrides cast to BattleInfoListRequest and delegate to typed overloads.
 * buildRequest turns FilterType into either a filter mask or a battle type. getCacheKey combines
 * every request field into one key. The request constructor decides which user id goes into
 * user_id and which into client_user_id.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.util.ByteStringUtil;
import com.tencent.common.util.NumberUtil;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.BattleInfo;
import com.tencent.protocol.honordataproxy.GetBattleListReq;
import com.tencent.protocol.honordataproxy.GetBattleListRsp;
import com.tencent.protocol.honordataproxy.T_ACCESS_TYPE;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.enum_battle_type;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.util.ArrayList;
import java.util.Date;

public class BattleInfoListProto extends CachedRequest {
    @Override
    protected ProtocolResult parseResponse(Object params, Message response) {
        // A params of any other type throws ClassCastException here.
        return parseResponse((BattleInfoListRequest) params, response);
    }

    @Override
    protected byte[] encodeRequest(Object params) {
        return buildRequest((BattleInfoListRequest) params);
    }

    @Override
    protected String getCacheKey(Object params) {
        return getCacheKey((BattleInfoListRequest) params);
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_BATTLE_LIST.getValue();
    }

    protected byte[] buildRequest(BattleInfoListRequest params) {
        GetBattleListReq.Builder builder = new GetBattleListReq.Builder();
        builder.user_id(params.userId);
        builder.offset(params.offset);
        builder.client_user_id(params.clientUserId);
        builder.access_type(params.accessType);
        // -1 is the default battle type, and only the RANK filter replaces it.
        builder.battle_type(-1);

        // When heroId is null the field is left unset, so the reply is not restricted to one hero.
        if(params.heroId != null){
            builder.hero_id(params.heroId);
        }

        // Only one filter applies at a time. MVP sets filter mask 1, FRIEND sets mask 4096, RANK
        // sets the rank battle type, and ALL or null adds nothing.
        if(params.filterType == FilterType.MVP){
            builder.filter_mask(1);
        } else if(params.filterType == FilterType.RANK){
            builder.battle_type(enum_battle_type.E_BATTLE_RANK.getValue());
        } else if(params.filterType == FilterType.FRIEND){
            builder.filter_mask(4096);
        }

        builder.limit(params.limit);
        return builder.build().toByteArray();
    }

    protected BattleInfoListResult parseResponse(BattleInfoListRequest params, Message response) {
        // The result is created outside the try block, so an exception returns this partly filled
        // object rather than null.
        BattleInfoListResult result = new BattleInfoListResult();
        try {
            GetBattleListRsp rsp = WireProvider.getWire().parseFrom(response.payload, GetBattleListRsp.class);
            if (rsp == null || rsp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
                return result;
            }

            // Code 1 is accepted like 0, and both are stored as 0.
            if (rsp.result.intValue() == 0 || rsp.result.intValue() == 1) {
                // An empty page reports total 0 even if rsp.total holds a nonzero value.
                if (rsp.battle_list == null || rsp.battle_list.size() == 0) {
                    result.wins = 0;
                    result.losses = 0;
                    result.total = 0;
                    result.battles = new ArrayList<BattelInfo>(0);
                } else {
                    // The server's total, or 0 when it is missing; it is not the size of this
                    // page.
                    result.total = Wire.get(rsp.total, 0);
                    result.battles = new ArrayList<>(rsp.battle_list.size());

                    // Counts the run of identical outcomes starting from the first battle. The
                    // first change of outcome sets isBreak, and it stays set for the rest of the
                    // loop. Only result 1 counts as a win, so codes 0, 2, 129 and 130 all add to
                    // losses. For example, results 1,1,2,1 give wins 2 and losses 0, and results
                    // 2,0,1 give losses 2 and wins 0. At most one of the two counts is nonzero.
                    boolean isWin;
                    boolean isBreak = false;
                    Boolean prewin = null;
                    int wins = 0;
                    int losses = 0;
                    for (BattleInfo battle : rsp.battle_list) {
                        BattelInfo battleInfo = toBattelInfo(battle);

                        isWin = battleInfo.result == 1;
                        if (prewin == null) {
                            if (isWin) {
                                wins++;
                            } else {
                                losses++;
                            }
                            prewin = isWin;
                        } else if (isBreak || (prewin != isWin)) {
                            isBreak = true;
                        } else {
                            if (isWin) {
                                wins++;
                            } else {
                                losses++;
                            }
                        }

                        // The counts are rewritten on every pass, so the values left after the
                        // last battle are the final ones.
                        result.losses = losses;
                        result.wins = wins;
                        result.battles.add(battleInfo);

                    }
                }
                result.result = 0;
            } else {
                result.result = rsp.result;
            }
        } catch (Exception e) {
            // The exception is only logged; result.result keeps whatever had been set before the
            // failure.
            Logger.logException(e);
        }
        return result;
    }

    private static BattelInfo toBattelInfo(BattleInfo battleInfo) {
        BattelInfo battle = new BattelInfo();
        // The server time is in seconds. Multiplying by 1000L makes the arithmetic long, so the
        // millisecond value cannot overflow an int. A missing time becomes the epoch.
        battle.datetime = new Date(NumberUtil.getIntOrDefault(battleInfo.datetime, 0) * 1000L);
        battle.game_mode = ByteStringUtil.utf8OrEmpty(battleInfo.game_mode_name);
        battle.game_id = ByteStringUtil.utf8OrEmpty(battleInfo.game_id);
        battle.hero_id = NumberUtil.getIntOrDefault(battleInfo.hero_id, 0);
        // A missing hero_pic falls back to the proto default before it is decoded as UTF-8.
        battle.hero_pic = Wire.get(battleInfo.hero_pic, BattleInfo.DEFAULT_HERO_PIC).utf8();
        battle.kda = NumberUtil.getIntOrDefault(battleInfo.kda, 0);
        battle.score = NumberUtil.getIntOrDefault(battleInfo.score, 0);
        battle.kill_num = NumberUtil.getIntOrDefault(battleInfo.kill_num, 0);
        battle.dead_num = NumberUtil.getIntOrDefault(battleInfo.dead_num, 0);
        battle.aid_num = NumberUtil.getIntOrDefault(battleInfo.aid_num, 0);
        // When honor is null, is_mvp keeps its default value of false.
        if (battleInfo.honor != null)
            battle.is_mvp = NumberUtil.getIntOrDefault(battleInfo.honor.mvp, 0)!=0;
        battle.result = NumberUtil.getIntOrDefault(battleInfo.result, 0);
        // Always constructed, even when honor is null, so mHonorDetail is never null on a
        // converted battle.
        battle.mHonorDetail = new HonorDetail(battleInfo.honor);
        // Codes 129 and 130 set isRunWay; BattelInfo.getResult still labels them as win and loss.
        battle.mHonorDetail.isRunWay = battle.result == 129 || battle.result == 130 ? true : false;

        // Copied as a boxed value, so it may be null.
        battle.game_plat_id = battleInfo.game_plat_id;

        return battle;
    }

    protected String getCacheKey(BattleInfoListRequest params) {

        // A null filterType is written under the ALL name, and a null heroId appears as the text
        // null. Two requests therefore share a key only if every listed field matches, including
        // offset and limit.
        return "BattleInfoListProto-" + getCmd() + "-" + getSubCmd() + "-"
                + BattleProxyUtil.pickUserIdKey(params.userId, params.clientUserId) + "-"
                + Wire.get(params.filterType, FilterType.ALL).getName() + "-" + params.offset+"-"+params.limit + "-" + params.heroId;
    }

    public static class BattleInfoListRequest {
        public UserId userId;
        public final Integer heroId;

        public int accessType = T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();
        public UserId clientUserId;
        public int offset = 0;
        public int limit;
        public final FilterType filterType;

        /**
         * The parameter s is the offset. When isMe is true, the given id stays in userId with
         * owner access and clientUserId stays null. Otherwise the given id moves to clientUserId,
         * userId becomes the caller's own id from BattleProxyUtil.buildSelfUserId, and access is
         * set to other.
         */
        public BattleInfoListRequest(UserId userId, int s, int limit, Integer heroId, FilterType filterType, boolean isMe) {
            this.userId = userId;
            this.offset = s;
            this.limit = limit;
            this.heroId = heroId;
            this.filterType = filterType;
            this.accessType = isMe ? T_ACCESS_TYPE.T_ACCESS_OWNER.getValue() : T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();
            if (isMe) {
                this.userId = userId;
            } else {
                this.clientUserId = userId;
                this.userId = BattleProxyUtil.buildSelfUserId();
            }
        }
    }

    public static class BattleInfoListResult extends ProtocolResult {
        public ArrayList<BattelInfo> battles;
        public int wins = 0;
        public int losses = 0;
        public int total = 0;
    }

    /**
     * The display name is used in the cache key and in toString. buildRequest selects a filter by
     * enum identity and does not read the numeric value.
     */
    public enum FilterType {
        ALL("全部战绩", 0), MVP("MVP", 1), FRIEND("好友", 2), RANK("排位", 3);

        FilterType(String name, int value) {
            this.name = name;
            this.value = value;
        }

        String name;
        private final int value;

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }

        @Override
        public String toString() {
            return getName();
        }
    }

}
