/*
 * Fetches a player's game asset counts (heroes, skins and other totals) from the honor data proxy
 * and maps them into GameAssetsResult. A GameAssetsRequest picks owner or other access and decides
 * which UserId slot holds the target; buildRequest copies all three fields into the proto. The
 * typed parseResponse never returns null, and buildKey derives the cache key from both user ids.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.GetGameAssetsReq;
import com.tencent.protocol.honordataproxy.GetGameAssetsRsp;
import com.tencent.protocol.honordataproxy.T_ACCESS_TYPE;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

/**
 * 游戏资产协议
 *
 */
public class GameAssetsProto extends CachedRequest {


    /**
     * In owner mode the target sits in userId and clientUserId stays null; in other mode the
     * target moves to clientUserId and userId becomes the local player's own id.
     */
    public static class GameAssetsRequest {
        public UserId userId;
        public UserId clientUserId;
        /**
         * This initializer is always replaced by the constructor, which sets the value from
         * isLookupByQuickGroup.
         */
        public int accessType = T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();

        public GameAssetsRequest(UserId userId, boolean isLookupByQuickGroup) {
            // 用户查看自己的详情、还是查看别人的详情
            accessType = isLookupByQuickGroup ? T_ACCESS_TYPE.T_ACCESS_OWNER.getValue() : T_ACCESS_TYPE.T_ACCESS_OTHER.getValue();
            if (isLookupByQuickGroup) {
                this.userId = userId;
            } else {
                this.clientUserId = userId;
                this.userId = BattleProxyUtil.buildSelfUserId();
            }
        }
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_GAME_ASSETS.getValue();
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return buildRequest((GameAssetsRequest) param);
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message data) {
        return parseResponse((GameAssetsRequest) param, data);
    }

    @Override
    protected String getCacheKey(Object param) {

        return buildKey((GameAssetsRequest) param);
    }

    /**
     * A null clientUserId is handed to the builder unchanged, so owner-mode requests send no
     * client id.
     */
    protected byte[] buildRequest(GameAssetsRequest param) {
        GetGameAssetsReq.Builder builder = new GetGameAssetsReq.Builder();
        builder.user_id(param.userId);
        builder.client_user_id(param.clientUserId);
        builder.access_type(param.accessType);

        return builder.build().toByteArray();
    }

    /**
     * Always returns a result object: a decoding exception is logged and whatever was filled so
     * far is returned.
     */
    protected GameAssetsResult parseResponse(GameAssetsRequest param,
                                             Message data) {
        GameAssetsResult result = new GameAssetsResult();
        try {
            GetGameAssetsRsp rsp = WireProvider.getWire().parseFrom(data.payload,
                    GetGameAssetsRsp.class);
            // A missing reply or result code becomes -4 with a fixed error message.
            if (rsp == null || rsp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
                return result;

            }

            // Codes other than 0 and E_NO_DATA pass straight through; E_NO_DATA is only logged and
            // then handled as success.
            if (rsp.result != 0 && rsp.result != RESULT_CODE.E_NO_DATA.getValue()) {
                result.result = rsp.result;
                return result;
            }

            if (rsp.result == RESULT_CODE.E_NO_DATA.getValue()) {
                logError(String.format("[onMessage] errorCode = %s, result = %s"
                        , rsp.result, result));
            }
            // Both 0 and E_NO_DATA reach here, so callers see 0 even when the server had no data.
            result.result = 0;

            if (rsp.game_assets != null) {
                // Wire.get substitutes 0 for absent fields, so for example a reply with only
                // hero_num=12 gives heroNum 12 and every other count 0.
                result.heroNum = Wire.get(rsp.game_assets.hero_num, 0);
                result.skinNum = Wire.get(rsp.game_assets.skin_num, 0);
                result.tickNum = Wire.get(rsp.game_assets.tick_num, 0);
                result.goldenNum = Wire.get(rsp.game_assets.golden_num, 0);
                result.diamondNum = Wire.get(rsp.game_assets.diamod_num, 0);
                result.totalHeroNum=Wire.get(rsp.game_assets.total_hero_num, 0);
                result.totalSkinNum=Wire.get(rsp.game_assets.total_skin_num, 0);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return result;



    }


    protected String buildKey(GameAssetsRequest request) {
        // The key includes command and subcommand, so it cannot clash with other protocols that
        // key on the same user.
        return String.format("BattleAssertProto-%d-%d-%s", getCmd(), getSubCmd(), BattleProxyUtil.pickUserIdKey(request.userId, request.clientUserId));
    }

    /**
     * 游戏资产结果
     */
    public static class  GameAssetsResult extends ProtocolResult{
        /**
         * All counts stay 0 when the reply has no game_assets block or parsing fails early.
         */
        public int heroNum = 0;
        public int skinNum = 0;
        public int tickNum = 0;
        public int goldenNum = 0;
        public int diamondNum = 0;
        public int totalHeroNum = 0;
        public int totalSkinNum = 0;


    }


}
