/*
 * Exchanges an open id for an access token through the proxy command. encodeRequest sends the
 * caller's open id bytes, tagged with the Android client terminal type. parseResponse copies the
 * reply's result code, and only when that code is zero does it decode the token as UTF-8 text.
 */
package com.tencent.tgp.wzry.proto;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.accesscomm.ClientTerminalType;
import com.tencent.protocol.wxproxy.AccessTokenByOpenIdReq;
import com.tencent.protocol.wxproxy.AccessTokenByOpenIdRsp;
import com.tencent.protocol.wxproxy.cmd_types;
import com.tencent.protocol.wxproxy.subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

import okio.ByteString;

public class GetAccessTokenProto extends SocketProtocol<GetAccessTokenProto.AccessTokenParam, GetAccessTokenProto.AccessTokenResult>
{

	public GetAccessTokenProto()
	{
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public int getCmd() {
		return cmd_types.CMD_WXPROXY.getValue();
	}

	@Override
	public int getSubCmd() {
		return subcmd_types.SUBCMD_ACCESS_TOKEN_BY_OPENID.getValue();
	}


	@Override
	protected byte[] encodeRequest(AccessTokenParam param) {
		AccessTokenByOpenIdReq.Builder builder = new AccessTokenByOpenIdReq.Builder();
		builder.client_type = ClientTerminalType.MWZRY_Android.getValue();
		builder.openid = param.openId;
		return builder.build().toByteArray();
	}

	@Override
	protected AccessTokenResult parseResponse(AccessTokenParam param, Message result) {
		AccessTokenResult returnResult = new AccessTokenResult();
		try
		{
			AccessTokenByOpenIdRsp response = WireProvider.getWire().parseFrom(result.payload,AccessTokenByOpenIdRsp.class);
			// A reply without a result code leaves result at its initial ProtocolResult value. The
			// token read below therefore depends on that initial value as well as on the server's
			// code.
			if(null != response && null != response.result)
			{
				returnResult.result = response.result;
			}
			if(0 == returnResult.result)
			{
				// Wire.get falls back to the message's default token bytes when the field is
				// absent, so an absent token still yields a string rather than null.
				returnResult.accessToken = Wire.get(response.access_token, AccessTokenByOpenIdRsp.DEFAULT_ACCESS_TOKEN).utf8();
				returnResult.result = 0;
			}

		} catch(Exception e) {
			Logger.error("GetAccessTokenProto", "", e);
		}
		return returnResult;
	}



	public static class AccessTokenParam
	{

		/**
		 * Raw bytes, passed unchanged as the request's openid field.
		 */
		public ByteString openId;

		public AccessTokenParam()
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	public static class AccessTokenResult extends ProtocolResult
	{
		public String accessToken;

		public AccessTokenResult()
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
}
