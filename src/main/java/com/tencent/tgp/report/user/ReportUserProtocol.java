/*
 * Builds a report about a user for the black-user service, sent through SocketProtocol's send
 * path. encodeRequest fills a ReportUserReq from the parameter and the current session.
 * parseResponse turns the reply into a ReportUserResult that carries only a code and a message,
 * and the base class routes that result to the callback.
 */
package com.tencent.tgp.report.user;

import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.black_user_protos.ReportUserReq;
import com.tencent.protocol.black_user_protos.ReportUserRsp;
import com.tencent.protocol.black_user_protos.Report_entrance;
import com.tencent.protocol.black_user_protos.black_user_mgr_cmd_types;
import com.tencent.protocol.black_user_protos.black_user_mgr_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;
import com.tencent.tgp.wzry.app.TApplication;

import java.io.IOException;

import okio.ByteString;

/**
 * Reports a user to the black-user server from the phone: who is reported, why, and a JSON
 * content string that goes out as the report message.
 */
public class ReportUserProtocol extends SocketProtocol<ReportUserProtocol.ReportUserParam, ReportUserProtocol.ReportUserResult> {

    public static class ReportUserParam {
        public int appId;
        public int clientType;
        public String reportUserId;
        public int reason;
        public String content;

        @Override
        public String toString() {
            // toString feeds AbsProtocol's error logs when encoding fails or produces nothing to
            // send.
            return "ReportUserParam{appId=" + appId + ", clientType=" + clientType + ", reportUserId=" + reportUserId
                    + ", reason=" + reason + ", content=" + content + "}";
        }
    }

    public static class ReportUserResult extends ProtocolResult {
    }

    @Override
    public int getCmd() {
        return black_user_mgr_cmd_types.CMD_BLACK_USER_MGR_SVR.getValue();
    }

    @Override
    public int getSubCmd() {
        return black_user_mgr_subcmd_types.SUB_CMD_REPORT_USER.getValue();
    }

    @Override
    protected byte[] encodeRequest(ReportUserParam param) {
        ReportUserReq.Builder builder = new ReportUserReq.Builder();
        builder.report_entrance(Report_entrance.Report_entrance_phone);
        builder.reported_reason_id(param.reason);
        // A null content or reportUserId is sent as an empty string, so these two fields never
        // make encoding fail.
        builder.report_msg(ByteString.encodeUtf8(param.content == null ? "" : param.content));
        builder.reported_uuid(ByteString.encodeUtf8(param.reportUserId == null ? "" : param.reportUserId));
        // appId goes out as decimal text, for example 1234 becomes the UTF-8 bytes of "1234".
        builder.reported_appid(ByteString.encodeUtf8(String.valueOf(param.appId)));
        // The reporter is the current session id, read when the request is encoded, so a session
        // must exist before send is called.
        builder.report_uuid(ByteString.encodeUtf8(TApplication.getSession(TApplication.getInstance()).getSessionId()));
        builder.client_type(param.clientType);
        return builder.build().toByteArray();
    }

    @Override
    protected ReportUserResult parseResponse(ReportUserParam param, Message message) {
        ReportUserResult result = new ReportUserResult();
        ReportUserRsp rsp = null;
        try {
            rsp = WireProvider.getWire().parseFrom(message.payload, ReportUserRsp.class);
        } catch (IOException e) {
            logError("ReportUserRsp does not decode: " + e);
        }
        // A reply that does not decode still yields a result, not null, so AbsProtocol passes its
        // RESULT_CODE_PROTO_UNPACK code to onError, and requestSync returns it.
        if (rsp == null) {
            result.result = ProtocolResult.RESULT_CODE_PROTO_UNPACK;
            result.errMsg = ProtocolResult.ERROR_MSG__PROTO_UNPACK;
            return result;
        }
        // A reply without a result field gets RESULT_CODE_UNKNOWN; only code 0 reaches onSuccess.
        result.result = rsp.result == null ? ProtocolResult.RESULT_CODE_UNKNOWN : rsp.result;
        result.errMsg = rsp.err_msg == null ? null : rsp.err_msg.utf8();
        return result;
    }
}
