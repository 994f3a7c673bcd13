/*
 * Fetches a page of a player's recently played heroes from the honor data proxy and wraps them in
 * a result that can be passed in a Parcel. A RecentHeroRequest holds who is asking, whose heroes
 * are wanted and the page window. The Object-typed overrides cast it to RecentHeroRequest and hand
 * it to the typed encoder, parser and cache-key builder. From that one request come the encoded
 * GetRecentHeroInfoReq bytes and a cache key, and the reply payload is decoded into a Result.
 * Result flattens each HeroInfo to protobuf bytes when parcelled and rebuilds the list when
 * unparcelled.
 */
package com.tencent.tgp.wzry.proto.battle;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.GetRecentHeroInfoReq;
import com.tencent.protocol.honordataproxy.GetRecentHeroInfoRsp;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.T_ACCESS_TYPE;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

public class BattleRecentHeroListProto extends CachedRequest {
    @Override
    protected ProtocolResult parseResponse(Object request, Message message) {
        return this.parseResponse((RecentHeroRequest) request, message);
    }

    @Override
    protected byte[] encodeRequest(Object request) {
        return this.buildRequestBytes((RecentHeroRequest) request);
    }

    @Override
    protected String getCacheKey(Object request) {
        return this.buildCacheKey((RecentHeroRequest) request);
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_RECENT_HERO.getValue();
    }

    protected byte[] buildRequestBytes(RecentHeroRequest request) {
        GetRecentHeroInfoReq.Builder builder = new GetRecentHeroInfoReq.Builder();
        // Copies the request fields into the wire builder; my_hero is always sent as 1, whatever
        // the request holds.
        builder.user_id(request.userId)
                .client_user_id(request.clientUserId)
                .access_type(request.accessType)
                .my_hero(1)
                .offset(request.offset)
                .limit(request.limit);
        return builder.build().toByteArray();
    }

    /**
     * Decodes the payload and maps the server code. Any code other than 0 or E_NO_DATA is copied
     * into result, and heroes stays null. Both 0 and E_NO_DATA are reported as success (0) with a
     * hero list. A missing reply or missing code gives -4 with an error message. If decoding
     * throws, the exception is logged and the Result as filled so far is returned.
     */
    protected Result parseResponse(RecentHeroRequest req, Message message) {
        Result result = new Result();
        try {
            GetRecentHeroInfoRsp rsp = WireProvider.getWire().parseFrom(
                    message.payload, GetRecentHeroInfoRsp.class);
            if (rsp != null && rsp.result != null) {
                if (rsp.result != 0 &&
                        rsp.result != RESULT_CODE.E_NO_DATA.getValue()) {
                    result.result = rsp.result;
                } else {
                    // E_NO_DATA is only logged here, then goes on to the success path below.
                    if (rsp.result == RESULT_CODE.E_NO_DATA.getValue()) {
                        String error = String.format("[onMessage] errorCode = %s, result = %s", rsp.result, result);
                        this.logError(error);
                    }

                    // Inside this branch rsp.result is 0 or E_NO_DATA, so the empty list is chosen
                    // only when E_NO_DATA's value is 1. Otherwise the server's hero list is
                    // copied, and a missing total becomes 0 through Wire.get.
                    if (rsp.result == 1) {
                        result.heroes = new ArrayList<>();
                        result.total = 0;
                    } else {
                        result.heroes = new ArrayList<>(rsp.hero_list);
                        result.total = Wire.get(rsp.total, 0).intValue();
                    }
                    result.result = 0;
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

    /**
     * The key holds cmd, subcmd, the picked user id key, offset and limit, so each page window for
     * the same user pair gets its own key. For example, offset 0 and offset 10 with limit 10 give
     * two different keys.
     */
    protected String buildCacheKey(RecentHeroRequest req) {
        return String.format("BattleRecentHeroListProto-%d-%d-%s-%d-%d", new Object[]{
                Integer.valueOf(this.getCmd()),
                Integer.valueOf(this.getSubCmd()),
                BattleProxyUtil.pickUserIdKey(req.userId, req.clientUserId),
                req.offset,
                req.limit});
    }

    /**
     * Orders heroes by battle_num, highest first, reading a missing count as 0, and breaks ties by
     * win rate, highest first. Example: A has 10 battles and 6 wins, B has 10 battles and 8 wins;
     * the difference is 0, the rates are 0.6 and 0.8, so compare returns 1 and B sorts first.
     */
    private static class HeroInfoCompartor implements Serializable, Comparator<HeroInfo> {
        @Override
        public int compare(HeroInfo object1, HeroInfo object2) {
            int result = Wire.get(object2.battle_num, 0).intValue() - Wire.get(object1.battle_num, 0).intValue();
            if (result == 0) {
                float rate1 = BattleProxyUtil.safeDivide(Wire.get(object1.wins, 0).intValue(),
                        Wire.get(object1.battle_num, 0).intValue());
                float rate2 = BattleProxyUtil.safeDivide(Wire.get(object2.wins, 0).intValue(),
                        Wire.get(object2.battle_num, 0).intValue());
                return rate1 == rate2 ? 0 : rate2 > rate1 ? 1 : -1;
            } else {
                return result;
            }
        }
    }

    public static class Result extends ProtocolResult implements Parcelable {
        public ArrayList<HeroInfo> heroes;
        public int total;

        public Result() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Writes total, then the hero count (0 when heroes is null), then for each hero an int
         * length followed by its serialized bytes. The Parcel constructor must read in exactly
         * this order.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(this.total);
            int size = this.heroes == null ? 0 : this.heroes.size();
            parcel.writeInt(size);
            if (size > 0) {
                for (HeroInfo info : this.heroes) {
                    byte[] detailBytes = info.toByteArray();
                    parcel.writeInt(detailBytes.length);
                    parcel.writeByteArray(detailBytes);
                }
            }

        }

        /**
         * Rebuilds the list in write order. A hero whose bytes fail to parse is logged and
         * skipped, so heroes can end up shorter than the count that was written.
         */
        private Result(Parcel parcel) {
            this.total = parcel.readInt();
            int size = parcel.readInt();
            this.heroes = new ArrayList<>(size);

            for (int i = 0; i < size; ++i) {
                try {
                    // The length int written before each hero sizes this buffer, which
                    // readByteArray then fills from the array that follows it.
                    byte[] detailBytes = new byte[parcel.readInt()];
                    parcel.readByteArray(detailBytes);
                    HeroInfo info = WireProvider.getWire().parseFrom(detailBytes, HeroInfo.class);
                    this.heroes.add(info);
                } catch (Exception e) {
                    Logger.error("BattleRecentHeroListProto", e.getMessage(), e);
                }
            }

        }

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            public BattleRecentHeroListProto.Result createFromParcel(Parcel parcel) {
                return new BattleRecentHeroListProto.Result(parcel);
            }

            public BattleRecentHeroListProto.Result[] newArray(int size) {
                return new BattleRecentHeroListProto.Result[size];
            }
        };
    }

    public static class RecentHeroRequest {
        public UserId userId;
        public UserId clientUserId;
        /**
         * Both constructors overwrite this default.
         */
        public int accessType = T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();
        public int offset = 0;
        public int limit = 0;

        /**
         * Sets the page size to 10.
         */
        public RecentHeroRequest(UserId userId, int offset, boolean isSelf) {
            this(userId, offset, 10, isSelf);
        }

        /**
         * For the caller's own data, userId is the given id and access is OWNER. For someone
         * else's data, the given id moves to clientUserId, userId becomes the caller's own id from
         * BattleProxyUtil, and access is OTHER.
         */
        public RecentHeroRequest(UserId userId, int offset, int limit, boolean isSelf) {
            this.userId = userId;
            this.offset = offset;
            this.limit = limit;
            this.accessType = isSelf ? T_ACCESS_TYPE.T_ACCESS_OWNER.getValue() : T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();
            if (isSelf) {
                this.userId = userId;
            } else {
                this.clientUserId = userId;
                this.userId = BattleProxyUtil.buildSelfUserId();
            }

        }
    }
}
