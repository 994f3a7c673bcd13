/*
 * Fetches the list of free hero ids for one user over the honor data proxy command, with results
 * cacheable per user. The caching base drives the exchange: it asks getCacheKey for a key,
 * encodeRequest for the request bytes, and hands the reply to parseResponse. Each of these
 * overrides casts its Object argument to FreeHeroParam and forwards it to a typed helper. A
 * successful reply fills freeHeroIds; a failure code or a missing reply sets result -4 with an
 * error message.
 */
package com.tencent.tgp.wzry.find.Hero.pb;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.wire.WireProvider;
import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.GetFreeHeroIdReq;
import com.tencent.protocol.honordataproxy.GetFreeHeroIdRsp;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.util.List;

public class FreeHeroProtocol extends HeroProtocolBase {

    public FreeHeroProtocol() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static class FreeHeroResult extends ProtocolResult {
        /**
         * Taken as-is from the reply's hero_id_list on success; stays null unless the reply
         * reports success.
         */
        public List<Integer> freeHeroIds;

        public FreeHeroResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class FreeHeroParam {
        /**
         * Identity used both for the request fields and for the cache key; it must be non-null,
         * since buildCacheKey and buildFreeHeroRequest read its fields directly.
         */
        UserId userId;

        public FreeHeroParam(UserId userId) {
            this.userId = userId;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    @Override
    protected ProtocolResult parseResponse(Object argu, Message rspMsg) {
        return parseFreeHero((FreeHeroParam)argu, rspMsg);
    }

    @Override
    protected byte[] encodeRequest(Object argu) {
        return buildFreeHeroRequest((FreeHeroParam)argu);
    }

    @Override
    protected String getCacheKey(Object argu) {
        return buildCacheKey((FreeHeroParam)argu);
    }

    /**
     * Joins cmd as at least four hex digits, subcmd as at least two, then the user's uuid and area
     * id; e.g. cmd 18, subcmd 5, uuid "abc" and area 2 give "0012_05_abc_2". A null param yields
     * an empty key.
     */
    protected String buildCacheKey(FreeHeroParam argu) {
        return argu != null ? String.format("%04x_%02x_%s_%d",
                getCmd(), getSubCmd(),
                argu.userId.uuid, argu.userId.area_id) : "";
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_FREE_HERO_ID.getValue();
    }

    protected byte[] buildFreeHeroRequest(FreeHeroParam param) {
        GetFreeHeroIdReq.Builder builder = new GetFreeHeroIdReq.Builder();
        builder.account_type = param.userId.account_type;
        builder.os_type = param.userId.os_type;
        builder.area_id = param.userId.area_id;
        // The request's open_id is filled from the user's game_token, not from uuid.
        builder.open_id = param.userId.game_token;
        return builder.build().toByteArray();
    }

    protected FreeHeroResult parseFreeHero(FreeHeroParam argu, Message rspMsg) {
        FreeHeroResult result = new FreeHeroResult();
        try {
            GetFreeHeroIdRsp rsp = WireProvider.getWire().parseFrom(rspMsg.payload, GetFreeHeroIdRsp.class);
            if (rsp != null && rsp.result != null) {
                // Result codes 0 and 1 both count as success and are reported as 0.
                if (rsp.result == 0 || rsp.result == 1) {
                    result.result = 0;
                    result.freeHeroIds = rsp.hero_id_list;
                } else {
                    result.result = -4;
                    result.errMsg = "拉取英雄周免失败";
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
