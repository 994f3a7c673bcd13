/*
 * Subscribes the logged-in user to a hero over the hero-subscription command, and defines the
 * param and result types that DelSubHeroProto also uses. encodeRequest packs the platform open id,
 * game token and session id from the session captured at construction together with the hero id
 * from the param. parseResponse copies only the reply's result code into SubHeroResult.
 */
package com.tencent.tgp.wzry.proto;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.herosub.SubHeroReq;
import com.tencent.protocol.herosub.SubHeroRsp;
import com.tencent.protocol.herosub.pvp_hero_sub_cmd_types;
import com.tencent.protocol.herosub.pvp_hero_sub_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import okio.ByteString;

public class SubHeroProto extends SocketProtocol<SubHeroProto.SubHeroParam, SubHeroProto.SubHeroResult> {

	private final LoginSession session = (LoginSession)TApplication.getInstance().getSession();

	public SubHeroProto() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public int getCmd() {
		return pvp_hero_sub_cmd_types.CMD_PVP_HERO_SUB.getValue();
	}

	@Override
	public int getSubCmd() {
		return pvp_hero_sub_subcmd_types.SUBCMD_SUB_HERO.getValue();
	}

	/**
	 * Carries only heroId; encodeRequest takes the user's identity from the session.
	 */
	public static class SubHeroParam {
		public int heroId;

		public SubHeroParam() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	/**
	 * Adds no fields beyond those of ProtocolResult.
	 */
	public static class SubHeroResult extends ProtocolResult {

		public SubHeroResult() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	@Override
	protected byte[] encodeRequest(SubHeroParam param) {
		SubHeroReq.Builder builder = new SubHeroReq.Builder();
		builder.plat_open_id(ByteString.encodeUtf8(session.getPlatOpenId()));
		builder.game_token(session.getGameToken());
		builder.uuid(ByteString.encodeUtf8(session.getSessionId()));
		builder.hero_id = param.heroId;
		return builder.build().toByteArray();
	}

	@Override
	protected SubHeroResult parseResponse(SubHeroParam param, Message result) {
		SubHeroResult returnResult = new SubHeroResult();
		try
		{
			SubHeroRsp response = WireProvider.getWire().parseFrom(result.payload,
					SubHeroRsp.class);
			// When the reply has no result code, result keeps its initial ProtocolResult value. A
			// parse error is logged and the same object is returned.
			if(null != response && null != response.result)
			{
				returnResult.result = response.result;
			}
			if(0 == returnResult.result)
			{
			}
		} catch(Exception e) {
			Logger.error("SubHeroProto", "", e);
		}
		return returnResult;
	}
}
