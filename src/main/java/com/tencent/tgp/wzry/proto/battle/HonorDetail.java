/*
 * Converts a server-side honor record into a serializable object of boolean achievement flags plus
 * one game-type code from 17 to 28. The converting constructor treats each integer flag as true
 * when nonzero and chooses the game type from a fixed priority chain. The static helpers turn that
 * code into a display label and a color, which getGameTypeName() applies to the stored code.
 */
package com.tencent.tgp.wzry.proto.battle;

import android.graphics.Color;

import com.tencent.common.util.NumberUtil;

import java.io.Serializable;

/**
 * 荣誉
 */
public class HonorDetail implements Serializable {
    public boolean five_kill = false;
    public boolean four_kill = false;
    public boolean three_kill = false;
    public boolean super_god = false;
    public boolean aid = false;
    public boolean golden = false;
    public boolean tuita = false;
    public boolean afford = false;
    public boolean isRunWay = false;
    public boolean kill_soldier_most = false;
    public boolean kill_most = false;
    public boolean isFriend = false;
    public boolean isKaiHei = false;
    public boolean isMvp = false;
    /**
     * -1 means no game-type flag was set or the record was null; the helpers map it to a null
     * label and color -1.
     */
    public int gameType = -1;

    public HonorDetail() {

    }

    public HonorDetail(com.tencent.protocol.honordataproxy.HonorDetail model) {
        // A null record leaves every flag false and gameType at -1, the same as the no-argument
        // constructor.
        if (model == null) {
            return;
        }
        // Each flag counts as set when its value is nonzero, with 0 passed as the fallback for an
        // absent field.
        five_kill =NumberUtil.getIntOrDefault(model.five_kill, 0)!=0;
        four_kill = NumberUtil.getIntOrDefault(model.four_kill, 0)!=0;
        three_kill = NumberUtil.getIntOrDefault(model.three_kill, 0)!=0;
        super_god = NumberUtil.getIntOrDefault(model.super_god, 0)!=0;
        // The server field aid_most feeds aid, and soldier_most feeds kill_soldier_most below.
        aid = NumberUtil.getIntOrDefault(model.aid_most, 0)!=0;
        golden = NumberUtil.getIntOrDefault(model.golden, 0)!=0;
        tuita = NumberUtil.getIntOrDefault(model.tuita, 0)!=0;
        afford = NumberUtil.getIntOrDefault(model.afford, 0)!=0;
        kill_soldier_most = NumberUtil.getIntOrDefault(model.soldier_most, 0)!=0;
        isMvp = NumberUtil.getIntOrDefault(model.mvp, 0)!=0;
        isFriend = NumberUtil.getIntOrDefault(model.has_friend, 0)!=0;
        kill_most = NumberUtil.getIntOrDefault(model.kill_most, 0)!=0;
        isKaiHei = NumberUtil.getIntOrDefault(model.has_friend, 0)==1;

        // The first nonzero flag in this order wins; for example, with both nian_ya and fan_pan
        // set, gameType becomes 18, not 22.
        if (NumberUtil.getIntOrDefault(model.warm_battle,0) != 0) {
            gameType = 17;
        } else if (NumberUtil.getIntOrDefault(model.nian_ya,0) != 0) {
            gameType = 18;
        } else if (NumberUtil.getIntOrDefault(model.bei_nue,0) != 0) {
            gameType = 19;
        } else if (NumberUtil.getIntOrDefault(model.fu_li,0) != 0) {
            gameType = 20;
        } else if (NumberUtil.getIntOrDefault(model.gua_ji,0) != 0) {
            gameType = 21;
        } else if (NumberUtil.getIntOrDefault(model.fan_pan,0) != 0) {
            gameType = 22;
        } else if (NumberUtil.getIntOrDefault(model.lang_shu,0) != 0) {
            gameType = 23;
        } else if (NumberUtil.getIntOrDefault(model.carry_battle,0) != 0) {
            gameType = 24;
        } else if (NumberUtil.getIntOrDefault(model.tang_ying,0) != 0) {
            gameType = 25;
        } else if (NumberUtil.getIntOrDefault(model.jin_li,0) != 0) {
            gameType = 26;
        } else if (NumberUtil.getIntOrDefault(model.bei_guo,0) != 0) {
            gameType = 27;
        } else if (NumberUtil.getIntOrDefault(model.shui_guo,0) != 0) {
            gameType = 28;
        }
    }

    public String getGameTypeName(){
        return getGameTypeName(gameType);
    }

    /**
     * Labels put a newline after each character so they stack one per line, except "carry"; the
     * default branch and codes 17 and 19 give null, so callers must handle a missing label.
     */
    public static String getGameTypeName(int gameType) {

        switch (gameType) {
            default:
                return null;
            case 17:
                return null;
            case 18:
                return "碾\n压\n局";
            case 19:
                return null;
            case 20:
                return "福\n利\n局";
            case 21:
                return "挂\n机\n局";
            case 22:
                return "翻\n盘\n局";
            case 23:
                return "浪\n输\n局";
            case 24:
                return "carry";
            case 25:
                return "躺\n赢\n局";
            case 26:
                return "尽\n力\n局";
            case 27:
                return "背\n锅\n局";
            case 28:
                return "甩\n锅\n局";
        }
    }

    /**
     * Each code from 17 to 28 has its own parsed color, so unlike the label helper, 17 and 19 also
     * get one; any other code, including -1, gives -1.
     */
    public static int getGameTypeNamColor(int gameType) {
        return gameType == 17 ? Color.parseColor("#F2C679") :
                gameType ==  18 ?  Color.parseColor("#91543A") :
                        gameType == 19 ? Color.parseColor("#D5B04C") :
                                gameType == 20 ? Color.parseColor("#DF4949") :
                                        gameType == 21 ? Color.parseColor("#999999") :
                                                gameType == 22 ? Color.parseColor("#5481BF") :
                                                        gameType == 23 ? Color.parseColor("#965FCE") :
                                                                gameType == 24 ? Color.parseColor("#54BF7F") :
                                                                        gameType == 25 ? Color.parseColor("#5DC73C") :
                                                                                gameType == 26 ? Color.parseColor("#BF8454") :
                                                                                        gameType == 27 ? Color.parseColor("#B654BF") :
                                                                                                gameType == 28 ? Color.parseColor("#BF7054") : -1;

    }
}
