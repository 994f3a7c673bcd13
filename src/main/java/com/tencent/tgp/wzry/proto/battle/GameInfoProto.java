/*
 * Asks the honor data proxy for the game area bound to a user and keeps the answer in the login
 * session. GameInfoParams captures the input string and the session's platform open id.
 * buildRequest turns the input into a GetBindAreaReq, and parseResponse maps the GetBindAreaRsp to
 * a GameInfoResult. Every request, including one made through the generic request method, goes
 * through requestWithCallback. It wraps the caller's callback so that a successful result with
 * area info writes the game token and area info into the current LoginSession before the caller is
 * notified.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.GameInfo;
import com.tencent.protocol.honordataproxy.GetBindAreaReq;
import com.tencent.protocol.honordataproxy.GetBindAreaRsp;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import okio.ByteString;

public class GameInfoProto extends CachedRequest {

    public static class GameInfoParams {
        public ByteString sessionKey;
        public ByteString input;

        public GameInfoParams() {

        }

        /**
         * Reads the current LoginSession. With no session it logs and returns, leaving both fields
         * null, which makes buildLogTag return null for these params.
         */
        public GameInfoParams(String input) {
            LoginSession session = (LoginSession) TApplication.getInstance().getSession();
            if (session == null) {
                Logger.error("BattleProxyUtil", "sesion is null");
                return;
            }

            this.input = ByteString.encodeUtf8(input);
            // Within this class sessionKey is read only by buildLogTag, so it separates cache
            // entries by platform open id.
            this.sessionKey = ByteString.encodeUtf8(session.getPlatOpenId());
        }
    }

    public static class GameInfoResult extends ProtocolResult {
        public GameInfo gameInfo;
    }

    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_GET_BIND_AREA.getValue();
    }

    @Override
    protected byte[] encodeRequest(Object para) {
        return buildRequest((GameInfoParams) para);
    }

    @Override
    protected ProtocolResult parseResponse(Object para, Message message) {
        return parseResponse((GameInfoParams) para, message);
    }

    /**
     * Overrides the base entry point so that callers using the untyped API still get the session
     * update from requestWithCallback.
     */
    @Override
    public void request(Object para, Callback callback) {
        requestWithCallback((GameInfoParams) para, callback);
    }

    @Override
    protected String getCacheKey(Object para) {
        return buildLogTag((GameInfoParams) para);
    }

    public void requestWithCallback(GameInfoParams para, final Callback<GameInfoResult> callback) {
        // Passes the params to the base request with a wrapping callback. The session is updated
        // before the caller's onResult runs, so a caller reading the session inside its callback
        // already sees the new token and area.
        super.request(para, new Callback<GameInfoResult>() {

            @Override
            public void onResult(boolean success, GameInfoResult result) {
                // store the bound game token and area in the current session
                if (result != null
                        && result.gameInfo != null
                        && result.gameInfo.area_info != null
                        && result.result == 0) {
                    LoginSession session = (LoginSession) TApplication.getInstance().getSession();
                    if (session != null) {
                        session.setGameToken(result.gameInfo.game_token);
                        session.setAreaInfo(result.gameInfo.area_info);
                        Logger.info("GetGameInfoProto", "area info goted");
                    }
                }
                if (callback != null) {
                    callback.onResult(success, result);
                }
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                // Errors are forwarded untouched and never change the session.
                if (callback != null) {
                    callback.onError(errorCode, errMsg);
                }
            }
        });
    }

    protected byte[] buildRequest(GameInfoParams para) {
        // The UserId is derived from the raw input alone, with null as the second argument. A null
        // UserId aborts encoding with a RuntimeException.
        UserId userId = BattleProxyUtil.buildUserIdFromUuid(para.input, null);
        if (userId == null) {
            throw new RuntimeException("null userid");
        }
        GetBindAreaReq.Builder req = new GetBindAreaReq.Builder();
        req.account_type = userId.account_type;
        req.os_type = userId.os_type;
        req.plat_open_id = userId.plat_open_id;
        req.uuid = userId.uuid;
        return req.build().toByteArray();
    }

    protected GameInfoResult parseResponse(GameInfoParams param, Message message) {
        GameInfoResult result = new GameInfoResult();

        try {
            GetBindAreaRsp resp = WireProvider.getWire().parseFrom(message.payload, GetBindAreaRsp.class);
            if (resp == null || resp.result == null) {
                result.result = -4;
                result.errMsg = "服务异常";
            } else {
                // E_NO_DATA is logged but otherwise handled like success: the result code becomes
                // 0 and gameInfo is taken from the response as is.
                if (resp.result == 0 || resp.result == RESULT_CODE.E_NO_DATA.getValue()) {
                    if (resp.result == RESULT_CODE.E_NO_DATA.getValue()) {
                        this.logError(String.format("[onMessage] errorCode = %s, result = %s", resp.result, result));
                    }

                    result.result = 0;
                    result.gameInfo = resp.game_info;

                } else {
                    result.result = resp.result;
                }
            }
        } catch (Exception e) {
            Logger.error("GetGameInfoProto", e.getMessage(), e);
            // Parse failures are reported as -6, distinct from the -4 used for a missing response
            // or result code.
            result.result = -6;
            Logger.debug("GetGameInfoProto", "", e);
        }

        return result;
    }

    protected String buildLogTag(GameInfoParams req) {
        // Returns null when the params, the session key or the input is missing, or when the input
        // is empty. Otherwise the key combines command, subcommand, open id and input.
        if (req == null || req.sessionKey == null || req.input == null
                || req.input.utf8().isEmpty()) {
            return null;
        }
        return String.format("GetGameInfoProto-%d-%d-%s-%s", getCmd(), getSubCmd(), req.sessionKey.utf8(), req.input.utf8());
    }
}
