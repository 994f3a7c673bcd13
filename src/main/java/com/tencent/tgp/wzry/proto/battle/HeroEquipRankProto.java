/*
 * Fetches a paged ranking of heroes for one equipment item from the hero-info service.
 * HeroEquipRankParams supplies the item id, a HeroTypeTime period and the page window.
 * buildRequest maps the period onto the protocol's time_type and encodes an EquipHeroRankReq.
 * parseResponse turns the EquipHeroRankRsp into a HeroEquipRankResult holding the copied list and
 * the total. The base CachedRequest reaches both through the Object-typed overrides and keys its
 * cache with buildLogTag.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.EquipHeroRankDataItem;
import com.tencent.protocol.honordataproxy.EquipHeroRankReq;
import com.tencent.protocol.honordataproxy.EquipHeroRankRsp;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_cmd_types;
import com.tencent.protocol.honordataproxy.mpvp_hero_info_subcmd_types;
import com.tencent.protocol.honordataproxy.time_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.find.Hero.rank.HeroTypeTime;

import java.util.ArrayList;

public class HeroEquipRankProto extends CachedRequest {

    public static class HeroEquipRankParams {
        public int equipId;
        public int offset;
        public int count;
        public HeroTypeTime heroTypeTime;

        public HeroEquipRankParams(int equipId, HeroTypeTime heroTypeTime, int offset, int count) {
            this.equipId = equipId;
            this.offset = offset;
            this.count = count;
            this.heroTypeTime = heroTypeTime;
        }
    }

    public static class HeroEquipRankResult extends ProtocolResult {
        public int total;
        public ArrayList<EquipHeroRankDataItem> items;
    }

    @Override
    public int getCmd() {
        return mpvp_hero_info_cmd_types.CMD_MPVP_HERO_INFO.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_hero_info_subcmd_types.SUBCMD_EQUIP_HERO_RANK.getValue();
    }

    @Override
    protected byte[] encodeRequest(Object para) {
        return buildRequest((HeroEquipRankParams) para);
    }

    @Override
    protected ProtocolResult parseResponse(Object para, Message message) {
        return parseResponse((HeroEquipRankParams) para, message);
    }

    @Override
    protected String getCacheKey(Object para) {
        return buildLogTag((HeroEquipRankParams) para);
    }

    protected byte[] buildRequest(HeroEquipRankParams para) {
        EquipHeroRankReq.Builder req = new EquipHeroRankReq.Builder();

        // WEEK maps to e_time_week and MONTH to e_time_month; every other value, null included,
        // falls back to e_time_date.
        time_type type = time_type.e_time_date;
        if (para.heroTypeTime == HeroTypeTime.WEEK) {
            type = time_type.e_time_week;
        } else if (para.heroTypeTime == HeroTypeTime.MONTH) {
            type = time_type.e_time_month;
        }

        req.offset(para.offset);
        req.count(para.count);
        req.equip_id(para.equipId);
        req.time(type);

        return req.build().toByteArray();
    }

    protected HeroEquipRankResult parseResponse(HeroEquipRankParams param, Message message) {
        HeroEquipRankResult result = new HeroEquipRankResult();

        try {
            EquipHeroRankRsp resp = WireProvider.getWire().parseFrom(message.payload, EquipHeroRankRsp.class);
            // A missing response or result code is reported as -4 with a generic service error
            // message.
            if (resp == null || resp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
            } else {
                // Codes 0 and 1 both count as success and are reported as 0. The rank list is
                // copied and a null total becomes 0, so a response with total unset and three
                // items yields total 0 and three items. Other codes pass through unchanged.
                if (resp.result == 0 || resp.result == 1) {
                    result.items = new ArrayList<EquipHeroRankDataItem>(resp.rank_list);
                    result.total = resp.total != null ? resp.total : 0;
                    result.result = 0;
                } else {
                    result.result = resp.result;
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged, and the returned result keeps whatever fields were
            // set before the exception.
            Logger.printStackTrace(e);
        }

        return result;
    }

    /**
     * Also serves as the cache key. heroTypeTime is appended through its string form, so a null
     * period appears as null.
     */
    protected String buildLogTag(HeroEquipRankParams para) {
        StringBuilder sb = new StringBuilder();
        // Equip 5, offset 0, count 20 gives "HeroEquipRankProto-<cmd>-<subcmd>-5-<heroTypeTime>-0-20".
        // The heroTypeTime sits between equipId and offset.
        sb.append("HeroEquipRankProto-")
                .append(getCmd())
                .append("-")
                .append(getSubCmd())
                .append("-")
                .append(para.equipId)
                .append("-")
                .append(para.heroTypeTime)
                .append("-")
                .append(para.offset)
                .append("-")
                .append(para.count);
        return sb.toString();
    }
}
