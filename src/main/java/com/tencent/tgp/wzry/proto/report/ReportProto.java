/*
 * Sends a typed report (type, version, extra text) under the report command and reads back its
 * result code and error message. The Object overrides cast to ReportParam and forward to the typed
 * methods, and getCacheKey uses buildUrl, which returns null for every param.
 */
package com.tencent.tgp.wzry.proto.report;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.report.EReportTypes;
import com.tencent.protocol.report.ReportReq;
import com.tencent.protocol.report.ReportRsp;
import com.tencent.protocol.report.mpvp_tlog_report_cmd_types;
import com.tencent.protocol.report.mpvp_tlog_report_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.CacheProtocol;
import com.tencent.tgp.net.ProtocolResult;

/**
 * [消息上报]
 *
 */
public class ReportProto extends CacheProtocol {

    public static class ReportPushResult extends ProtocolResult {
        /**
         * Package-private, and filled from the reply's err_msg.
         */
        String errorMsg;
    }

    public static class ReportParam {
        public EReportTypes type;
        public int version;
        public String extra;
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message rsp) {
        return parseResponse((ReportParam) param, rsp);
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return encodeRequest((ReportParam) param);
    }

    @Override
    protected String getCacheKey(Object param) {
        return buildUrl((ReportParam) param);
    }


    @Override
    public int getCmd() {
        return mpvp_tlog_report_cmd_types.CMD_MPVP_TLOG_REPORT.getValue();
    }

    @Override
    public int getSubCmd() {
        return mpvp_tlog_report_subcmd_types.SUBCMD_REPORT.getValue();
    }

    protected String buildUrl(ReportParam param) {
        return null;
    }

    protected byte[] encodeRequest(ReportParam param) {
        ReportReq.Builder reqBuilder = new ReportReq.Builder();
        // Builder fields are assigned directly, so a null type or extra is passed through as null.
        reqBuilder.type = param.type;
        reqBuilder.version = param.version;
        reqBuilder.extra = param.extra;
        ReportReq req = reqBuilder.build();
        return req.toByteArray();
    }

    protected ReportPushResult parseResponse(ReportParam param, Message rsp) {
        ReportPushResult result = new ReportPushResult();
        // Any exception from decoding or reading the reply is caught and logged, and the result is
        // returned with whatever fields were set before it.
        try {
            ReportRsp reportRsp = WireProvider.getWire().parseFrom(rsp.payload, ReportRsp.class);
            if (reportRsp != null && reportRsp.result != null) {
                // The enum result is stored as its int code; if the reply or its result is
                // missing, result keeps its default.
                result.result = reportRsp.result.getValue();
            }
            result.errorMsg = reportRsp.err_msg;
        } catch (Throwable e) {
            Logger.logException("ReportPushProto", "", e);
        }
        return result;
    }
}
