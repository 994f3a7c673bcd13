/*
 * Reports one view of a replay with the add-view-number subcommand, sending openId and replayId in
 * an UpdateViewNumReq. The reply is decoded with the GetViewListRsp schema, and only its result
 * code is kept. cacheKey returns null for every param, so this class supplies no cache key.
 */
package com.tencent.tgp.wzry.proto.replay;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.godviewer.GetViewListRsp;
import com.tencent.protocol.godviewer.UpdateViewNumReq;
import com.tencent.protocol.godviewer.cmd_viewlist_types;
import com.tencent.protocol.godviewer.subcmd_viewlist_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import java.io.IOException;

public class SyncReplayViewsProto extends CachedRequest {
	public static final class SyncReplayViewsParam
	{
		public String replayId;
		public String openId;
	
		public SyncReplayViewsParam(String openId,String replayId)
		{
			this.openId = openId;
			this.replayId = replayId;
		}
		@Override
		public String toString() {
			return "Param[openid:"+openId+" replayid:"+replayId+"]";
		}
		
	}
	
	/**
	 * There is no payload beyond the result code and errMsg inherited from ProtocolResult.
	 */
	public static final class SyncReplayViewsResult extends ProtocolResult
	{

	}

	@Override
	public int getCmd() {
		return cmd_viewlist_types.CMD_VIEWLIST.getValue();
	}

	@Override
	public int getSubCmd() {
		return subcmd_viewlist_types.SUBCMD_ADD_VIEWNUM.getValue();
	}

	@Override
	protected byte[] encodeRequest(Object o) {
		SyncReplayViewsParam param = (SyncReplayViewsParam) o;
		return packRequest(param);
	}

	@Override
	protected String getCacheKey(Object o) {
		SyncReplayViewsParam param = (SyncReplayViewsParam) o;
		return cacheKey(param);
	}

	@Override
	protected ProtocolResult parseResponse(Object o, Message message) {
        // The cast throws ClassCastException for any param type other than SyncReplayViewsParam.
        SyncReplayViewsParam param = (SyncReplayViewsParam) o;
		return parseResponse(param,message);
	}

	/**
	 * request pack function
	 */
	protected byte[] packRequest(SyncReplayViewsParam param) {
		if( null != param )
		{
			UpdateViewNumReq.Builder builder = new UpdateViewNumReq.Builder();
			try {
				// A setter exception is logged and the builder is still serialised with the fields
				// set so far.
				builder.openid(param.openId).replayid(param.replayId);
			}catch (Exception e){
				Logger.debug("SyncReplayViewsProto","pack Exception:" + e.getLocalizedMessage());
			}
			
			Logger.debug("SyncReplayViewsProto", "pack "+param.toString());
			return builder.build().toByteArray();
		}
		else
		{
			// A null param is logged at error level and yields null bytes.
			Logger.e("SyncReplayViewsProto", "pack param null");
		}
		return null;
	}
	
	/**
	 * get cache key; view count updates are not cached
	 */
	protected String cacheKey(SyncReplayViewsParam param)
	{
		String key = null;
		return key;
	}

	/**
	 * response analysis function
	 */
	protected SyncReplayViewsResult parseResponse(
			SyncReplayViewsParam param, Message message)
	{
		Logger.debug("SyncReplayViewsProto", "unpack");
		SyncReplayViewsResult result = new SyncReplayViewsResult();
		// Only the result field of the decoded GetViewListRsp is read. The rest of the message is
		// ignored.
		GetViewListRsp rsp = null;
		try {
			rsp = WireProvider.getWire().parseFrom( message.payload,GetViewListRsp.class);
		} catch (IOException e) {
			Logger.logException(e);
		}
		if( null != rsp && null != rsp.result )
		{
			// A non-zero server result leaves result.result and errMsg at their constructed
			// values.
			if( rsp.result == 0 )
			{
				result.result = rsp.result;
	
				Logger.debug("SyncReplayViewsProto", 
						"result:"+result.result);
			}
			else
				Logger.debug("SyncReplayViewsProto", "return err");
				
		}
		else
		{
			// A missing or undecodable response is reported as -4 with a service-error message.
			result.result = -4;
			result.errMsg = "服务异常";
		}
			
		return result;
	}
}
