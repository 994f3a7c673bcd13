/*
 * Fetches one user's profile through the user-info command. encodeRequest wraps the single uuid as
 * a one-element uuid list in a GetUserInfoReq with the Android terminal app id. parseResponse
 * decodes the GetUserInfoRsp with Wire, turns away a missing, failed or empty reply, and turns the
 * first returned user into a UserInfoEntity. Each outcome is logged together with the param
 * through its toString.
 */
package com.tencent.tgp.user.userinfo;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.accesscomm.ClientTerminalType;
import com.tencent.protocol.mtgpuserinfo.GetUserInfoReq;
import com.tencent.protocol.mtgpuserinfo.GetUserInfoRsp;
import com.tencent.protocol.mtgpuserinfo.mtgp_user_info_cmd_types;
import com.tencent.protocol.mtgpuserinfo.mtgp_user_info_subcmd_types;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.db.UserInfoEntity;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import okio.ByteString;

public class GetUserInfoProtocol extends SocketProtocol<GetUserInfoProtocol.GetUserInfoParam, GetUserInfoProtocol.GetUserInfoResult> {
	
	public static class GetUserInfoResult extends ProtocolResult {
		/**
		 * Filled from the first user in the response, and left null on every failure path.
		 */
		public UserInfoEntity user;
		public String onlineDesc;
		public Integer onlineStateFlag;
		
		@Override
		public String toString() {
			return "Result{" +
					"user=" + user +
					", onlineDesc='" + onlineDesc + '\'' +
					", onlineStateFlag=" + onlineStateFlag +
					'}';
		}
	}
	
	public static class GetUserInfoParam {
		public String uuid;
		public boolean needQueryOnlineStatus;
		public boolean notQueryTgpLevel;
		
		public GetUserInfoParam(String uuid, boolean needQueryOnlineStatus, boolean notQueryTgpLevel) {
			this.uuid = uuid;
			this.needQueryOnlineStatus = needQueryOnlineStatus;
			this.notQueryTgpLevel = notQueryTgpLevel;
		}
		
		@Override
		public String toString() {
			return "Param{" +
					"uuid='" + uuid + '\'' +
					", needQueryOnlineStatus=" + needQueryOnlineStatus +
					", notQueryTgpLevel=" + notQueryTgpLevel +
					'}';
		}
	}
	
	@Override
	public int getCmd() {
		return mtgp_user_info_cmd_types.CMD_MTGP_USER_INFO.getValue();
	}
	
	@Override
	public int getSubCmd() {
		return mtgp_user_info_subcmd_types.SUBCMD_GET_USER_INFO.getValue();
	}
	
	@Override
	protected byte[] encodeRequest(GetUserInfoParam param) {
		logInfo(String.format("[pack] param = %s", param));
		GetUserInfoReq.Builder builder = new GetUserInfoReq.Builder();
		builder.app_id(ClientTerminalType.MWZRY_Android.getValue());
		ByteString bs = null;
		try {
			// param.uuid must be non-null, because a NullPointerException here is not caught by
			// the UnsupportedEncodingException handler.
			bs = ByteString.of(param.uuid.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The batch request format is reused with a single-element list.
		builder.uuid_list(Arrays.asList(bs));
		return builder.build().toByteArray();
	}
	
	@Override
	protected GetUserInfoResult parseResponse(GetUserInfoParam param, Message msg) {
		GetUserInfoResult result = new GetUserInfoResult();
		try {
			GetUserInfoRsp rsp = WireProvider.getWire().parseFrom(msg.payload, GetUserInfoRsp.class);
			// A payload that decodes to nothing, or one that lacks a result code, is reported as
			// -4 with the service-error message.
			if (rsp == null || rsp.result == null) {
				result.result = -4;
				result.errMsg = "服务异常";
				logError(String.format("[unpack] %s(%s). param = %s", result.result, result.errMsg, param));
				return result;
			}
			// A nonzero server code is passed through unchanged. When the code is 0 but the user
			// list is empty, result.result is set to -4, the message says the fetch failed, and
			// user is null.
			if (rsp.result != 0 || ListUtils.isEmpty(rsp.users)) {
				result.result = rsp.result != 0 ? rsp.result : -4;
				result.errMsg = "拉取失败";
				logError(String.format("[unpack] %s(%s). param = %s", result.result, result.errMsg, param));
				return result;
			}
			// Only the first user is read, and any further users in the reply are ignored.
			result.user = UserInfoEntity.fromUserInfo(rsp.users.get(0));
			// A null from fromUserInfo also maps to -4, so 0 always comes with a non-null user.
			result.result = result.user == null ? -4 : 0;
		} catch (Exception e) {
			// After an exception the result keeps its constructed defaults plus anything set
			// before the throw, and it still reaches the log line below.
			Logger.logException(getTag(), "", e);
		}
		logInfo(String.format("[unpack] %s(%s). param = %s", result.result, result.errMsg, param));
		return result;
	}
}
