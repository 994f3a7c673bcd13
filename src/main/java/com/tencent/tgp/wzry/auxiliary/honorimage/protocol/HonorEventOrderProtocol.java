/*
 * Requests a user's honor summary from the rank service. encodeRequest puts the uuid, the area id
 * and the game token into a GetHonorInfoReq, with the token sent in the openid field.
 * parseResponse reads the description, today's and total snapshot counts and a type from the
 * GetHonorInfoRsp. As in the picture protocols, -4 marks a missing response or code and -6 a
 * decoding failure.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage.protocol;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.common.util.NumberUtil;
import com.tencent.protocol.mpvprank.GetHonorInfoReq;
import com.tencent.protocol.mpvprank.GetHonorInfoRsp;
import com.tencent.protocol.mpvprank.mpvp_rank_cmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

import java.io.Serializable;

public class HonorEventOrderProtocol extends SocketProtocol<HonorEventOrderProtocol.HonorEventOrderParam, HonorEventOrderProtocol.Result> {
	@Override
	public int getCmd() {
		return mpvp_rank_cmd_type.CMD_MPVP_RANK.getValue();
	}

	@Override
	public int getSubCmd() {
		return mpvp_rank_subcmd_type.SUBCMD_GET_HONOR_INFO.getValue();
	}

	@Override
	protected byte[] encodeRequest(HonorEventOrderParam param) {
		Logger.debug("HonorEventOrderProtocol", "param=" + param);
		GetHonorInfoReq.Builder builder = new GetHonorInfoReq.Builder();
		builder.uuid(param.uuid);
		builder.openid(param.gameToken);
		builder.areaid(param.areaId);
		return builder.build().toByteArray();
	}

	@Override
	protected Result parseResponse(HonorEventOrderParam param, Message message) {
		Result result = new Result();
		try {
			GetHonorInfoRsp rsp = WireProvider.getWire().parseFrom(message.payload, GetHonorInfoRsp.class);
			if (rsp == null || rsp.result == null) {
				result.result = -4;
				result.errMsg = "服务异常";
				return result;
			}
			result.result = rsp.result;
			// Fields are filled only on a zero code; otherwise honorDesc stays null, the counts
			// stay 0 and type stays 1.
			if (result.result == 0) {
				result.honorDesc = rsp.honor_info_desc;
				result.tadayHonorPicNum = NumberUtil.getIntOrZero(rsp.today_honor_snapshot);
				result.totalHonorPicNum = NumberUtil.getIntOrZero(rsp.total_honor_snapshot);
				// A missing type keeps 1, the field's default, instead of whatever the number
				// helper returns for null.
				result.type = rsp.type == null ? 1 : NumberUtil.getIntOrZero(rsp.type);
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
			result.result = -6;
			result.errMsg = "PB解包错误";
		}
		Logger.debug("HonorEventOrderProtocol", "result=" + result);
		return result;
	}

	public static class Result extends ProtocolResult implements Serializable {
		public String honorDesc;
		public int tadayHonorPicNum;
		public int totalHonorPicNum;
		/**
		 * type starts at 1, so a failed response reports the same type as a successful response
		 * that carried no type.
		 */
		public int type = 1;

		@Override
		public String toString() {
			return "Result{" +
					"honorDesc='" + honorDesc + '\'' +
					", tadayHonorPicNum=" + tadayHonorPicNum +
					", totalHonorPicNum=" + totalHonorPicNum +
					", type=" + type +
					'}';
		}
	}

	public static class HonorEventOrderParam {
		public String uuid;
		public int areaId;
		public String gameToken;

		public HonorEventOrderParam(String uuid, int areaId, String gameToken) {
			this.uuid = uuid;
			this.areaId = areaId;
			this.gameToken = gameToken;
		}

		@Override
		public String toString() {
			return "Param{" +
					"uuid='" + uuid + '\'' +
					", areaId=" + areaId +
					", gameToken=" + gameToken +
					'}';
		}
	}

}
