/*
 * Asks the auth server for the service proxy addresses of one account and reports the outcome to a
 * single listener. queryHosts builds and sends the request with messageHandler as the callback.
 * The handler later decodes the reply, pairs each IP with a port and calls notifyAddresses, or
 * calls notifyError with the server's code or a local negative code. setListener has to come
 * before queryHosts, because results that arrive with no listener set are dropped.
 */
package com.tencent.tgp.wzry.loginservice;

import com.tencent.common.beacon.BeaconHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.authsvr.ServiceProxyListReq;
import com.tencent.protocol.authsvr.ServiceProxyListRsp;
import com.tencent.protocol.authsvr.authsvr_cmd_types;
import com.tencent.protocol.authsvr.authsvr_subcmd_types;
import com.tencent.protocol.honorking_comm.mtgp_account_type;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.Request;
import com.tencent.tgp.wzry.app.ClientTypeConfig;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.util.IpAddressUtil;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class HostsQuerier {
	private static String TAG = "login.HostsQuerier";
	
	private MessageHandler messageHandler = new MessageHandler() {
		@Override
		public void onMessage(Request req, Message respMsg) {
			try {
				//网络消息转成应答对象
				ServiceProxyListRsp hostsRsp = WireProvider.getWire().parseFrom(respMsg.payload, ServiceProxyListRsp.class);
				// A null parse only logs; the listener hears nothing.
				if (hostsRsp == null) {
					Logger.error(TAG,"ServiceProxyListRsp decode fail");
					return;
				}
				//解析应答数据
				String errorMsg = "";
				int code = hostsRsp.result;
				// A nonzero server result goes to the listener as is; the local codes are -1 for a
				// timeout, -2 for an exception while handling the reply, and -3 for a failed send.
				if (code != 0) {
					if (hostsRsp.errmsg != null)
						errorMsg = hostsRsp.errmsg.toString();
					Logger.error(TAG,"ServiceProxyListRsp error: code=" + code + "errorMsg=" +errorMsg);
					notifyError(code);
					return;
				}
				//组织网络地址数据
				List<Integer> ipList = hostsRsp.iplist;
				List<Integer> portList = hostsRsp.portlist;
				int ipNum = ipList.size();
				int portNum = portList.size();
				ArrayList<NetworkAddress> networkAddresses = new ArrayList<NetworkAddress>();
				for (int i = 0; i < ipNum; i++) {
					Integer longIp = ipList.get(i);
					// Ports pair with IPs by index, and an IP without a matching port gets 8000.
					// For example, 3 IPs and 2 ports give p0, p1 and 8000, and any extra ports are
					// ignored.
					int port = 8000;
					if (i < portNum) {
						port = portList.get(i);
					}
					String ip = IpAddressUtil.longToIp(longIp);
					Logger.verbose(TAG,"ip = " + ip + " port = " + port);
					networkAddresses.add(new NetworkAddress(ip,port));
				}
				//通知代理地址解析结果
				notifyAddresses(networkAddresses);
			} catch (Exception e) {
				// Any exception thrown while decoding or building the list is reported as -2, so a
				// received reply stays unreported only when the parse returns null.
				Logger.error(TAG,"host query rsp message error: " + e);
				notifyError(-2);
			}
		}

		@Override
		public void onTimeout(Request request) {
			// A timeout is reported to the listener as -1.
			Logger.error(TAG,"hostQurier Timeout");
			notifyError(-1);
		}

		@Override
		public boolean match(int cmd, int subcmd, int seq) {
			return false;
		}
		
	};
	
	//连接代理的信息。
	public interface HostsQueryListener{
		void onError(int errcode);
		void onAddresses(ArrayList<NetworkAddress> address);
	}
	
	/**
	 * The single listener. Setting another one replaces it, and null silences all notifications.
	 */
	private HostsQueryListener listener;
	
	public void setListener(HostsQueryListener l)
	{
		this.listener = l;
	}
	
	/**
	 * Sends the request and returns at once; the result arrives later through messageHandler.
	 * openid is sent as the UTF-8 account name.
	 */
	public void queryHosts(String openid) {
		Logger.info(TAG,"start query host address, account:" + openid);
		ServiceProxyListReq.Builder builder = new ServiceProxyListReq.Builder();
		builder.client_type(ClientTypeConfig.clientType);//客户端类型
		builder.mcode(ByteString.encodeUtf8(BeaconHelper.getDeviceId()));
		builder.account_name(ByteString.encodeUtf8(openid));
		
		//账号类型
		int type = mtgp_account_type.WECHAT.getValue();
		LoginSession mSession = (LoginSession) TApplication.getInstance().getSession();
		// The account type defaults to WeChat and becomes QQ only when the session's type equals
		// the QQ value.
		if(mSession.getAccountType()==mtgp_account_type.QQ.getValue())type= mtgp_account_type.QQ.getValue();
		builder.account_type(type);
		Logger.debug(TAG,"type:" + type);
		
		//发送请求
		int sendRet = NetworkEngine.shareEngine().sendRequest(2, 
				authsvr_cmd_types.CMD_AUTHSVR.getValue(),
				authsvr_subcmd_types.SUBCMD_SERVICEPROXY_LIST.getValue(), builder.build().toByteArray(),
				messageHandler);
		// Only -1 from sendRequest counts as a failed send and is reported as -3; any other value
		// is treated as sent.
		if (sendRet == -1) {
			notifyError(-3);
		}
	}
	
	private void notifyError(int code)
	{
		if(listener!=null)
		{
			listener.onError(code);
		}
	}
	
	private void notifyAddresses(ArrayList<NetworkAddress> address)
	{
		if(listener!=null)
		{
			listener.onAddresses(address);
		}
	}
}
