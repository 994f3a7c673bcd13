/*
 * Pages through the friend game-state proto for one open id and area, collecting every returned
 * stat into one list and handing it to the ResultListener through reportError when paging stops.
 * Each response's offset becomes the next request's offset until count equals offset, an error
 * occurs or the page budget runs out. Neither the list nor the budget is reset, so each instance
 * serves one start call.
 */
package com.tencent.tgp.wzry.gamefriend;

import com.tencent.common.log.Logger;
import com.tencent.protocol.gamefriend.GameFriendShortStat;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.gamefriend.GetFriendGameStatProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class FriendStateLoader extends ResultDispatcher {

    private static final String TAG3 = FriendStateLoader.class.getSimpleName();

    // caps the number of paged requests
    private int remainingLoads = 5;
    String openId;
    int areaId;
    /**
     * Shared by all pages of one run; the stats collected so far are passed on in every outcome.
     */
    private List<GameFriendShortStat> friendStates = new ArrayList<>();

    public FriendStateLoader(String openId, int areaId, ResultListener resultListener) {
        super(resultListener);
        Logger.debug(TAG3, "openId:"+openId + " areaId:" + areaId);
        this.openId = openId;
        this.areaId = areaId;
    }

    public void start() {
        loadOffset(0);
    }

    /**
     * remainingLoads is decremented before the check, so starting from 5 at most four requests are
     * sent; the fifth call reports -1 along with whatever was collected.
     */
    private void loadOffset(int offset) {
        Logger.debug(TAG3, "load offset:" + offset);
        remainingLoads--;
        if (remainingLoads > 0) {
            GetFriendGameStatProto friendStatProto = new GetFriendGameStatProto();
            friendStatProto.request(new GetFriendGameStatProto.GameFriendStatParam(this.openId, this.areaId, offset),
                    new CachedRequest.Callback<GetFriendGameStatProto.GameFriendStatResult>() {
                        @Override
                        public void onError(int errorCode, String errMsg) {
                            Logger.debug(TAG3, "onFail errorCode:" + errorCode + " errMsg:" + errMsg);
                            // An error ends paging and passes on the stats gathered so far with a
                            // false flag and the server's error code.
                            reportError(false, errorCode, friendStates);
                            Properties properties = new Properties();
                            properties.put("state_resp", "err:" + errorCode);
                        }

                        @Override
                        public void onResult(boolean isSuccess, GetFriendGameStatProto.GameFriendStatResult data) {
                            // A null response stops paging and reports the collected list with the
                            // callback's success flag and error code 0.
                            if (data != null) {
                                if (data.gameFriendStats != null) {
                                    Logger.debug(TAG3, "onSuccess states:" + data.gameFriendStats.size());
                                    friendStates.addAll(data.gameFriendStats);
                                } else {
                                    Logger.debug(TAG3, "onSuccess states null");
                                }
                                Logger.debug(TAG3, "onSuccess count:" + data.count + " offset:" + data.offset);
                                // more pages remain
                                if (data.count != data.offset) {
                                    // Example: count 120 with offset 50 requests the next page at
                                    // offset 50; paging ends once a response's offset equals its
                                    // count.
                                    loadOffset(data.offset);
                                    return;
                                }
                            }
                            reportError(isSuccess, 0, friendStates);
                        }
                    });
        } else {
            reportError(false, -1, friendStates);
        }
    }



}
