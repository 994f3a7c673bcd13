/*
 * Serializable summary of a single battle shown in a battle list: its mode, ids, time, outcome
 * code, hero icon, KDA and kill counts, MVP flag and honor detail. getIconUrl delegates to
 * BattleProxyUtil, and getResult turns the numeric outcome into a display label.
 */
package com.tencent.tgp.wzry.proto.battle;

import java.io.Serializable;
import java.util.Date;

/**
 * 战报简介
 *
 */
public class BattelInfo implements Serializable {

    /**
     * Serialized instances depend on this value; changing it makes previously stored objects fail
     * to deserialize.
     */
    private static final long serialVersionUID = -5963134298929403828L;

    /*
     * 对战类型
     */
    public String game_mode;
    /**
     * Copied straight from the proto field, so it may be null.
     */
    public Integer game_plat_id = null;

    /*
     * 2.战局ID
     */
    public String game_id;

    /*
     * 3.角色ID
     */
    public int hero_id;

    /*
     * 4.战局时间
     */
    public Date datetime;
    /*
     * 5.结果：平0/胜利1/失败2
     */
    public int result;

    /*
     * 6.角色图标
     */
    public String hero_pic;

    /*
     * 7.统一战斗数值计算式子
     */
    public int kda;

    public int score;
    public int kill_num;
    public int aid_num;
    public int dead_num;

    /*
     * 9.是否MVP
     */
    public boolean is_mvp;

    /**
     * 荣耀详细信息
     */
    public HonorDetail mHonorDetail;

    public String getIconUrl() {
        return BattleProxyUtil.toDisplayText(hero_id, hero_pic);
    }

    /**
     * Codes 129 and 130 are also labelled as win and loss; BattleInfoListProto marks those same
     * codes with isRunWay.
     */
    public String getResult() {
        if (result == 0) {
            return "平";
        } else if (result == 1 || result == 129) {
            return "胜利";
        } else if (result == 2 || result == 130) {
            return "失败";
        } else {
            return "其他";
        }
    }

    /**
     * Transient, so it is not written out and comes back null after deserialization.
     */
    public transient String listPeffix = null;
}
