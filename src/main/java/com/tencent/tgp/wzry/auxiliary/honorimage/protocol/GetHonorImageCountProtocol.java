/*
 * Fetches a user's honor picture counts for one area. buildRequest packs the uuid and area id into
 * a PicNumReq, and parseResponse decodes the PicNumRsp into per-type totals. The base class works
 * on Object parameters, so the overrides cast to GetHonorImageCountParam and hand off to typed
 * helpers. getCacheKey supplies a key built from the command pair, uuid and area id. Failure codes
 * follow the sibling protocols: -4 for a missing response or code, and -6 when decoding throws.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage.protocol;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mpvppiclist.PicNumReq;
import com.tencent.protocol.mpvppiclist.PicNumRsp;
import com.tencent.protocol.mpvppiclist.mpvp_pic_list_cmd_types;
import com.tencent.protocol.mpvppiclist.mpvp_pic_list_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.util.ByteStringUtil;
import com.tencent.tgp.wzry.find.Hero.pb.HeroProtocolBase;

public class GetHonorImageCountProtocol extends HeroProtocolBase {

	@Override
	public int getCmd() {
		return mpvp_pic_list_cmd_types.CMD_MPVP_HERO_INFO.getValue();
	}

	@Override
	public int getSubCmd() {
		return mpvp_pic_list_subcmd_types.SUBCMD_PIC_NUM.getValue();
	}

	/**
	 * A parameter that is not a GetHonorImageCountParam fails this cast with a ClassCastException;
	 * the same holds for the two overrides below.
	 */
	@Override
	protected byte[] encodeRequest(Object param) {
		return buildRequest((GetHonorImageCountParam) param);
	}

	@Override
	protected ProtocolResult parseResponse(Object param, Message message) {
		return parseResponse((GetHonorImageCountParam) param, message);
	}

	@Override
	protected String getCacheKey(Object param) {
		return buildCacheKey((GetHonorImageCountParam) param);
	}

	protected String buildCacheKey(GetHonorImageCountParam param) {
		// With command 18, subcommand 3, uuid abc and area 2, the key is 0012_03_abc_2, because
		// %04x and %02x zero-pad the hex. A null param yields an empty key.
		return param != null ? String.format("%04x_%02x_%s_%d", getCmd(), getSubCmd(), param.uuid, param.areaId) : "";
	}

	protected byte[] buildRequest(GetHonorImageCountParam param) {
		Logger.debug("GetHonorImageCountProtocol", "param=" + param);
		PicNumReq.Builder builder = new PicNumReq.Builder();
		builder.uuid(ByteStringUtil.toByteString(param.uuid));
		builder.area_id(param.areaId);
		return builder.build().toByteArray();
	}

	protected GetHonorImageCountResult parseResponse(GetHonorImageCountParam param, Message message) {
		GetHonorImageCountResult result = new GetHonorImageCountResult();
		try {
			PicNumRsp rsp = WireProvider.getWire().parseFrom(message.payload, PicNumRsp.class);
			if (rsp == null || rsp.result == null) {
				result.result = -4;
				result.errMsg = "服务异常";
				return result;
			}
			result.result = rsp.result;
			result.errMsg = ByteStringUtil.toUtf8String(rsp.err_msg);
			// The counts are filled only on a zero code, and otherwise each count stays 0.
			// newImageCount comes from the current-date total.
			if (result.result == 0) {
				result.newImageCount = ByteStringUtil.toInt(rsp.current_date_total);
				result.allImageCount = ByteStringUtil.toInt(rsp.pic_num_total);
				result.fourImageCount = ByteStringUtil.toInt(rsp.four_kill_total);
				result.threeImageCount = ByteStringUtil.toInt(rsp.three_kill_total);
				result.fiveImageCount = ByteStringUtil.toInt(rsp.five_kill_total);
				result.superGodImageCount = ByteStringUtil.toInt(rsp.super_total);
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
			// If a conversion throws after the server code was copied, that code is overwritten
			// with -6, so a partly filled result never reports success.
			result.result = -6;
			result.errMsg = "PB解包错误";
		}
		Logger.debug("GetHonorImageCountProtocol", "result=" + result);

		return result;
	}

	public static class GetHonorImageCountResult extends ProtocolResult {
		public int newImageCount;
		public int allImageCount;
		public int fourImageCount;
		public int threeImageCount;
		public int fiveImageCount;
		public int superGodImageCount;

		public int thisDayImageCount;

		@Override
		public String toString() {
			return "Result{" +
					"newImageCount=" + newImageCount +
					", allImageCount=" + allImageCount +
					", fourImageCount=" + fourImageCount +
					", fiveImageCount=" + fiveImageCount +
					", superGodImageCount=" + superGodImageCount +
					", thisDayImageCount=" + thisDayImageCount +
					'}';
		}
	}

	public static class GetHonorImageCountParam {
		String uuid;
		int areaId;

		public GetHonorImageCountParam(String uuid, int areaId) {
			this.uuid = uuid;
			this.areaId = areaId;
		}

		@Override
		public String toString() {
			return "Param{" +
					"uuid='" + uuid + '\'' +
					", areaId=" + areaId +
					'}';
		}
	}
}
