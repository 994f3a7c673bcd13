/*
 * Fetches a player's battle summary from the honor data proxy: grade, play time, power, and game
 * and win counts per mode. A SummaryRequest records the caller, the target and the access type.
 * The Object-typed overrides cast it and hand it to the typed encoder, parser and cache-key
 * builder. The parser flattens the reply's user_info and its nested battle_iter into a
 * Serializable Result, which also derives a grade icon address and a win rate.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.GetBattleSummaryReq;
import com.tencent.protocol.honordataproxy.GetBattleSummaryRsp;
import com.tencent.protocol.honordataproxy.T_ACCESS_TYPE;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.io.Serializable;

import okio.ByteString;

public class BattleSummaryProto extends CachedRequest {
    @Override
    protected ProtocolResult parseResponse(Object request, Message message) {
        return this.parseResponse((SummaryRequest) request, message);
    }

    @Override
    protected byte[] encodeRequest(Object request) {
        return this.buildRequestBytes((SummaryRequest) request);
    }

    @Override
    protected String getCacheKey(Object request) {
        return this.buildCacheKey((SummaryRequest) request);
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_BATTLE_SUMMARY.getValue();
    }

    /**
     * Only the identities and the access type are sent; unlike the hero list there is no offset or
     * limit.
     */
    protected byte[] buildRequestBytes(SummaryRequest req) {
        GetBattleSummaryReq.Builder builder = new GetBattleSummaryReq.Builder();
        builder.user_id(req.userId).client_user_id(req.clientUserId).access_type(req.accessType);
        return builder.build().toByteArray();
    }

    /**
     * Maps codes the same way as the hero list. Codes other than 0 and E_NO_DATA are passed
     * through, 0 and E_NO_DATA become success, and a missing reply or code becomes -4 with a
     * message. A success reply with no user_info still reports 0 but leaves every stat at its
     * field default.
     */
    protected Result parseResponse(SummaryRequest req, Message message) {
        Result result = new Result();

        try {
            GetBattleSummaryRsp rsp = WireProvider.getWire().parseFrom(
                    message.payload, GetBattleSummaryRsp.class);
            if (rsp != null && rsp.result != null) {
                if (rsp.result != 0 &&
                        rsp.result != RESULT_CODE.E_NO_DATA.getValue()) {
                    result.result = rsp.result;
                } else {
                    if (rsp.result == RESULT_CODE.E_NO_DATA.getValue()) {
                        String error = String.format("[onMessage] errorCode = %s, result = %s", rsp.result, result);
                        this.logError(error);
                    }

                    result.result = 0;

                    if (rsp.user_info == null) {
                        Logger.warn("BattleSummaryProto", "rsp.user_info = null");
                    } else {
                        // Missing fields fall back through Wire.get: the name becomes empty,
                        // counts become 0, and grade_id becomes -1, which makes getGradeIconUrl
                        // return null.
                        result.grade_name = Wire.get(rsp.user_info.grade_name, ByteString.EMPTY).utf8();
                        result.grade_id = Wire.get(rsp.user_info.grade_level, -1).intValue();
                        result.game_duration = Wire.get(rsp.user_info.game_duration, 0).intValue();
                        result.power_value = Wire.get(rsp.user_info.fight, 0).intValue();
                        result.ranked_solo_num = Wire.get(rsp.user_info.ranked_solo_num, 0).intValue();
                        result.total_game_num = Wire.get(rsp.user_info.total_game_num, 0).intValue();
                        result.win_game_num = Wire.get(rsp.user_info.win_game_num, 0).intValue();
                        result.loss_game_num = Wire.get(rsp.user_info.loss_game_num, 0).intValue();
                        // grade_level is read a second time with default 0, so a missing level
                        // leaves rankLevel at 0 while grade_id is -1.
                        result.rankLevel = Wire.get(rsp.user_info.grade_level, 0).intValue();
                        // Without battle_iter, the per-mode counts keep their 0 initializers.
                        if (rsp.user_info.battle_iter != null) {
                            result.one_vs_one_num = Wire.get(rsp.user_info.battle_iter.one_vs_one_num, 0).intValue();
                            result.one_vs_one_win_num = Wire.get(rsp.user_info.battle_iter.one_vs_one_win_num, 0).intValue();
                            result.three_vs_three_num = Wire.get(rsp.user_info.battle_iter.three_vs_three_num, 0).intValue();
                            result.three_vs_three_win_num = Wire.get(rsp.user_info.battle_iter.three_vs_three_win_num, 0).intValue();
                            result.five_vs_five_num = Wire.get(rsp.user_info.battle_iter.five_vs_five_num, 0).intValue();
                            result.five_vs_five_win_num = Wire.get(rsp.user_info.battle_iter.five_vs_five_win_num, 0).intValue();
                            result.ranked_solo_win_num = Wire.get(rsp.user_info.battle_iter.ranked_solo_win_num, 0).intValue();
                        }
                        Logger.info("BattleSummaryProto", result.toString());
                    }
                }
            } else {
                result.result = -4;
                result.errMsg = "服务异常";
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return result;
    }

    /**
     * The key has no paging part, so every summary request for the same user pair shares one key.
     */
    protected String buildCacheKey(SummaryRequest req) {
        return String.format("BattleSummaryProxy-%d-%d-%s", new Object[]{
                Integer.valueOf(this.getCmd()),
                Integer.valueOf(this.getSubCmd()), BattleProxyUtil.pickUserIdKey(req.userId, req.clientUserId)});
    }

    public static class Result extends ProtocolResult implements Serializable {
        public String grade_name;
        public int grade_id;
        public int game_duration;
        public int power_value;
        public int ranked_solo_num;
        public int total_game_num;
        public int win_game_num;
        public int loss_game_num;
        public int rankLevel;
        public int one_vs_one_num = 0;
        public int one_vs_one_win_num = 0;
        public int three_vs_three_num = 0;
        public int three_vs_three_win_num = 0;
        public int five_vs_five_num = 0;
        public int five_vs_five_win_num = 0;
        public int ranked_solo_win_num = 0;

        public Result() {
        }

        /**
         * Returns null for a grade_id of 0 or below, which covers the -1 set when the level is
         * absent. Otherwise it formats grade_id into the image address; for example, 5 gives a
         * path ending in 5.png.
         */
        public String getGradeIconUrl() {
            return this.grade_id <= 0 ? null : String.format("http://image.example/mtgp/honor_pic/grade_level/%d.png", new Object[]{Integer.valueOf(this.grade_id)});
        }

        /**
         * A total below 1 yields 0.0 instead of dividing by zero; 30 wins out of 50 games yields
         * 0.6. loss_game_num plays no part.
         */
        public float getWinRate() {
            return this.total_game_num < 1 ? 0.0F : (float) this.win_game_num / (float) this.total_game_num;
        }

        /**
         * Feeds the success log and prints only the headline stats, with power_value labelled
         * fight.
         */
        public String toString() {
            return String.format("result:%d,fight:%d,total_game_num:%d,ranked_solo_num:%d,win_game_num:%d,game_duration:%d",
                    result, power_value, total_game_num, ranked_solo_num, win_game_num, game_duration);
        }
    }

    public static class SummaryRequest {
        public UserId userId;
        public UserId clientUserId;
        public int accessType = T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();

        /**
         * Works as in RecentHeroRequest. For one's own summary, the id goes in userId with OWNER
         * access. Otherwise it goes in clientUserId, userId is replaced by the caller's own id,
         * and access is OTHER.
         */
        public SummaryRequest(UserId userId, boolean isSelf) {
            this.accessType = isSelf ? T_ACCESS_TYPE.T_ACCESS_OWNER.getValue() : T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();
            if (isSelf) {
                this.userId = userId;
            } else {
                this.clientUserId = userId;
                this.userId = BattleProxyUtil.buildSelfUserId();
            }
        }
    }
}
