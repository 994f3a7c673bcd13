/*
 * Fetches a page of a user's recent heroes, restricted to the user's own heroes, as a cached
 * request on the honor data proxy command. The request base calls getCacheKey, encodeRequest and
 * parseResponse with the same Object argument, which each override casts to RecentHeroParam. A
 * reply with code 0 or 1 fills heroList and total. A missing reply or result code sets -4.
 */
package com.tencent.tgp.wzry.find.Hero.pb;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.wire.WireProvider;
import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.GetRecentHeroInfoReq;
import com.tencent.protocol.honordataproxy.GetRecentHeroInfoRsp;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.List;

public class RecentHeroProtocol extends CachedRequest {

    public RecentHeroProtocol() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static class RecentHeroParam {
        UserId userId;
        /**
         * Offset and limit go both into the request and into the cache key, so each page is cached
         * separately.
         */
        int offset;
        int limit;

        public RecentHeroParam(UserId userId, int offset, int limit) {
            this.userId = userId;
            this.offset = offset;
            this.limit = limit;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class RecentHeroResult extends ProtocolResult {
        public List<HeroInfo> heroList;
        /**
         * Total count reported by the server, copied on success.
         */
        public int total;

        public RecentHeroResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    @Override
    protected ProtocolResult parseResponse(Object argu, Message rspMsg) {
        return parseRecentHero((RecentHeroParam)argu, rspMsg);
    }

    @Override
    protected byte[] encodeRequest(Object argu) {
        return buildRecentHeroRequest((RecentHeroParam)argu);
    }

    @Override
    protected String getCacheKey(Object argu) {
        return buildCacheKey((RecentHeroParam)argu);
    }

    /**
     * Uses game_token rather than uuid, followed by area, limit and offset in that order. For
     * example, cmd 18, subcmd 5, token "t", area 2, limit 10 and offset 20 give
     * "0012_05_t_2_10_20". A null param gives an empty key.
     */
    protected String buildCacheKey(RecentHeroParam argu) {
        return argu != null ? String.format("%04x_%02x_%s_%d_%d_%d",
                getCmd(), getSubCmd(),
                argu.userId.game_token, argu.userId.area_id, argu.limit, argu.offset) : "";
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_RECENT_HERO.getValue();
    }

    protected byte[] buildRecentHeroRequest(RecentHeroParam param) {
        GetRecentHeroInfoReq.Builder builder = new GetRecentHeroInfoReq.Builder();
        builder.user_id(param.userId);
        builder.offset(param.offset);
        builder.limit(param.limit);
        // my_hero is always set here, unlike the paged protocol, where it depends on the query
        // type.
        builder.my_hero(1);
        return builder.build().toByteArray();
    }

    protected RecentHeroResult parseRecentHero(RecentHeroParam argu, Message rspMsg) {
        RecentHeroResult result = new RecentHeroResult();
        try {
            GetRecentHeroInfoRsp rsp = WireProvider.getWire().parseFrom(rspMsg.payload, GetRecentHeroInfoRsp.class);
            if (rsp != null && rsp.result != null) {
                // Codes 0 and 1 both count as success.
                if (rsp.result == 0 || rsp.result == 1) {
                    result.result = 0;
                    // The reply's list is kept as-is, not copied.
                    result.heroList = rsp.hero_list;
                    result.total = rsp.total;
                } else {
                    result.errMsg = "拉取英雄TAG失败";
                }
            } else {
                result.result = -4;
                result.errMsg = "服务异常";
            }
        } catch (Exception e) {
            // Parse errors are logged, and the result is returned as filled so far.
            Logger.printStackTrace(e);
        }
        return result;
    }
}
