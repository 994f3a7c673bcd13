/*
 * Pages through the assist rank for one SubType within one Type range over the socket protocol,
 * with caching. encodeRequest sends the wire values of both enums, the offset and count, the
 * session and game ids and the area id. parseResponse wraps each ranked entry, and the player's
 * own entry, in an AuxiliaryRankItem. Cache entries are keyed by session id, range, kind, offset
 * and count, so each page is cached on its own.
 */
package com.tencent.tgp.wzry.proto.auxiliary;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mpvprank.AssistRank;
import com.tencent.protocol.mpvprank.GetAssistRankReq;
import com.tencent.protocol.mpvprank.GetAssistRankRsp;
import com.tencent.protocol.mpvprank.mpvp_rank_cmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.ArrayList;

public class GetAuxiliaryRankProto extends CachedRequest<GetAuxiliaryRankProto.AuxiliaryRankReq, GetAuxiliaryRankProto.AuxiliaryRankRsp> {
    /**
     * Each constant pairs a display label, which toString returns, with the integer sent as the
     * request's type.
     */
    public static enum SubType {
        KILL5("五杀",5),
        KILL4("四杀",4),
        KILL3("三杀",3),
        SUPPER_GOD("超神",2);

        @Override
        public String toString() {
            return name;
        }

        private SubType(String name, int value) {
            this.name = name;
            this.value = value;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        public final String name;
        public final int value;
    }
    /**
     * Each constant pairs a display label, which toString returns, with the integer sent as the
     * request's range.
     */
    public static enum Type {
        FRIEND("好友",1),
        AREA("全区",2);

        @Override
        public String toString() {
            return name;
        }
        private Type(String name, int value) {
            this.name = name;
            this.value = value;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        public final String name;
        public final int value;
    }

    public static class AuxiliaryRankReq {
        public Type range;
        public SubType type;
        public int offset;
        public int count;
        public String uuid;

        public AuxiliaryRankReq(Type range, SubType type, int offset, int count) {
            this.range = range;
            this.type = type;
            this.offset = offset;
            this.count = count;
            // The session id is read once here for the cache key, with null turned into an empty
            // string; encodeRequest reads the session again for the request itself.
            this.uuid = Wire.get(TApplication.getInstance().getSession().getSessionId(), "");
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class AuxiliaryRankItem {
        public AssistRank rank;
        /**
         * Starts false and parseResponse never sets it; transient keeps it out of Java
         * serialization.
         */
        public transient boolean highlighted = false;

        public AuxiliaryRankItem() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public static class AuxiliaryRankRsp extends ProtocolResult {
        public ArrayList<AuxiliaryRankItem> items = new ArrayList<>();
        public AuxiliaryRankItem myRank = null;
        public boolean finished = false;
        /**
         * Echoes the request's offset, not the offset of the next page.
         */
        public int offset = 0;

        public AuxiliaryRankRsp() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

    public GetAuxiliaryRankProto() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getSubCmd() {
        return mpvp_rank_subcmd_type.SUBCMD_GET_ASSIST_RANK.getValue();
    }

    @Override
    public int getCmd() {
        return mpvp_rank_cmd_type.CMD_MPVP_RANK.getValue();
    }

    @Override
    protected String getCacheKey(AuxiliaryRankReq param) {
        // Concatenating the enums calls toString, so the key holds their display labels rather
        // than their wire values.
        return "GetAuxiliaryRankProto" + getCmd() + "_" + getSubCmd() + "_" + param.uuid + "_" + param.range + "_" + param.type + "_" + param.offset+ "_" + param.count;
    }

    protected byte[] encodeRequest(AuxiliaryRankReq param) {
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        GetAssistRankReq.Builder builder = new GetAssistRankReq.Builder();
        builder.uuid = session.getSessionId();
        builder.openid = session.getGameToken().utf8();
        builder.areaid = session.getAreaId();
        // range and type must be non-null here, or reading their value throws.
        builder.range = param.range.value;
        builder.type = param.type.value;
        builder.offset = param.offset;
        builder.count = param.count;
        return builder.build().toByteArray();
    }

    @Override
    protected AuxiliaryRankRsp parseResponse(AuxiliaryRankReq param, Message transferData) {
        AuxiliaryRankRsp rspData = new AuxiliaryRankRsp();
        try {
            GetAssistRankRsp rsp = WireProvider.getWire().parseFrom(transferData.payload, GetAssistRankRsp.class);
            if (rsp != null && rsp.result != null) {
                rspData.result = rsp.result;
            }
            // Result 2 is handled like success and reported as 0
            if (rspData.result == 0 || rspData.result == 2) {
                if (rsp.rank_user != null) {
                    // Sizes the list once for all entries before filling it.
                    rspData.items.ensureCapacity(rsp.rank_user.size());
                    for (AssistRank assist : rsp.rank_user) {
                        AuxiliaryRankItem item = new AuxiliaryRankItem();
                        item.rank = assist;
                        rspData.items.add(item);
                    }
                }
                // myRank stays null when the reply carries no my_rank entry.
                if (rsp.my_rank != null) {
                    AuxiliaryRankItem item = new AuxiliaryRankItem();
                    item.rank = rsp.my_rank;
                    rspData.myRank = item;
                }
                // A missing is_finish counts as 0, so only an explicit 1 marks the ranking
                // finished.
                rspData.finished = Wire.get(rsp.is_finish, 0) == 1;
                rspData.offset = param.offset;
                rspData.result = 0;
            }
        } catch (Throwable t) {
            // Decode errors are logged and the response is still returned, possibly with items
            // empty and finished false if the failure came early.
            Logger.error("GetAuxiliaryRankProto", "", t);
        }
        return rspData;
    }
}
