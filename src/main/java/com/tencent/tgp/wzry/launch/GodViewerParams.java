/*
 * Launch parameters for a replay download-and-watch request. When appVersion, resVersion, resMd5
 * and url are all non-null, the url is encoded and everything joins into gamedata. If any of them
 * is null, only an error is logged, and neither reserve nor gamedata is added.
 */
package com.tencent.tgp.wzry.launch;

import android.util.Pair;

import com.tencent.common.log.Logger;

public class GodViewerParams extends LaunchParams {

    public GodViewerParams(String reserve, String appVersion, String resVersion, String resMd5, String url) {
        Logger.debug("GodViewerParams","GodViewerParams reserve:" + reserve + " appVersion:" + appVersion + " resVersion:" + resVersion + " url:" + url);
        if(appVersion == null || resVersion == null || resMd5 == null || url == null) {
            Logger.error("GodViewerParams","GodViewerParams params err");
        } else {
            // The url may contain underscores, which would be confused with the gamedata
            // separators, so they become | first.
            url = encodeUrl(url);
            addGameData(reserve, appVersion, resVersion, resMd5, url);
        }
    }

    /**
     * Builds DownloadWatch_TGP followed by each argument after an underscore. ("1", "2", "m", "u")
     * gives "DownloadWatch_TGP_1_2_m_u". Arguments are appended without a null check.
     */
    public void addGameData(String gameData, Object... param) {
        Logger.debug("GodViewerParams","GodViewerParams jointValue");
        addReserve(gameData);
        if (param != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("DownloadWatch_TGP");
            for (Object o : param) {
                sb.append("_").append(o);
            }
            paramPairs.add(Pair.create("gamedata", sb.toString()));
        } else {
            Logger.debug("GodViewerParams","jointValue no params");
        }
    }
}
