/*
 * Sends a profile update for one user through the set sub-command of the user-info command.
 * encodeRequest copies account type, gender, avatar URL, nickname, platform open id and uuid from
 * the param's UserInfo into a SetUserInfoReq. It stamps the request with a fixed Android app id
 * and OS type. parseResponse reduces the SetUserInfoRsp to a plain ProtocolResult.
 */
package com.tencent.tgp.user.userinfo;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.accesscomm.ClientTerminalType;
import com.tencent.protocol.honorking_comm.mtgp_os_type;
import com.tencent.protocol.mtgpuserinfo.SetUserInfoReq;
import com.tencent.protocol.mtgpuserinfo.SetUserInfoRsp;
import com.tencent.protocol.mtgpuserinfo.UserInfo;
import com.tencent.protocol.mtgpuserinfo.mtgp_user_info_cmd_types;
import com.tencent.protocol.mtgpuserinfo.mtgp_user_info_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

public class SetUserInfoProtocol extends SocketProtocol<SetUserInfoProtocol.SetUserInfoParam, ProtocolResult> {
	
	public static class SetUserInfoParam {
		public UserInfo userInfo;
		
		public SetUserInfoParam(UserInfo userInfo) {
			this.userInfo = userInfo;
		}
	}
	
	@Override
	public int getCmd() {
		return mtgp_user_info_cmd_types.CMD_MTGP_USER_INFO.getValue();
	}
	
	@Override
	public int getSubCmd() {
		return mtgp_user_info_subcmd_types.SUBCMD_SET_USER_INFO.getValue();
	}
	
	@Override
	protected byte[] encodeRequest(SetUserInfoParam param) {
		logInfo(String.format("[pack] param = %s", param));
		SetUserInfoReq.Builder builder = new SetUserInfoReq.Builder();
		// param.userInfo must be non-null, because these field reads sit outside any try block.
		builder.account_type(param.userInfo.account_type);
		builder.app_id(ClientTerminalType.MWZRY_Android.getValue());
		builder.gender(param.userInfo.gender);
		builder.head_url(param.userInfo.head_url);
		builder.nick_name(param.userInfo.nick_name);
		builder.plat_open_id(param.userInfo.plat_open_id);
		// App id and OS type come from constants, not from the supplied UserInfo.
		builder.os_type(mtgp_os_type.ANDROID.getValue());
		builder.uuid(param.userInfo.uuid);
		return builder.build().toByteArray();
	}
	
	@Override
	protected ProtocolResult parseResponse(SetUserInfoParam param, Message msg) {
		ProtocolResult result = new ProtocolResult();
		try {
			SetUserInfoRsp rsp = WireProvider.getWire().parseFrom(msg.payload, SetUserInfoRsp.class);
			if (rsp == null || rsp.result == null) {
				result.result = -4;
				result.errMsg = "服务异常";
				logError(String.format("[unpack] %s(%s). param = %s", result.result, result.errMsg, param));
				return result;
			}
			// Unlike the get protocol, any nonzero server code is collapsed to -4 with the
			// update-failed message, so callers never see the server's own code.
			if (rsp.result != 0) {
				result.result = -4;
				result.errMsg = "修改失败";
				logError(String.format("[unpack] %s(%s). param = %s", result.result, result.errMsg, param));
				return result;
			}
			// 0 is set only after both checks pass, so a caught exception leaves result at
			// whatever ProtocolResult initialises it to.
			result.result = 0;
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
		logInfo(String.format("[unpack] %s(%s). param = %s", result.result, result.errMsg, param));
		return result;
	}
}
