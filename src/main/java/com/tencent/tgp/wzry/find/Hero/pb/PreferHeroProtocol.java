/*
 * Fetches a page of a user's preferred heroes over the honor data proxy, asking the server for ids
 * only. The cache base calls getCacheKey, encodeRequest and parseResponse with one Object
 * argument, which each override casts to PreferHeroParam. Success and the no-data code both give
 * result 0, with heroList never null. Other codes are logged and mapped to -4.
 */
package com.tencent.tgp.wzry.find.Hero.pb;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.wire.WireProvider;
import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.GetRecentPreferHeroInfoReq;
import com.tencent.protocol.honordataproxy.GetRecentPreferHeroInfoRsp;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.util.ArrayList;
import java.util.List;

public class PreferHeroProtocol extends HeroProtocolBase {

    public PreferHeroProtocol() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static class PreferHeroResult extends ProtocolResult {
        /**
         * Full hero entries; set to an empty list on success when the reply has none.
         */
        public List<HeroInfo> heroList;
        /**
         * Ids from the reply, where results are expected since the request sets id_only. The value
         * is not replaced when absent, so it may be null.
         */
        public List<Integer> heroIdList;

        public PreferHeroResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class PreferHeroParam {
        UserId userId;
        /**
         * Starting position and page size, sent to the server unchanged.
         */
        int offset;
        int limit;

        public PreferHeroParam(UserId userId, int offset, int limit) {
            this.userId = userId;
            this.offset = offset;
            this.limit = limit;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    @Override
    protected ProtocolResult parseResponse(Object argu, Message rspMsg) {
        return parsePreferHero((PreferHeroParam)argu, rspMsg);
    }

    @Override
    protected byte[] encodeRequest(Object argu) {
        return buildPreferHeroRequest((PreferHeroParam)argu);
    }

    @Override
    protected String getCacheKey(Object argu) {
        return buildCacheKey((PreferHeroParam)argu);
    }

    /**
     * The key uses only cmd, subcmd, uuid and area, e.g. "0012_05_abc_2"; offset and limit are not
     * part of it. A null param gives an empty key.
     */
    protected String buildCacheKey(PreferHeroParam argu) {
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
        return honor_data_proxy_subcmd_types.SUBCMD_GET_PREFER_HERO.getValue();
    }

    protected byte[] buildPreferHeroRequest(PreferHeroParam param) {
        GetRecentPreferHeroInfoReq.Builder builder = new GetRecentPreferHeroInfoReq.Builder();
        builder.user_id = param.userId;
        builder.offset = param.offset;
        builder.limit = param.limit;
        // id_only is always 1, so the reply's hero_id_list is where the ids arrive.
        builder.id_only = 1;
        return builder.build().toByteArray();
    }

    protected PreferHeroResult parsePreferHero(PreferHeroParam argu, Message rspMsg) {
        PreferHeroResult result = new PreferHeroResult();
        try {
            GetRecentPreferHeroInfoRsp rsp = WireProvider.getWire().parseFrom(rspMsg.payload, GetRecentPreferHeroInfoRsp.class);
            if (rsp != null && rsp.result != null) {
                // E_NO_DATA counts as success and gives an empty heroList rather than an error.
                if (rsp.result == 0 || rsp.result == RESULT_CODE.E_NO_DATA.getValue()) {
                    result.result = 0;
                    result.heroList = rsp.hero_list != null ? rsp.hero_list : new ArrayList<HeroInfo>();
                    result.heroIdList = rsp.hero_id_list;
                } else {
                    // Unexpected codes are logged with the server value before being reported as
                    // -4.
                    Logger.warn("GetHeroDataProtocol", "server result:" + rsp.result);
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
