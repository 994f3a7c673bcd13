/*
 * Requests one page of the hero ranking through the cached request base class. Callers pass a
 * HeroRankParams; encodeRequest turns it into HeroRankReq bytes, parseResponse turns the reply
 * Message into a HeroRankListResult, and getCacheKey derives a key from the same params. The
 * command and subcommand pair picks the ranking call. The params object is the only state the
 * three steps share, and each step casts it back to HeroRankParams, so any other parameter type
 * fails with a ClassCastException.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Wire;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.HeroDataItem;
import com.tencent.protocol.honordataproxy.HeroRankReq;
import com.tencent.protocol.honordataproxy.HeroRankRsp;
import com.tencent.protocol.honordataproxy.MaxValue;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_cmd_types;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_subcmd_types;
import com.tencent.protocol.honordataproxy.pos_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.List;

public class HeroRankListProtocol extends CachedRequest{
    public HeroRankListProtocol() {
        // never runs; keeps a reference to Nuwa's Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Parsed reply: heroList, maxValue and total are filled only on a success code; otherwise only
     * result, plus errMsg for an unreadable reply, is set.
     */
    public static class HeroRankListResult extends ProtocolResult {
        public List<HeroDataItem> heroList;
        public MaxValue maxValue;
        public Integer total;

        public HeroRankListResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
    /**
     * Request parameters that cannot change after construction; page size and position filter are
     * fixed here rather than chosen by the caller.
     */
    public static class HeroRankParams{
        public HeroRankParams(UserId userId, HeroTypeGrade heroTypeGrade, HeroTypeTime heroTypeTime,
                HeroTypeProperty secondLevelParam, int offset) {
            this.userId = userId;
            this.offset = offset;
            // Fixed page size: each request asks for 20 entries starting at offset.
            this.limit = 20;
            this.posTypes = pos_types.e_pos_all.getValue();
            this.gradeType = heroTypeGrade.getValue();
            this.timeType = heroTypeTime.getValue();
            this.secondLevelParam = secondLevelParam;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        public final UserId userId;
        public final int offset;
        public final int limit;
        public final int posTypes;
        public final int gradeType;
        public final int timeType;
        public final HeroTypeProperty secondLevelParam;

        @Override
        public String toString() {
            // Lists every field, secondLevelParam included, and is the text the cache key is built
            // from.
            return "game_token:" + userId.game_token +
                    ",offset:" + offset +
                    ",limit:" + limit +
                    ",pos_types:" + posTypes +
                    ",grade_type:" + gradeType +
                    ",time_type:" + timeType +
                    ",second_level_param:" + secondLevelParam;
        }
    }

    @Override
    public int getCmd() {
        return mpvp_hero_info_cmd_types.CMD_MPVP_HERO_INFO.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_hero_info_subcmd_types.SUBCMD_HERO_RANK.getValue();
    }

    /**
     * Copies userId, offset, limit, posTypes, gradeType and timeType into the Wire builder and
     * serialises the built request.
     */
    protected byte[] buildRequest(HeroRankParams params) {
        HeroRankReq.Builder builder = new HeroRankReq.Builder();
        builder.user_id(params.userId);
        builder.offset(params.offset);
        builder.limit(params.limit);
        builder.pos_types(params.posTypes);
        builder.grade_type(params.gradeType);
        builder.time_type(params.timeType);


        return builder.build().toByteArray();
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return buildRequest((HeroRankParams) param);
    }

    protected HeroRankListResult parseRankResponse(HeroRankParams param, Message msg) {
        HeroRankListResult result = new HeroRankListResult();

        try{
            HeroRankRsp rsp = WireProvider.getWire().parseFrom(msg.payload, HeroRankRsp.class);

            // A missing reply or a missing result code is reported as -4 with a service-error
            // message.
            if(null == rsp || null == rsp.result){
                result.result = -4;
                result.errMsg = "服务异常";

            }else if(rsp.result == 0 || rsp.result == 1){
                // Result codes 0 and 1 both count as success and are normalised to 0; a reply
                // without total gets Integer.MAX_VALUE through Wire.get.
                result.total = Wire.get(rsp.total, Integer.MAX_VALUE);
                result.maxValue = rsp.max_value;
                result.heroList = rsp.rank_list;
                result.result = 0;
            }else{
                // Any other server code is passed through unchanged, and heroList, maxValue and
                // total stay null.
                result.result = rsp.result;
            }
        }catch(Exception ex){
        }

        return result;
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message msg) {
        return parseRankResponse((HeroRankParams) param, msg);
    }

    @Override
    protected String getCacheKey(Object param) {
        // The key is the log string, so it changes with every params field; two requests that
        // differ only in offset (0 vs 20), or only in secondLevelParam, are cached separately.
        return toLogString((HeroRankParams)param);
    }

    protected String toLogString(HeroRankParams params) {
        return "HeroRankListProto:" + params.toString();
    }
}
