/*
 * Fetches a user's hero tag lists (hot, power, new and remake hero ids) through the hero info
 * command, cached per user. The argument passed through the cache base is the UserId itself. Each
 * override casts it and forwards it to typed helpers for the key, the request and the parsing. On
 * success all four lists are created and filled from the reply, and HeroTagResult offers lookups
 * over the new and remake lists.
 */
package com.tencent.tgp.wzry.find.Hero.pb;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.wire.WireProvider;
import com.tencent.common.log.Logger;
import com.tencent.protocol.honordataproxy.GetHeroTagReq;
import com.tencent.protocol.honordataproxy.GetHeroTagRsp;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_cmd_types;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.util.ArrayList;

public class HeroTagProtocol extends HeroProtocolBase {

    public HeroTagProtocol() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static class HeroTagResult extends ProtocolResult {
        /**
         * Each list is null until a successful parse, then non-null and possibly empty.
         */
        public ArrayList<Integer> hotHeroIds;
        public ArrayList<Integer> powerHeroIds;
        public ArrayList<Integer> newHeroIds;
        public ArrayList<Integer> remakeHeroIds;

        public HeroTagResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        /**
         * Returns false when the list is null or empty. Otherwise the int is boxed, so contains
         * matches by value; e.g. 105 matches a stored 105.
         */
        public boolean isNewHero(int id) {
            return newHeroIds == null || newHeroIds.size() == 0 ? false : newHeroIds.contains(id);
        }

        /**
         * Same lookup over the remake list, which also returns false before a successful parse.
         */
        public boolean isRemakeHero(int id){
            return remakeHeroIds == null || remakeHeroIds.size() == 0? false : remakeHeroIds.contains(id);
        }

    }

    @Override
    protected ProtocolResult parseResponse(Object argu, Message rspMsg) {
        return parseHeroTag((UserId)argu, rspMsg);
    }

    @Override
    protected byte[] encodeRequest(Object argu) {
        return buildHeroTagRequest((UserId)argu);
    }

    @Override
    protected String getCacheKey(Object argu) {
        return buildCacheKey((UserId)argu);
    }

    /**
     * The key is cmd in four hex digits, subcmd in two, then uuid and area. It has no hero id, so
     * all tags for a user share one entry. A null argument gives an empty key.
     */
    protected String buildCacheKey(UserId argu) {
        return argu != null ? String.format("%04x_%02x_%s_%d",
                getCmd(), getSubCmd(),
                argu.uuid, argu.area_id) : "";
    }

    @Override
    public int getCmd() {
        return mpvp_hero_info_cmd_types.CMD_MPVP_HERO_INFO.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_hero_info_subcmd_types.SUBCMD_GET_HERO_TAG.getValue();
    }

    protected byte[] buildHeroTagRequest(UserId userId) {
        GetHeroTagReq.Builder builder = new GetHeroTagReq.Builder();
        builder.user_id(userId);
        return builder.build().toByteArray();
    }

    protected HeroTagResult parseHeroTag(UserId argu, Message rspMsg) {
        HeroTagResult result = new HeroTagResult();
        try {
            GetHeroTagRsp rsp = WireProvider.getWire().parseFrom(rspMsg.payload, GetHeroTagRsp.class);
            if (rsp != null && rsp.result != null) {
                if (rsp.result == 0) {
                    result.result = 0;
                    // The lists are created before copying, so success always yields non-null
                    // lists even when the reply omits some of them.
                    result.hotHeroIds = new ArrayList<Integer>();
                    result.powerHeroIds = new ArrayList<Integer>();
                    result.newHeroIds = new ArrayList<Integer>();
                    result.remakeHeroIds = new ArrayList<Integer>();

                    if (rsp.hero_hot_list != null) {
                        // Ids are copied element by element into fresh lists rather than keeping
                        // the reply's lists.
                        for (Integer id : rsp.hero_hot_list) {
                            result.hotHeroIds.add(id);
                        }
                    }

                    if (rsp.hero_power_list != null) {
                        for (Integer id : rsp.hero_power_list) {
                            result.powerHeroIds.add(id);
                        }
                    }

                    if (rsp.hero_new_list != null) {
                        for (Integer id : rsp.hero_new_list) {
                            result.newHeroIds.add(id);
                        }
                    }

                    if (rsp.hero_remake_list != null){
                        for(Integer id:rsp.hero_remake_list){
                            result.remakeHeroIds.add(id);
                        }
                    }
                } else {
                    // Any nonzero code, including E_NO_DATA, is a failure here and leaves the
                    // lists null.
                    result.result = -4;
                    result.errMsg = "拉取英雄TAG失败";
                }
            } else {
                result.result = -4;
                result.errMsg = "服务异常";
            }
        } catch (Exception e) {
            // Parse exceptions are only logged.
            Logger.printStackTrace(e);
        }
        return result;
    }
}
