/*
 * Sends a bind-area request over the socket protocol, using the honor data proxy command and the
 * set-bind-area subcommand. encodeRequest builds a SetBindAreaReq from the param's user id and
 * area info. parseResponse decodes a SetBindAreaRsp into a bare ProtocolResult whose code reports
 * success or a parse failure.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.SetBindAreaReq;
import com.tencent.protocol.honordataproxy.SetBindAreaRsp;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

import okio.ByteString;

public class SetBindAreaProto extends SocketProtocol<SetBindAreaProto.SetBindAreaParam, ProtocolResult> {

    @Override
    protected ProtocolResult parseResponse(SetBindAreaParam setBindAreaParam, Message message) {
        // The only assignments to result.result are 0 on success and -6 on a parse exception. Any
        // other server code leaves the value as ProtocolResult constructs it.
        ProtocolResult result = new ProtocolResult();

        try {
            SetBindAreaRsp setBindAreaRsp = WireProvider.getWire().parseFrom(message.payload, SetBindAreaRsp.class);
            // Success requires a decoded response whose result is present and equal to E_SUCCESS.
            // A null response or null result counts as not successful.
            if(setBindAreaRsp != null && setBindAreaRsp.result != null && setBindAreaRsp.result == RESULT_CODE.E_SUCCESS.getValue()){
                result.result = 0;
            }
        } catch (Exception e) {
            // Any exception thrown while decoding the payload maps to -6.
            result.result = -6;
            Logger.logException("GetGameInfoProto", "", e);
        }

        return result;
    }

    @Override
    protected byte[] encodeRequest(SetBindAreaParam param) {
        SetBindAreaReq.Builder builder = new SetBindAreaReq.Builder();
        // The user id sent to the server comes from BattleProxyUtil, combining the UTF-8 id bytes
        // with the area info. It is not the raw id.
        builder.user_id(BattleProxyUtil.buildUserIdFromUuid( param.userId, param.areaInfo));
        builder.area_info(param.areaInfo);

        return builder.build().toByteArray();
    }




    @Override
    public int getCmd() {
        return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
    }

    @Override
    public int getSubCmd() {
        return honor_data_proxy_subcmd_types.SUBCMD_SET_BIND_AREA.getValue();
    }

    public static class SetBindAreaParam {
        public ByteString userId;
        public AreaInfo areaInfo;

        /**
         * This constructor leaves userId and areaInfo null, so the caller must set both before
         * encodeRequest uses them.
         */
        public SetBindAreaParam(){
        }

        public SetBindAreaParam(String userId,AreaInfo info){
            // The id string is stored as its UTF-8 bytes, which is the form the request builder
            // receives.
            this.userId = ByteString.encodeUtf8(userId);
            areaInfo = info;
        }

    }
}
