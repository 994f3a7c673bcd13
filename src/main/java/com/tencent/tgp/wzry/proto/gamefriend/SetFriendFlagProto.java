/*
 * Encodes a request to set or cancel a flag on a game friend (like, online notice, or the third
 * type) and decodes the reply. The Object-typed encodeRequest forwards to loadCached, which builds
 * the Wire request, while getCacheKey forwards to the String-returning encodeRequest overload,
 * which returns null for every param. On success the value that the caller stored in the Param's
 * soft reference is moved onto the result, so a caller can carry an object from request to reply.
 */
package com.tencent.tgp.wzry.proto.gamefriend;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.gamefriend.SetFriendFlagReq;
import com.tencent.protocol.gamefriend.SetFriendFlagRsp;
import com.tencent.protocol.gamefriend.game_friend_cmd_type;
import com.tencent.protocol.gamefriend.game_friend_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import java.io.IOException;

/**
 * [设置好友标识]
 *
 */
public class SetFriendFlagProto extends CachedRequest {

    @Override
    protected ProtocolResult parseResponse(Object param, Message rsp) {
        return parseResponse((Param)param,rsp);
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        // loadCached builds and serializes the request body; nothing is read from a cache here.
        return loadCached((Param)param);
    }

    @Override
    protected String getCacheKey(Object param) {
        // Resolves to the String overload below, which returns null.
        return encodeRequest((Param)param);
    }

    protected String encodeRequest(Param param) {
        return null;
    }

    //  获取远程命令
    //
    @Override
    public int getCmd() {
        return game_friend_cmd_type.CMD_GAME_FRIEND.getValue();
    }

    //获取远程子命令字
    //
    @Override
    public int getSubCmd() {
        return game_friend_subcmd_type.SUBCMD_SET_FRIEND_FLAG.getValue();
    }

    //  嵌入请求包体
    //
    protected byte[] loadCached(Param param) {
        Logger.debug("SetFriendFlagProto", "pack " + param.toString());
        SetFriendFlagReq.Builder reqBuilder = new SetFriendFlagReq.Builder();
        // Both enums are sent as their int codes, for example TYPE_LIKE as 1 and TYPE_OPT_CANCEL
        // as 2.
        reqBuilder.uuid(param.uuid)
                .type(param.flagType.getValue())
                .friend_openid(param.openId)
                .roleid(param.roleId)
                .friend_name(param.friendName)
                .op_type(param.optType.getValue())
                .friend_area_id(param.areaId);
        SetFriendFlagReq req = reqBuilder.build();
        return req.toByteArray();
    }


    //  根据业务需要生成一个返回结果
    //
    protected SetFriendFlagResult parseResponse(Param param, Message rsp) {
        Logger.debug("SetFriendFlagProto", "unpack");
        SetFriendFlagResult result = new SetFriendFlagResult();
        SetFriendFlagRsp defRsp = null;
        try {
            defRsp = WireProvider.getWire().parseFrom(rsp.payload, SetFriendFlagRsp.class);
        } catch (IOException e) {
            Logger.logException(e);
        }
        // Only a failed or null decode gives -4 with the service-error message; code 0 gives 0 and
        // any other code gives -1.
        if (defRsp == null) {
            result.result = -4;
            result.errMsg = "服务异常";
        } else if (defRsp.result.intValue() == 0) {
			
            // The soft-referenced value held by the Param is passed to the result; if it was never
            // set or was already collected, the result holds a reference to null.
            result.setCachedValue(param.getCachedValue());
            result.result = 0;

        } else {
            result.result = -1;
            Logger.debug("SetFriendFlagProto", "SetOverNotifyRsp return err");
        }
        return result;
    }

    //  请求参数
    //
    public static final class Param extends SoftValueHolder {
        /**
         * Param extends the raw SoftValueHolder, so setCachedValue accepts any object and
         * getCachedValue returns Object.
         */
        public String uuid;                             //  用户id

        // 标记类型
        //
        public FlagType flagType;

        public String openId;                           //  被操作对象
        public int areaId;
        public String friendName;    
        public OptType optType;
        public String roleId;

        public Param(String uuid, FlagType flagType, int areaId, String openId, String friendName, OptType optType, String roleId){
            this.uuid = uuid;
            this.flagType = flagType;
            this.openId = openId;
            this.areaId=areaId;
            this.friendName = friendName;
            this.optType = optType;
            this.roleId = roleId;
        }

        public String toString(){
            return "Param[uuId:" + uuid + " type:" + flagType + " openId:" + openId +
                    " areaId:" + areaId + " name:" + friendName + " opt:" + optType +
                    " roleId:" + roleId + "]";
        }

        /**
         * getValue gives the wire code: 1 sets the flag and 2 cancels it.
         */
        public enum OptType {
            TYPE_OPT_SET(1), // 设置标记
            TYPE_OPT_CANCEL(2); // 取消标记

            private final int value;

            private OptType(int value){
                this.value = value;
            }

            public int getValue(){
                return value;
            }
        }

        /**
         * 标记类型
         */
        public enum FlagType {
            /**
             * Codes 1, 2 and 3 go into the request's type field.
             */
            TYPE_LIKE(1), // 点赞
            TYPE_NOTICE_ONLINE(2), // 请求上线通知
            TYPE_NOTICE_OVER(3);

            private final int value;

            private FlagType(int value){
                this.value = value;
            }

            public int getValue(){
                return value;
            }
        }

    }

 /**
  * [设置好友标识结果]
  */
 public static final class SetFriendFlagResult extends SoftValueResult {
 }
}
