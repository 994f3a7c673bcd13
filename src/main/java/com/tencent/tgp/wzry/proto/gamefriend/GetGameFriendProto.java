/*
 * Requests one page of a user's game friends over the game-friend command and turns the reply into
 * a GameFriendResult holding a total count and a friend list. The Object overrides cast to
 * GameFriendParam and forward to typed versions, and getCacheKey builds its key from command,
 * subcommand and the paging fields. fetchAsync runs requestSync on the shared thread pool and
 * hands the outcome back through MainHandler, so the callback runs on the thread that handler
 * posts to.
 */
package com.tencent.tgp.wzry.proto.gamefriend;

import com.tencent.common.thread.MainHandler;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.component.utils.thread.ThreadPool;
import com.tencent.protocol.gamefriend.GameFriendInfo;
import com.tencent.protocol.gamefriend.GetGameFriendReq;
import com.tencent.protocol.gamefriend.GetGameFriendRsp;
import com.tencent.protocol.gamefriend.game_friend_cmd_type;
import com.tencent.protocol.gamefriend.game_friend_subcmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_retcode_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.List;
import java.io.IOException;

/**
 * [获取游戏好友请求]
 *
 */
public class GetGameFriendProto extends CachedRequest {

    private static final String TAG = GetGameFriendProto.class.getSimpleName();

    @Override
    protected ProtocolResult parseResponse(Object param, Message rsp) {
        return parseResponse((GameFriendParam)param, rsp);
    }

    @Override
    protected byte[] encodeRequest(Object param) {
        return encodeRequest((GameFriendParam)param);
    }

    @Override
    protected String getCacheKey(Object param) {
        return getCacheKey((GameFriendParam)param);
    }

    protected String getCacheKey(GameFriendParam param) {
        // Example: openId "abc", area 1, offset 0 and count 20 give
        // "GetGameFriendProto-<cmd>-<subcmd>-abc-1-0-20", so each page and each page size is
        // cached apart.
        return String.format(TAG+"-%d-%d-%s-%d-%d-%d", getCmd(),getSubCmd(),param.openId,param.areaId,param.offset,param.count);
    }

    @Override
    public int getCmd() {
        return game_friend_cmd_type.CMD_GAME_FRIEND.getValue();
    }

    @Override
    public int getSubCmd() {
        return game_friend_subcmd_type.SUBCMD_GET_GAME_FRIEND.getValue();
    }

    protected byte[] encodeRequest(GameFriendParam param) {
        byte[] bytes = null;
        // A null param yields null bytes after an error log instead of a NullPointerException.
        if (param != null) {
            Logger.debug(TAG, "pack " + param.toString());
            GetGameFriendReq.Builder reqBuilder = new GetGameFriendReq.Builder();
            reqBuilder.openid(param.openId)
                    .area_id(param.areaId)
                    .uuid(param.uuid)
                    .offset(param.offset)
                    .count(param.count);
            GetGameFriendReq req = reqBuilder.build();
            bytes = req.toByteArray();
        } else {
            Logger.error(TAG, "pack param null");
        }
        return bytes;
    }


    //  根据业务需要生成一个返回结果
    //
    protected GameFriendResult parseResponse(GameFriendParam param, Message rsp) {
        Logger.debug(TAG, "unpack");
        GameFriendResult rankResult = new GameFriendResult();
        GetGameFriendRsp defRsp = null;
        try {
            // A decode error is logged and leaves defRsp null, which gives result -4 below.
            defRsp = WireProvider.getWire().parseFrom(rsp.payload, GetGameFriendRsp.class);
        } catch (IOException e) {
            Logger.logException(e);
        }
        if (defRsp == null || null == defRsp.result) {
            rankResult.result = -4;
            rankResult.errMsg = "服务异常";
        } else if (defRsp.result.intValue() == mpvp_rank_retcode_type.RET_REQ_SUCC.getValue() && defRsp.result.intValue() == mpvp_rank_retcode_type.RET_NO_DATA.getValue()) {
            Logger.debug(TAG, "GetGameFriendRsp return err");
        } else {

            // Whatever code the server sent is copied into result, so callers must check it;
            // totalCount falls back to 0 when absent, and the friend list is taken as sent,
            // possibly null.
            rankResult.result = defRsp.result;

            if(defRsp.total_count!=null)
                rankResult.totalCount = defRsp.total_count;
            else
                rankResult.totalCount = 0;

            Logger.debug(TAG, "GetGameFriendRsp result:" + rankResult.result + " total:" + rankResult.totalCount);

            rankResult.gameFriendInfos = defRsp.game_friend_info;

        }
        return rankResult;
    }

    public void fetchAsync(final GameFriendParam param, final CachedRequest.Callback<GameFriendResult> callback) {
        ThreadPool.getInstance();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The synchronous request runs on a pool thread, off the caller's thread.
                final GameFriendResult gameFriendResult = (GameFriendResult)requestSync(param);
                MainHandler.getInstance();
                // Posting back through MainHandler moves the callback off the pool thread.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result becomes onError(-1, null); any non-null result goes to
                        // onResult with true, even when its result code is nonzero.
                        if (gameFriendResult!= null)
                            callback.onResult(true, gameFriendResult);
                        else
                            callback.onError(-1, null);
                    }
                });
            }
        });
    }

    /**
     *  请求参数
     *
     */
    public static final class GameFriendParam {
        /**
         * All five fields are sent; openId, areaId, offset and count also form the cache key.
         */
        public String openId;
        public int areaId;                          //  账号所属区号
        public String uuid;
        public int offset;
        public int count;                               //  一次请求好友个数

        public GameFriendParam(String openId, int areaId, String uuid, int offset, int count){
            this.openId = openId;
            this.areaId = areaId;
            this.uuid = uuid;
            this.offset = offset;
            this.count = count;
        }

        public String toString(){
            return "Param[openId:" + openId + " areaId:" + areaId +
                    " uuId:" + uuid + " offset:" + offset +
                    " count:" + count + "]";
        }
    }


    /**
     * [获取游戏好友结果]
     *
     */
    public static final class GameFriendResult extends ProtocolResult {
        /**
         * Set to 0 when the reply omits total_count.
         */
        public int totalCount;                                 //  好友总数
        public List<GameFriendInfo> gameFriendInfos; //  游戏好友信息
    }
}
