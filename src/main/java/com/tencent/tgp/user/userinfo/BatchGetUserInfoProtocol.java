/*
 * Fetches profiles for several users in one request, using the same command and sub-command as the
 * single-user lookup. encodeRequest turns the param's uuid strings into UTF-8 byte strings inside
 * a GetUserInfoReq stamped with the Android terminal app id. parseResponse decodes the
 * GetUserInfoRsp payload through the shared Wire instance and maps each returned user to a
 * UserInfoEntity.
 */
package com.tencent.tgp.user.userinfo;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.accesscomm.ClientTerminalType;
import com.tencent.protocol.mtgpuserinfo.GetUserInfoReq;
import com.tencent.protocol.mtgpuserinfo.GetUserInfoRsp;
import com.tencent.protocol.mtgpuserinfo.mtgp_user_info_cmd_types;
import com.tencent.protocol.mtgpuserinfo.mtgp_user_info_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.db.UserInfoEntity;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.SocketProtocol;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

public class BatchGetUserInfoProtocol extends SocketProtocol<BatchGetUserInfoProtocol.BatchGetUserInfoParam, BatchGetUserInfoProtocol.BatchGetUserInfoResult> {
    public static class BatchGetUserInfoResult extends ProtocolResult {
    	/**
    	 * Holds one entity per user in the response, in server order, and is set only when the
    	 * server result is 0.
    	 */
    	public List<UserInfoEntity> users;
        public List<String> onlineDescs;
        public List<Integer> stateFlags;
    }
    
    public static class BatchGetUserInfoParam {
    	public List<String> uuids;
    	public int queryType;
        
        public BatchGetUserInfoParam(List<String> uuids, int queryType) {
        	this.uuids = uuids;
        	this.queryType = queryType;
        }
    }
    
    @Override
    public int getCmd() {
        return mtgp_user_info_cmd_types.CMD_MTGP_USER_INFO.getValue();
    }
    
    @Override
    public int getSubCmd() {
        return mtgp_user_info_subcmd_types.SUBCMD_GET_USER_INFO.getValue();
    }
    
    @Override
    protected byte[] encodeRequest(BatchGetUserInfoParam param) {
    	GetUserInfoReq.Builder builder = new GetUserInfoReq.Builder();
        List<ByteString> uuidList = new ArrayList<>();
    	byte[] retBytes = null;
        // A null or empty uuid list builds no request: the method logs an error and returns null
        // instead of bytes.
        if (param.uuids != null&&param.uuids.size()>0) {
        	for(String uuid: param.uuids){
        		// Each uuid is sent as its UTF-8 bytes, so "abc" becomes a three-byte ByteString.
        		uuidList.add(ByteString.encodeUtf8(uuid));
        	}
        	builder.uuid_list(uuidList);
        	builder.app_id(ClientTerminalType.MWZRY_Android.getValue());
            retBytes = builder.build().toByteArray();
        } else {
            Logger.error("GetUsersProtocol", "BtGetUserProfileByTypeReq query type error");
        }
        return retBytes;
    }
    
    @Override
    protected BatchGetUserInfoResult parseResponse(BatchGetUserInfoParam param, Message msg) {
    	BatchGetUserInfoResult result = new BatchGetUserInfoResult();
        try {
			GetUserInfoRsp rsp = WireProvider.getWire().parseFrom(msg.payload, GetUserInfoRsp.class);
            // A payload that decodes to nothing, or a response without a result code, falls to the
            // else branch and yields -4 with the service-error message.
            if (rsp != null && rsp.result != null) {
                if (rsp.result != 0) {
                    // A nonzero server code is passed through to the caller unchanged.
                    result.result = rsp.result;
                    result.errMsg = "拉取失败";
                } else {
                    List<UserInfoEntity> list = new ArrayList<UserInfoEntity>();
                    List<Integer> stateFlags = new ArrayList<Integer>();
                    List<String> onlineDescs = new ArrayList<String>();

                    for(int i = 0; i < rsp.users.size(); ++i) {
						list.add(UserInfoEntity.fromUserInfo(rsp.users.get(i)));
                    }
                
                    result.users= list;
                    result.onlineDescs = onlineDescs;
                    result.stateFlags = stateFlags;
                    // Success needs at least one user: three returned users give 0, while a 0
                    // server code with an empty user list gives -4 and leaves errMsg unset.
                    result.result = list.size() > 0 ? 0 : -4;
                    
                }
            } else {
                result.result = -4;
                result.errMsg = "服务异常";
            }
		} catch (Exception e) {
			// A parse or conversion exception is only logged, and the result is returned with
			// whatever fields were set before the throw.
			Logger.printStackTrace(e);
		}
        return result;
    }
}
