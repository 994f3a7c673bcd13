/*
 * Deletes a user's honor pictures over the socket protocol. encodeRequest turns a
 * DelHonorImageParam into a DelPicReq carrying the uuid, the area id and the picture ids, and
 * parseResponse decodes the DelPicRsp payload into a DelHonorImageResult. It uses the same command
 * as the other picture calls and is told apart by the delete subcommand. The result's code is the
 * server's code, or -4 when the response or its code is missing, or -6 when decoding throws.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage.protocol;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mpvppiclist.DelPicReq;
import com.tencent.protocol.mpvppiclist.DelPicRsp;
import com.tencent.protocol.mpvppiclist.mpvp_pic_list_cmd_types;
import com.tencent.protocol.mpvppiclist.mpvp_pic_list_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;
import com.tencent.tgp.util.ByteStringUtil;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class DelHonorImageListProtocol extends SocketProtocol<DelHonorImageListProtocol.DelHonorImageParam, DelHonorImageListProtocol.DelHonorImageResult> {
	@Override
	public int getCmd() {
		return mpvp_pic_list_cmd_types.CMD_MPVP_HERO_INFO.getValue();
	}

	@Override
	public int getSubCmd() {
		return mpvp_pic_list_subcmd_types.SUBCMD_DEL_PIC.getValue();
	}

	@Override
	protected byte[] encodeRequest(DelHonorImageParam param) {
		Logger.debug("DelHonorImageListProtocol", "param=" + param);
		DelPicReq.Builder builder = new DelPicReq.Builder();
		builder.uuid(ByteStringUtil.toByteString(param.uuid));
		builder.area_id(param.areaId);
		List<ByteString> pic_url_list = new ArrayList<>();
		// A null id list is sent as an empty picture list instead of failing. Each id is converted
		// to bytes unchanged and goes into the URL list field, which matches how the list call
		// sets imageId from pic_url.
		if (param.imageIds != null) {
			for (String id : param.imageIds) {
				pic_url_list.add(ByteStringUtil.toByteString(id));
			}
		}

		builder.pic_url_list(pic_url_list);
		return builder.build().toByteArray();
	}

	@Override
	protected DelHonorImageResult parseResponse(DelHonorImageParam param, Message message) {
		DelHonorImageResult result = new DelHonorImageResult();
		try {
			DelPicRsp rsp = WireProvider.getWire().parseFrom(message.payload, DelPicRsp.class);
			if (rsp == null || rsp.result == null) {
				result.result = -4;
				result.errMsg = "服务异常";
				return result;
			}
			result.result = rsp.result;
			result.errMsg = ByteStringUtil.toUtf8String(rsp.err_msg);
			// delSucc is set only on a zero server code and every other path leaves it false, so
			// callers can check this flag alone.
			if (result.result == 0) {
				result.delSucc = true;
			} else {
				Logger.error("DelHonorImageListProtocol", "result=" + result);
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
			result.result = -6;
			result.errMsg = "PB解包错误";
		}
		Logger.debug("DelHonorImageListProtocol", "result=" + result);
		return result;
	}

	public static class DelHonorImageResult extends ProtocolResult {
		public boolean delSucc = false;

		public DelHonorImageResult() {}

		@Override
		public String toString() {
			return "Result{" +
					"delSucc=" + delSucc +
					'}';
		}
	}

	public static class DelHonorImageParam {
		String uuid;
		int areaId;
		List<String> imageIds;

		public DelHonorImageParam(String uuid, int areaId, List<String> imageIds) {
			this.uuid = uuid;
			this.areaId = areaId;
			this.imageIds = imageIds;
		}

		@Override
		public String toString() {
			return "Param{" +
					"uuid='" + uuid + '\'' +
					", areaId=" + areaId +
					", imageIds=" + imageIds +
					'}';
		}
	}
}
