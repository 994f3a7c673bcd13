/*
 * Fetches detailed data for one hero of one user through the hero info command, as a cached
 * request. The base request calls getCacheKey, encodeRequest and parseResponse with the same
 * Object argument. Each override casts it to HeroDataParam before forwarding it to its typed
 * helper. Only result code 0 yields the hero item; other codes and missing replies set result -4
 * with an error message.
 */
package com.tencent.tgp.wzry.find.Hero.pb;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.wire.WireProvider;
import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.GetHeroDataReq;
import com.tencent.protocol.honordataproxy.GetHeroDataRsp;
import com.tencent.protocol.honordataproxy.HeroDataItem;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_cmd_types;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

public class HeroDataProtocol extends CachedRequest {

    public HeroDataProtocol() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static class HeroDataParam {
        UserId userId;
        /**
         * Hero whose data is requested; it is also part of the cache key, so each hero is cached
         * separately.
         */
        int heroId;

        public HeroDataParam(UserId userId, int heroId) {
            this.userId = userId;
            this.heroId = heroId;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class HeroDataResult extends ProtocolResult {
        /**
         * Set from the reply's hero on success, otherwise left null.
         */
        public HeroDataItem hero;

        public HeroDataResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    @Override
    protected ProtocolResult parseResponse(Object argu, Message rspMsg) {
        return parseHeroData((HeroDataParam)argu, rspMsg);
    }

    @Override
    protected byte[] encodeRequest(Object argu) {
        return buildHeroDataRequest((HeroDataParam)argu);
    }

    @Override
    protected String getCacheKey(Object argu) {
        return buildCacheKey((HeroDataParam)argu);
    }

    /**
     * Adds the hero id after cmd, subcmd, uuid and area, so cmd 18, subcmd 5, uuid "abc", area 2
     * and hero 105 give "0012_05_abc_2_105". A null param gives an empty key, and userId must be
     * non-null.
     */
    protected String buildCacheKey(HeroDataParam argu) {
        return argu != null ? String.format("%04x_%02x_%s_%d_%d",
                getCmd(), getSubCmd(),
                argu.userId.uuid, argu.userId.area_id, argu.heroId) : "";
    }

    @Override
    public int getCmd() {
        return mpvp_hero_info_cmd_types.CMD_MPVP_HERO_INFO.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_hero_info_subcmd_types.SUBCMD_GET_HERO_DATA.getValue();
    }

    protected byte[] buildHeroDataRequest(HeroDataParam param) {
        GetHeroDataReq.Builder builder = new GetHeroDataReq.Builder();
        builder.user_id(param.userId);
        builder.hero_id(param.heroId);
        return builder.build().toByteArray();
    }

    protected HeroDataResult parseHeroData(HeroDataParam argu, Message rspMsg) {
        HeroDataResult result = new HeroDataResult();
        try {
            GetHeroDataRsp rsp = WireProvider.getWire().parseFrom(rspMsg.payload, GetHeroDataRsp.class);
            if (rsp != null && rsp.result != null) {
                // Only code 0 counts as success; any other code, including 1, is reported as a
                // failure.
                if (rsp.result == 0) {
                    result.result = 0;
                    result.hero = rsp.hero;
                } else {
                    result.result = -4;
                    result.errMsg = "拉取英雄TAG失败";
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
}
