/*
 * Launch parameters for opening a game entrance. The constructor logs its inputs, adds a reserve
 * extra when platformData is non-null, and adds a gamedata extra built from the other arguments.
 */
package com.tencent.tgp.wzry.launch;

import android.util.Pair;

import com.tencent.common.log.Logger;

public class EntranceParams extends LaunchParams{
    public EntranceParams(String platformData, String entrancelId, String wealType, String optId) {
        Logger.debug("EntranceParams","EntranceParams reserve:" + platformData + " entrancelId:" + entrancelId + " wealType:" + wealType + " optId:" + optId);
        addGameData(platformData, entrancelId, wealType, optId);
    }

    /**
     * Joins OpenForm with each non-null argument behind an underscore. Nulls are skipped, so a
     * missing argument shortens the string: ("E1", null, "O3") gives "OpenForm_E1_O3".
     */
    public void addGameData(String entrancelData, Object... param) {
        Logger.debug("EntranceParams","jointValue");
        addReserve(entrancelData);
        if (param != null) {
            StringBuffer sb = new StringBuffer();
            sb.append("OpenForm");
            for (Object o : param) {
                if(o!=null){
                    sb.append("_").append(o);
                }
            }
            paramPairs.add(Pair.create("gamedata", sb.toString()));
        } else {
            Logger.debug("EntranceParams","jointValue no params");
        }
    }
}
