/*
 * Orders GameFriendState entries for a friend list, where a negative result puts the left friend
 * first. Ties fall through four keys in turn: liked before not liked, higher online-state rank,
 * higher grade, then higher fight. Friends equal on all four compare as 0.
 */
package com.tencent.tgp.wzry.gamefriend;

import java.io.Serializable;
import java.util.Comparator;

public class GameFriendComparator implements Serializable, Comparator<GameFriendState> {
    /**
     * GREATER means the left friend sorts earlier, hence -1.
     */
    private static final int GREATER = -1;
    private static final int LESS = 1;
    private static final int EQUAL = 0;
    private static final long serialVersionUID = 20160718105560L;

    /*
     * 比较规则
     * 1.收藏最前
     * 2.在线最前
     * 3.大神最前
     * 4.战力最高
    */
    @Override
    public int compare(GameFriendState l, GameFriendState r) {
        int ret;

        //收藏最前
        ret = compareLike(l, r);
        if (ret != EQUAL) return ret;

        //在线最前
        ret = compareState(l, r);
        if (ret != EQUAL) return ret;

        //大神最前
        ret = compareGrade(l, r);
        if (ret != EQUAL) return ret;

        //战力最高
        ret = comparePower(l, r);
        if (ret != EQUAL) return ret;

        return ret;
    }

    private int compareLike(GameFriendState l, GameFriendState r) {
        if (l.isLiked() && !r.isLiked()){
            return GREATER;
        } else if (!l.isLiked() && r.isLiked()) {
            return LESS;
        }

        return EQUAL;
    }

    private int compareGrade(GameFriendState l, GameFriendState r) {
        if (l == null || r == null || l.info == null || r.info == null) {
            return EQUAL;
        }

        // Subtracting left from right puts the larger grade first, and a null grade counts as 0.
        // For example, grades 5 and 3 give 3 - 5 = -2, so the grade-5 friend goes first.
        return safeInteger(r.info.grade) - safeInteger(l.info.grade);
    }

    private int compareState(GameFriendState l, GameFriendState r) {
        return getStateValue(r) - getStateValue(l);
    }

    /**
     * Ranks stat 3 highest (8), then 1 (4), then 2 (2), with any other stat at 1 and a null friend
     * at 0. For example, l.stat 3 against r.stat 1 gives 4 - 8 = -4, so l sorts first.
     */
    private int getStateValue(GameFriendState gameFriendState) {
        int value = 0;

        if (gameFriendState != null) {
            switch(gameFriendState.stat) {
                case 1:
                    value = 4;
                    break;
                case 2:
                    value = 2;
                    break;
                case 3:
                    value = 8;
                    break;
                default:
                    value = 1;
                    break;
            }
        }

        return value;
    }

    private int comparePower(GameFriendState l, GameFriendState r) {
        if (l == null || r == null || l.info == null || r.info == null) {
            return EQUAL;
        }

        // Same descending subtraction as compareGrade, applied to fight, with null treated as 0.
        return safeInteger(r.info.fight) - safeInteger(l.info.fight);
    }

    private int safeInteger(Integer gameInt) {
        //gameInt为null会抛异常
        return gameInt == null ? 0 : gameInt.intValue();
    }
}
