/*
 * Removes the logged-in user's subscription to a hero, reusing SubHeroProto's param and result
 * types. encodeRequest takes the platform open id, game token and session id from the session
 * captured at construction, and the hero id from the param. parseResponse copies only the reply's
 * result code.
 */
package com.tencent.tgp.wzry.proto;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.herosub.DelSubHeroReq;
import com.tencent.protocol.herosub.DelSubHeroRsp;
import com.tencent.protocol.herosub.pvp_hero_sub_cmd_types;
import com.tencent.protocol.herosub.pvp_hero_sub_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.SocketProtocol;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import okio.ByteString;

public class DelSubHeroProto extends SocketProtocol<SubHeroProto.SubHeroParam, SubHeroProto.SubHeroResult> {

	/**
	 * Read once when the object is created, so this instance does not see a session replaced later
	 * in TApplication.
	 */
	private final LoginSession session = (LoginSession)TApplication.getInstance().getSession();

	public DelSubHeroProto() {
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
		return pvp_hero_sub_subcmd_types.SUBCMD_DEL_SUB_HERO.getValue();
	}

	@Override
	protected byte[] encodeRequest(SubHeroProto.SubHeroParam param) {
		DelSubHeroReq.Builder builder = new DelSubHeroReq.Builder();
		builder.plat_open_id(ByteString.encodeUtf8(session.getPlatOpenId()));
		builder.game_token(session.getGameToken());
		builder.uuid(ByteString.encodeUtf8(session.getSessionId()));
		builder.hero_id = param.heroId;
		return builder.build().toByteArray();
	}

	@Override
	protected SubHeroProto.SubHeroResult parseResponse(SubHeroProto.SubHeroParam param, Message result) {
		SubHeroProto.SubHeroResult returnResult = new SubHeroProto.SubHeroResult();
		try
		{
			// If the reply has no result code, or parsing throws, the result keeps the value it
			// started with in SubHeroResult.
			DelSubHeroRsp response = WireProvider.getWire().parseFrom(result.payload, DelSubHeroRsp.class);
			if(null != response && null != response.result)
			{
				returnResult.result = response.result;
			}
			if(0 == returnResult.result)
			{

			}
		} catch(Exception e) {
			Logger.error("DelSubHeroProto", "", e);
		}
		return returnResult;
	}
}
