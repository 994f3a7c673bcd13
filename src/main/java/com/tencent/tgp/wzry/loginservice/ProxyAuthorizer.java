/*
 * Logs the client into the service proxy with a uuid, a token and an open id, and relays the
 * server's login and logout answers to one listener. init stores the credentials that login later
 * reads to build a QTLoginReq, which is sent along with the token. login reports only whether the
 * send was accepted; the actual result comes through loginHandler, while logoutHandler decodes
 * logout replies the same way.
 */
package com.tencent.tgp.wzry.loginservice;

import android.text.TextUtils;

import com.tencent.common.beacon.BeaconHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.common.stats.MtaHelper;
import com.tencent.protocol.serviceproxy.QTLoginReq;
import com.tencent.protocol.serviceproxy.QTLoginRsp;
import com.tencent.protocol.serviceproxy.QTLogoutRsp;
import com.tencent.protocol.serviceproxy.serviceproxy_cmd_types;
import com.tencent.protocol.serviceproxy.serviceproxy_subcmd;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.Request;

import okio.ByteString;

public class ProxyAuthorizer {

	private static ProxyAuthorizer instance = null;
	private String uuid;
	private byte[] token;
	private String openId;
	private MessageHandler logoutHandler = new MessageHandler() {
		
		@Override
		public void onMessage(Request request, Message response) {
			try {
				QTLogoutRsp rsp = WireProvider.getWire().parseFrom(response.payload, QTLogoutRsp.class);
				// A null decode or an exception ends here without calling the listener, so nobody
				// hears about this logout reply.
				if (rsp == null) {
					return;
				}
				if (listener != null) {
					listener.onLogoutResult(rsp.result, rsp.errMsg);
				}
			} catch (Exception ex) {
				Logger.printStackTrace(ex);
				return;
			}
		}
		
		@Override
		public boolean match(int cmd, int subcmd, int seq) {
			return true;
		}
		
		@Override
		public void onTimeout(Request req) {
			// A timeout is only logged; the listener is not told.
			Logger.error("login.ProxyAuthorizer", "logout timeout:" + req);
		}
	};
	
	private MessageHandler loginHandler = new MessageHandler() {

		@Override
		public boolean match(int cmd, int subcmd, int seq) {
			return true;
		}

		@Override
		public void onMessage(Request request, Message response) {
			// Starts from the transport-level result. If the payload decodes to null or throws,
			// the listener still gets that code with a null errMsg; a decoded reply overrides both
			// values.
			int result = response.result;
			String errMsg = null;
			try {
				QTLoginRsp rsp = WireProvider.getWire().parseFrom(response.payload, QTLoginRsp.class);
				if (rsp != null) {
					result = rsp.result;
					errMsg = rsp.errMsg;
				}
			} catch (Exception ex) {
				Logger.logException("login.ProxyAuthorizer", "", ex);
				// Decode failures are also counted as an analytics event before the listener is
				// called.
				MtaHelper.trackEvent("parse_login_info_error");
			}
			
			if (listener != null) {
				listener.onLoginResult(result, errMsg);
			}
		}

		@Override
		public void onTimeout(Request req) {
			// Unlike a received reply, a login timeout is only logged and the listener never hears
			// of it.
			Logger.error("login.ProxyAuthorizer", "onTimeout:" + req);
		}
	};


	public interface ProxyAuthListener {
		void onLoginResult(int result, String errMsg);
		void onLogoutResult(int result, String errMsg);
	}
	
	/**
	 * This has to run before login. openId is checked neither here nor in login.
	 */
	public void init(String uuid, byte[] token, String openId) {
		Logger.info("login.ProxyAuthorizer","init with:uuid=" + uuid);
		this.uuid = uuid;
		this.token = token;
		this.openId = openId;
	}
	
	private ProxyAuthListener listener;
	
	public void setListener(ProxyAuthListener listener) {
		this.listener = listener;
	}
	
	public boolean login() {
		// Both checks return false without sending anything, so a false result covers missing
		// credentials as well as a failed send.
		if (TextUtils.isEmpty(uuid)) {
			Logger.error("login.ProxyAuthorizer","ProxyAuthorizer.login failed as uuid is invalid");
			return false;
		}
		if (ListUtils.isEmpty(token)) {
			Logger.error("login.ProxyAuthorizer","ProxyAuthorizer.login failed as token is invalid");
			return false;
		}
		
		QTLoginReq.Builder builder = new QTLoginReq.Builder();
		builder.openid(ByteString.encodeUtf8(this.openId));
		builder.uuid(ByteString.encodeUtf8(uuid));
		// The token goes into the request body and is also passed as the last argument of
		// sendRequestWithSignature.
		builder.qt_token(ByteString.of(token, 0, token.length));
		builder.machine_code(ByteString.encodeUtf8(BeaconHelper.getDeviceId()));
		byte[] protoReq = builder.build().toByteArray();
		
		int ret = NetworkEngine.shareEngine().sendRequestWithSignature(
				4,
				serviceproxy_cmd_types.CMD_SERVICEPROXY.getValue(),
				serviceproxy_subcmd.SUBCMD_SERVICEPROXY_QTLOGIN_EXT.getValue(), 
				protoReq, null, null, this.loginHandler, null,
				20000, this.token);
		// True only means the engine accepted the request; the login outcome arrives later through
		// the listener.
		return ret != -1;
	}
}
