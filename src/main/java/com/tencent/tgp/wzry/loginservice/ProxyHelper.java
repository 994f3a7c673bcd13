/*
 * Supplies the network engine with service proxy hello requests and judges their replies through
 * the HelloHelper interface. setChatRoomHello stores the chat room data that each later getHello
 * call puts into a new encrypted HelloReq along with the current time. isHelloOK accepts a reply
 * only when it decodes and carries result 0.
 */
package com.tencent.tgp.wzry.loginservice;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.serviceproxy.ChatRoomHello;
import com.tencent.protocol.serviceproxy.HelloReq;
import com.tencent.protocol.serviceproxy.HelloRsp;
import com.tencent.protocol.serviceproxy.serviceproxy_cmd_types;
import com.tencent.protocol.serviceproxy.serviceproxy_subcmd;
import com.tencent.qt.base.net.HelloHelper;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;

public class ProxyHelper implements HelloHelper {

	/**
	 * Stays null until setChatRoomHello is called; getHello uses whatever is stored at the moment
	 * it is called.
	 */
	private ChatRoomHello chatRoomHello;

	@Override
	public Request getHello() {
		Logger.info("ProxyHelper", "Create hello req, " + this.chatRoomHello);
		HelloReq.Builder builder = new HelloReq.Builder();
		builder.chat_room_hello(this.chatRoomHello);
		// Whole seconds, truncated by the division; for example, 12,345,678 ms becomes 12,345.
		int nowSec = (int)(System.currentTimeMillis() / 1000);
		builder.cur_time(nowSec);
		byte[] data = builder.build().toByteArray();
		Request request = Request.createEncryptRequest(serviceproxy_cmd_types.CMD_SERVICEPROXY.getValue(),
				serviceproxy_subcmd.SUBCMD_SERVICEPROXY_HELLO.getValue(), data, null, null, null);
		return request;
		
	}

	
	public void setChatRoomHello(ChatRoomHello roomHello) {
		this.chatRoomHello = roomHello;
	}
	
	@Override
	public int getHelloInterval() {
		return 0;
	}

	@Override
	public boolean isHelloOK(Message respMsg) {
		// Every path other than a decoded reply with result 0 returns false. A decode exception is
		// logged together with the reply's sequence number.
		boolean isHeartOK = false;
        try {
        	HelloRsp helloRsp = WireProvider.getWire().parseFrom(respMsg.payload, HelloRsp.class);
      
            if (helloRsp == null) {
                Logger.error("ProxyHelper", "server return error");
                return false;
            }
            int errorCode = helloRsp.result;
            if (errorCode != 0) {
                Logger.error("ProxyHelper", "hello rsp error, result =" + errorCode + ", seq:" + respMsg.sequenceNumber);
                isHeartOK = false;
            } else {
                isHeartOK = true;
            }
        } catch (Exception e) {
            Logger.logException("ProxyHelper", "hello rsp message error: " + e + ", seq:" + respMsg.sequenceNumber, e);
            isHeartOK = false;
        }
      
         return isHeartOK;
	}

	@Override
	public int getConnectType() {
		// Returns 4, the same value that ProxyAuthorizer.login passes as the first argument of
		// sendRequestWithSignature.
		return 4;
	}

}
