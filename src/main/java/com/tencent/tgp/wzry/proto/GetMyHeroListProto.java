/*
 * Fetches one page of the heroes the logged-in user has subscribed to and converts each HeroItem
 * into a FragmentStrategy.HeroInfo. It also defines the param and result types that
 * GetHeroListProto reuses. The untyped CacheProtocol hooks cast their Object argument to
 * GetMyHeroListParam and call the typed buildKey, buildRequest and parseResponse. Pages hold ten
 * entries, identity and area come from the session, and only the first page has a cache key, which
 * is tied to the session id.
 */
package com.tencent.tgp.wzry.proto;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.herosub.GetMyHeroListReq;
import com.tencent.protocol.herosub.GetMyHeroListRsp;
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
 * 获取我的英雄列表
 */
public class GetMyHeroListProto extends CacheProtocol {
    /**
     * Read at construction and not final. Each request uses this session's identity, area and
     * account type.
     */
    private LoginSession session = (LoginSession) TApplication.getInstance().getSession();

    public GetMyHeroListProto() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The first-page key includes the session id, so different sessions get different keys. For
     * example, cmd 0x1a2, subcmd 6 and session "s1" give "01a2_06_0_s1". Later pages return null.
     */
    protected String buildKey(GetMyHeroListParam param) {
        if (param.pageIndex != 0) {
            return null;
        }
        return String.format("%04x_%02x_0_%s", getCmd(), getSubCmd(), session.getSessionId());
    }

    @Override
    public int getCmd() {
        return pvp_hero_sub_cmd_types.CMD_PVP_HERO_SUB.getValue();
    }

    @Override
    public int getSubCmd() {
        return pvp_hero_sub_subcmd_types.SUBCMD_GET_MY_HERO_LIST.getValue();
    }

    protected byte[] buildRequest(GetMyHeroListParam param) {
        GetMyHeroListReq.Builder builder = new GetMyHeroListReq.Builder();
        builder.plat_open_id(ByteString.encodeUtf8(session.getPlatOpenId()));
        builder.game_token(session.getGameToken());
        builder.uuid(ByteString.encodeUtf8(session.getSessionId()));
        builder.area_id = session.getAreaId();
        builder.account_type = session.getAccountType();
        // Falls back to -1 when area info or its OS type is missing.
        builder.area_os_type = (null == session.getAreaInfo() || null == session.getAreaInfo().area_os_type) ?
                Integer.valueOf(-1) : session.getAreaInfo().area_os_type;
        builder.page_size = 10;
        // Unlike GetHeroListProto, this request does not send heroClass, so that param field has
        // no effect on this list.
        builder.offset = param.pageIndex * 10;
        return builder.build().toByteArray();
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message result) {
        return parseResponse((GetMyHeroListParam) param, result);
    }


    @Override
    protected String getCacheKey(Object param) {
        return buildKey((GetMyHeroListParam) param);
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return buildRequest((GetMyHeroListParam) param);
    }

    /**
     * Follows the same mapping as GetHeroListProto.parseResponse. A missing result code keeps the
     * initial value, a nonzero code leaves heroes null, and null items are dropped.
     */
    protected GetMyHeroListResult parseResponse(GetMyHeroListParam param, Message result) {
        GetMyHeroListResult returnResult = new GetMyHeroListResult();
        try {
            GetMyHeroListRsp response = WireProvider.getWire().parseFrom(result.payload,
                    GetMyHeroListRsp.class);
            if (null != response && null != response.result) {
                returnResult.result = response.result;
            }
            if (0 == returnResult.result) {
                List<HeroItem> array = Wire.get(response.hero_list, GetMyHeroListRsp.DEFAULT_HERO_LIST);
                List<FragmentStrategy.HeroInfo> heros = new ArrayList<FragmentStrategy.HeroInfo>();
                for (HeroItem item : array) {
                    if (item == null) {
                        continue;
                    }
                    FragmentStrategy.HeroInfo heroInfo = new FragmentStrategy.HeroInfo();
                    heroInfo.heroId = Wire.get(item.hero_id, HeroItem.DEFAULT_HERO_ID);
                    heroInfo.heroPic = Wire.get(item.hero_pic, HeroItem.DEFAULT_HERO_PIC).utf8();
                    heroInfo.name = Wire.get(item.hero_name, HeroItem.DEFAULT_HERO_NAME).utf8();
                    heroInfo.type = Wire.get(item.hero_type, HeroItem.DEFAULT_HERO_TYPE);
                    heroInfo.isSubscribled = (null == item.is_sub_hero) ? false : (item.is_sub_hero) != 0;
                    heros.add(heroInfo);
                }
                // For example, pageIndex 0 with 10 heroes and a total of 12 gives 12 > 10, so
                // hasMore is true. pageIndex 1 with 2 heroes gives 12 > 12, so hasMore is false.
                returnResult.hasMore = (Wire.get(response.total, GetMyHeroListRsp.DEFAULT_TOTAL) > (param.pageIndex * 10 + heros.size()));
                returnResult.heroes = heros;
            }
        } catch (Exception e) {
            Logger.error("GetSubscribledHeroProto", "", e);
        }
        return returnResult;
    }

    public static final class GetMyHeroListParam {
        /**
         * Zero-based page number, multiplied by 10 to form the request offset.
         */
        public int pageIndex;
        /**
         * Hero class filter; only GetHeroListProto sends it.
         */
        public int heroClass;

        public GetMyHeroListParam() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static final class GetMyHeroListResult extends ProtocolResult {
        /**
         * True when the server total exceeds the number of entries counted through this page.
         */
        public boolean hasMore;
        /**
         * Stays null unless the reply's result code is zero.
         */
        public List<FragmentStrategy.HeroInfo> heroes;

        public GetMyHeroListResult() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
