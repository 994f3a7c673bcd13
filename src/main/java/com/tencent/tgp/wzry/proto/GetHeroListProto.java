/*
 * Fetches one page of the full hero list, filtered by hero class, over the hero-subscription
 * command, and converts each HeroItem into a FragmentStrategy.HeroInfo. It borrows
 * GetMyHeroListProto's param and result types. The untyped CacheProtocol hooks cast their argument
 * to those types and delegate to the typed buildKey, buildRequest and parseResponse. Pages are
 * fixed at ten entries, and only the first page gets a cache key.
 */
package com.tencent.tgp.wzry.proto;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.herosub.GetHeroListReq;
import com.tencent.protocol.herosub.GetHeroListRsp;
import com.tencent.protocol.herosub.HeroItem;
import com.tencent.protocol.herosub.pvp_hero_sub_cmd_types;
import com.tencent.protocol.herosub.pvp_hero_sub_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.CacheProtocol;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.fragment.info.FragmentStrategy;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * 获取英雄列表
 */
public class GetHeroListProto extends CacheProtocol {
    /**
     * Captured once at construction; every request reads identity, account and area fields from
     * this session.
     */
    private final LoginSession session = (LoginSession) TApplication.getInstance().getSession();

    public GetHeroListProto() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only page 0 gets a key, and later pages return null. For example, cmd 0x1a2, subcmd 5 and
     * hero class 2 give "01a2_05_02_0".
     */
    protected String buildKey(GetMyHeroListProto.GetMyHeroListParam param) {
        if (param.pageIndex != 0) {
            return null;
        }
        return String.format("%04x_%02x_%02x_0", getCmd(), getSubCmd(), param.heroClass);
    }

    @Override
    public int getCmd() {
        return pvp_hero_sub_cmd_types.CMD_PVP_HERO_SUB.getValue();
    }

    @Override
    public int getSubCmd() {
        return pvp_hero_sub_subcmd_types.SUBCMD_GET_HERO_LIST.getValue();
    }

    protected byte[] buildRequest(GetMyHeroListProto.GetMyHeroListParam param) {
        GetHeroListReq.Builder builder = new GetHeroListReq.Builder();
        builder.plat_open_id(ByteString.encodeUtf8(session.getPlatOpenId()));
        builder.game_token(session.getGameToken());
        builder.uuid(ByteString.encodeUtf8(session.getSessionId()));
        builder.account_type = session.getAccountType();
        builder.area_id = session.getAreaId();
        // Falls back to -1 when the session has no area info or that info has no OS type.
        builder.area_os_type = (null == session.getAreaInfo() || null == session.getAreaInfo().area_os_type) ?
                Integer.valueOf(-1) : session.getAreaInfo().area_os_type;
        builder.page_size = 10;
        // The offset counts entries, not pages, so pageIndex 3 asks for entries starting at 30.
        builder.offset = param.pageIndex * 10;
        builder.hero_class = param.heroClass;
        return builder.build().toByteArray();
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message result) {
        return parseResponse((GetMyHeroListProto.GetMyHeroListParam) param, result);
    }


    @Override
    protected String getCacheKey(Object param) {
        return buildKey((GetMyHeroListProto.GetMyHeroListParam) param);
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return buildRequest((GetMyHeroListProto.GetMyHeroListParam) param);
    }

    /**
     * If the reply has no result code, result keeps its initial value. heroes and hasMore are set
     * only when the code is zero; otherwise heroes stays null.
     */
    protected GetMyHeroListProto.GetMyHeroListResult parseResponse(GetMyHeroListProto.GetMyHeroListParam param, Message result) {
        GetMyHeroListProto.GetMyHeroListResult returnResult = new GetMyHeroListProto.GetMyHeroListResult();
        try {
            GetHeroListRsp response = WireProvider.getWire().parseFrom(result.payload, GetHeroListRsp.class);
            if (null != response && null != response.result) {
                returnResult.result = response.result;
            }
            if (0 == returnResult.result) {
                List<HeroItem> array = Wire.get(response.hero_list, GetHeroListRsp.DEFAULT_HERO_LIST);
                List<FragmentStrategy.HeroInfo> heros = new ArrayList<FragmentStrategy.HeroInfo>();
                for (HeroItem item : array) {
                    // Null entries are skipped, so heroes can hold fewer items than the reply
                    // listed.
                    if (item == null) {
                        continue;
                    }
                    FragmentStrategy.HeroInfo heroInfo = new FragmentStrategy.HeroInfo();
                    heroInfo.heroId = Wire.get(item.hero_id, HeroItem.DEFAULT_HERO_ID);
                    heroInfo.name = Wire.get(item.hero_name, HeroItem.DEFAULT_HERO_NAME).utf8();
                    heroInfo.type = Wire.get(item.hero_type, HeroItem.DEFAULT_HERO_TYPE);
                    heroInfo.heroPic = Wire.get(item.hero_pic, HeroItem.DEFAULT_HERO_PIC).utf8();
                    // A missing subscription flag counts as not subscribed, and any nonzero value
                    // counts as subscribed.
                    heroInfo.isSubscribled = (null == item.is_sub_hero) ? false : (item.is_sub_hero) != 0;
                    heros.add(heroInfo);
                }
                // Compares the server total with the entries seen up to this page. Page 1 with 10
                // heroes and a total of 25 gives 25 > 20, which is true. Page 2 with 5 heroes
                // gives 25 > 25, which is false.
                returnResult.hasMore = (Wire.get(response.total, GetHeroListRsp.DEFAULT_TOTAL) > (param.pageIndex * 10 + heros.size()));
                returnResult.heroes = heros;
            }
        } catch (Exception e) {
            Logger.error("GetHeroListProto", "", e);
        }
        return returnResult;
    }
}
