/*
 * Requests the list of areas for a user through the honor data proxy command and returns them
 * sorted by area_id, highest first. encodeRequest turns the request's string userId into a proto
 * UserId through BattleProxyUtil. parseResponse decodes the reply, accepts result codes 0 and 1 as
 * success, and sorts a copy of the list. A missing reply gives -4, a server error code gives a
 * failure message, and a parse exception gives null.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.GetAreaListReq;
import com.tencent.protocol.honordataproxy.GetAreaListRsp;
import com.tencent.protocol.honordataproxy.honor_data_proxy_cmd_types;
import com.tencent.protocol.honordataproxy.honor_data_proxy_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AreaListProto extends SocketProtocol<AreaListProto.AreaListRequest, AreaListProto.AreaListResult> {

	@Override
	public int getCmd() {
		return honor_data_proxy_cmd_types.CMD_HONOR_DATA_PROXY.getValue();
	}

	@Override
	public int getSubCmd() {
		return honor_data_proxy_subcmd_types.SUBCMD_GET_AREA_LIST.getValue();
	}
	
	@Override
	protected byte[] encodeRequest(AreaListRequest params) {
		GetAreaListReq.Builder builder = new GetAreaListReq.Builder();
		builder.user_id(BattleProxyUtil.buildUserId(params.userId, null));

		return builder.build().toByteArray();
	}

	@Override
	protected AreaListResult parseResponse(AreaListRequest params, Message response) {
		AreaListResult result = null;
		try {
			result = new AreaListResult();
			GetAreaListRsp rsp = WireProvider.getWire().parseFrom(response.payload, GetAreaListRsp.class);
			if (rsp == null || rsp.result == null) {
				result.result = -4;
				result.errMsg = "服务异常";
				return result;
			} 
			
			// Code 1 is handled exactly like 0, and the stored result is normalised to 0. On this
			// path areas is always non-null, though it may be empty.
			if(rsp.result.intValue() == 0 || rsp.result.intValue() == 1) {
				result.areas = new ArrayList<AreaInfo>();
				if (rsp.area_list != null) {
					result.areas.addAll(rsp.area_list);
				}
				// The sort works on the copied list, so the server's own order is discarded.
				Collections.sort(result.areas, new AreaInfoCompartor());
				result.result = 0;
			} else {
				// On failure areas stays null, so callers should check result before reading it.
				result.result = rsp.result;
				result.errMsg = "拉取大区失败";
			}
		} catch (Exception e) {
			Logger.logException(e);
			// Unlike the error branches, an exception yields null rather than a result object.
			result = null;
		}
		return result;
	}

	public static class AreaListRequest {
		public String userId = "";
		public AreaListRequest(String userId) {
			this.userId = userId;
		}
	}
	
	public static class AreaListResult extends ProtocolResult{
		public ArrayList<AreaInfo> areas;
	}


	
	/**
	 * Sorts in descending order, and a missing area_id counts as 0. For example, with ids 3 and 7,
	 * compare(3, 7) returns 7 - 3 = 4, which is positive, so 7 is placed before 3.
	 */
	private static class AreaInfoCompartor implements Serializable, Comparator<AreaInfo>{
		
		@Override
		public int compare(AreaInfo lhs, AreaInfo rhs) {
			return Wire.get(rhs.area_id, 0) - Wire.get(lhs.area_id, 0);
		}
		
	}


}
