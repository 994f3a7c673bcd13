/*
 * Asks the activity service over the socket channel for the gift event configuration of one
 * account in one area. encodeRequest packs areaId and openId into a KplGiftConfigReq, and
 * parseResponse turns the KplGiftConfigRsp payload into a ConfigResult whose result field carries
 * the outcome.
 */
package com.tencent.tgp.wzry.proto.act;

import com.squareup.wire.Wire;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.mpvpact.KplGiftConfigReq;
import com.tencent.protocol.mpvpact.KplGiftConfigRsp;
import com.tencent.protocol.mpvpact.mpvp_act_cmd_type;
import com.tencent.protocol.mpvpact.mpvp_act_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.SocketProtocol;
import com.tencent.tgp.net.ProtocolResult;

import java.io.Serializable;

/**
 * 获取活动数据
 */
public class GetActConfigProto extends SocketProtocol<GetActConfigProto.ConfigRequest, GetActConfigProto.ConfigResult> {

	@Override
	public int getSubCmd() {
		return mpvp_act_subcmd_type.SUBCMD_KPL_GIFT_CONFIG.getValue();
	}

	@Override
	public int getCmd() {
		return mpvp_act_cmd_type.CMD_MPVP_ACT.getValue();
	}

	@Override
	protected byte[] encodeRequest(ConfigRequest param) {
		KplGiftConfigReq.Builder builder = new KplGiftConfigReq.Builder();
		builder.areaid = param.areaId;
		builder.openid = param.openId;
		return builder.build().toByteArray();
	}

	@Override
	protected ConfigResult parseResponse(ConfigRequest params, Message message) {
		ConfigResult configResult = new ConfigResult();
		try {
			KplGiftConfigRsp rsp =  WireProvider.getWire().parseFrom(message.payload, KplGiftConfigRsp.class);
			// A missing response or result code leaves result at its initial value; a non-zero
			// server code is copied through with the data fields left unset.
			if (rsp != null && rsp.result != null) {
				if (rsp.result != 0) {
					configResult.result = rsp.result;
				} else {
					// Wire.get falls back to the given default for absent fields; the gift limit
					// per activity defaults to 10.
					configResult.actContinueTime = Wire.get(rsp.act_continue_time, KplGiftConfigRsp.DEFAULT_ACT_CONTINUE_TIME);
					// The entry counts as open only when the server sends exactly 1.
					configResult.myGiftEntryOpen = Wire.get(rsp.entry, KplGiftConfigRsp.DEFAULT_ENTRY) == 1;
					configResult.nextGiftTime = Wire.get(rsp.next_act_time, KplGiftConfigRsp.DEFAULT_NEXT_ACT_TIME);
					configResult.probability = Wire.get(rsp.local_percent, KplGiftConfigRsp.DEFAULT_LOCAL_PERCENT);
					configResult.giftLimitPeract = Wire.get(rsp.gift_limit_per_act, 10);
					configResult.result = 0;
				}
			}
		} catch ( Throwable e) {
			// Any failure while decoding is reported as result -6.
			configResult.result = -6;
		}
		return configResult;
	}

	public static class ConfigRequest {
		public Integer areaId;
		public String openId;
	}

	public static class ConfigResult extends ProtocolResult implements Serializable {
		public boolean myGiftEntryOpen ;
		public int nextGiftTime ;
		public int actContinueTime;
		public int probability;
		public int giftLimitPeract; // 一期活动拥有的礼物数
		@Override
		public String toString() {
			return "ConfigResult{" +
					"myGiftEntryOpen=" + myGiftEntryOpen +
					", nextGiftTime=" + nextGiftTime +
					", actContinueTime=" + actContinueTime +
					", probability=" + probability +
					'}';
		}
	}
}
