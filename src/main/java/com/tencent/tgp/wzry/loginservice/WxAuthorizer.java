/*
 * Authorizer for WeChat accounts. The identity is the WeChat code from the session's second
 * ticket, and token requests also carry the platform open id when one is set.
 */
package com.tencent.tgp.wzry.loginservice;

import android.text.TextUtils;

import com.tencent.Authorizer;
import com.tencent.common.log.Logger;
import com.tencent.protocol.authsvr.AccountType;
import com.tencent.protocol.authsvr.AuthTokenReq;
import com.tencent.tgp.loginservice.ticket.MTicket;

import okio.ByteString;

public class WxAuthorizer extends Authorizer{
	@Override
	public String getIdentity() {
		// Reads the ticket from the session on every call. The open id is only logged; the
		// returned identity is the WeChat code.
		MTicket ticket = session.getTicket2();
		Logger.info("Login.WxAuthorizer","openid:" + ticket.getPlatOpenId());
		return ticket.getWxCode();
	}

	@Override
	protected AccountType getAccountType() {
		return AccountType.AccountType_WeChatCode;
	}

	@Override
	protected AuthTokenReq.Builder buildAuthTokenReq(String ticket, byte[] ext1) {
		AuthTokenReq.Builder builder = super.buildAuthTokenReq(ticket, ext1);
		
		//填充wx_openid字段
		String openid = session.getPlatOpenId();
		// A null or empty open id leaves wx_openid as the parent builder set it.
		if (!TextUtils.isEmpty(openid)) {
			builder.wx_openid(ByteString.encodeUtf8(openid));
		}
		
		return builder;
	}
	
	@Override
	protected byte[] decryptQTKey(byte[] ext1)	{
		byte[] wxsecretKey = session.getWxEncryptKey();
		//用微信密钥解密
		byte[] qtKey = oicq.wlogin_sdk.tools.f.b(ext1, 0, ext1.length, wxsecretKey);
		Logger.info("Login.WxAuthorizer","in decryptQTKey");
		return qtKey;
	}

}
