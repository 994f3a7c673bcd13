/*
 * Launch parameters for watching a live match. With all four arguments non-null, it adds the
 * reserve when that is non-null and a gamedata extra. With any argument null, it only logs an
 * error.
 */
package com.tencent.tgp.wzry.launch;

import android.util.Pair;

import com.tencent.common.log.Logger;

public class LiveParams extends LaunchParams {
    public LiveParams(String reserve, String page, String key, String opt, String actId) {
        Logger.debug("LiveParams","LiveParams reserve:" + reserve + " channelId:" + page + " friendType:" + key + " worldId:" + opt + " uid:" + actId);
        if(page == null || key == null || opt == null || actId == null) {
            Logger.error("LiveParams","LiveParams params err");
        } else {
            addGameData(reserve, page, key, opt, actId);
        }
    }

    /**
     * Joins watch with each argument after an underscore: ("r1", "f2", "b3", "1") gives
     * "watch_r1_f2_b3_1". Values are not encoded here, unlike the url in GodViewerParams.
     */
    public void addGameData(String liveData, Object... param) {
        addReserve(liveData);
        if (param != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("watch");
            for (Object o : param) {
                sb.append("_").append(o);
            }
            paramPairs.add(Pair.create("gamedata", sb.toString()));
        } else {
            Logger.debug("LiveParams","jointValue no params");
        }
    }
}
