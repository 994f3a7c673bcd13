/*
 * Encodes a request for a page of friends' match statistics and decodes the reply into a
 * GameFriendStatResult. The Object-typed overrides required by CachedRequest cast to
 * GameFriendStatParam and forward to the typed overloads, so any other parameter type throws
 * ClassCastException. The command and subcommand pair routes the message, the request body carries
 * openId, area and offset, and the reply supplies the stats list plus the next offset and a count.
 */
package com.tencent.tgp.wzry.proto.gamefriend;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.gamefriend.GameFriendShortStat;
import com.tencent.protocol.gamefriend.GetFriendGameStatV2Req;
import com.tencent.protocol.gamefriend.GetFriendGameStatV2Rsp;
import com.tencent.protocol.gamefriend.game_friend_cmd_type;
import com.tencent.protocol.gamefriend.game_friend_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.List;
import java.io.IOException;

/**
 * [获取好友对局统计信息请求]
 *
 */
public class GetFriendGameStatProto extends CachedRequest {

    private static final String TAG = GetFriendGameStatProto.class.getSimpleName();

    /**
     *  请求参数
     *
     */
    public static final class GameFriendStatParam {
        public String openId;                           // openId
        public int areaId;                              // 分区id
        public int offset;                              // 分页偏移

        public GameFriendStatParam(String openId, int areaId, int offset){
            this.openId = openId;
            this.areaId = areaId;
            this.offset = offset;
        }

        public String toString(){
            return "Param[openId:" + openId + " areaId:" + areaId + " offset:" + offset+"]";
        }
    }

    /**
     *  获取好友对局统计信息结果
     *
     */
    public static final class GameFriendStatResult extends ProtocolResult {
        /**
         * Stays null unless the server returned code 0 and at least one entry.
         */
        public List<GameFriendShortStat> gameFriendStats; // 好友游戏对局统计信息
        public int offset;                                 // 下一页索引
        public int count;
    }

    @Override
    protected ProtocolResult parseResponse(Object param, Message rsp) {
        return parseResponse((GameFriendStatParam) param, rsp);
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return encodeRequest((GameFriendStatParam) param);
    }

    @Override
    protected String getCacheKey(Object param) {
        // The cache key comes from buildUrl, which returns null for every param.
        return buildUrl((GameFriendStatParam) param);
    }


    protected String buildUrl(GameFriendStatParam param) {
        return null;
    }

    //  获取远程命令
    //
    @Override
    public int getCmd() {
        return game_friend_cmd_type.CMD_GAME_FRIEND.getValue();
    }

    //  获取远程子命令字
    //
    @Override
    public int getSubCmd() {
        return game_friend_subcmd_type.SUBCMD_GET_FRIEND_GAME_STAT_V2.getValue();
    }

    //  嵌入请求包体
    //
    protected byte[] encodeRequest(GameFriendStatParam param) {
        Logger.debug(TAG, "pack " + param.toString());
        GetFriendGameStatV2Req.Builder reqBuilder = new GetFriendGameStatV2Req.Builder();
        // offset is passed through unchanged; the reply's offset field is what the result exposes
        // as the next page index.
        reqBuilder.openid(param.openId)
                .area_id(param.areaId)
                .offset(param.offset);

        GetFriendGameStatV2Req req = reqBuilder.build();
        return req.toByteArray();
    }


    //  根据业务需要生成一个返回结果
    //
    protected GameFriendStatResult parseResponse(GameFriendStatParam param, Message rsp) {
        Logger.debug(TAG, "unpack");
        GameFriendStatResult statResult = new GameFriendStatResult();
        GetFriendGameStatV2Rsp defRsp = null;
        try {
            // A decode failure is logged and leaves defRsp null, which the check below turns into
            // result -4.
            defRsp = WireProvider.getWire().parseFrom(rsp.payload, GetFriendGameStatV2Rsp.class);
        } catch (IOException e) {
            Logger.logException(e);
        }
        // Outcomes: a missing reply or result code gives -4 with the service-error message; code 0
        // with a non-empty list gives code 0 plus data; code 0 with an empty or absent list, or
        // any other code, gives -1 with gameFriendStats left null.
        if (defRsp == null || null == defRsp.result) {
            statResult.result = -4;
            statResult.errMsg = "服务异常";
        } else if (defRsp.result.intValue() == 0) {
            if (defRsp.game_friend_stat != null && defRsp.game_friend_stat.size() > 0) {
                statResult.result = defRsp.result;
                statResult.gameFriendStats = defRsp.game_friend_stat;
                // An absent offset or count in the reply defaults to 0.
                statResult.offset = defRsp.offset!=null?defRsp.offset.intValue() : 0;
                statResult.count = defRsp.count!=null?defRsp.count.intValue() : 0;
                return statResult;
            } else {
                Logger.debug(TAG, "rsp return null data");
            }
            statResult.result = -1;
        }else {
            Logger.debug(TAG, "rsp return err:" + defRsp.result);
            statResult.result = -1;
        }
        return statResult;
    }
}
