package com.tencent.mpc.chatroom;

import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat room's emoji table: emoji N (counting from 0) is written "[icon:N+1]" in a message and
 * drawn with the N-th smiley drawable.
 */
public class EmojiResources {

    private static final int[] RES_IDS = {
            R.drawable.smiley_0,
            R.drawable.smiley_1,
            R.drawable.smiley_2,
            R.drawable.smiley_3,
            R.drawable.smiley_4,
            R.drawable.smiley_5,
            R.drawable.smiley_6,
            R.drawable.smiley_7,
            R.drawable.smiley_8,
            R.drawable.smiley_9,
            R.drawable.smiley_10,
            R.drawable.smiley_11,
            R.drawable.smiley_12,
            R.drawable.smiley_13,
            R.drawable.smiley_14,
            R.drawable.smiley_15,
            R.drawable.smiley_16,
            R.drawable.smiley_17,
            R.drawable.smiley_18,
            R.drawable.smiley_19,
            R.drawable.smiley_20,
            R.drawable.smiley_21,
            R.drawable.smiley_22,
            R.drawable.smiley_23,
            R.drawable.smiley_24,
            R.drawable.smiley_25,
            R.drawable.smiley_26,
            R.drawable.smiley_27,
            R.drawable.smiley_28,
            R.drawable.smiley_29,
            R.drawable.smiley_30,
            R.drawable.smiley_31,
            R.drawable.smiley_32,
            R.drawable.smiley_33,
            R.drawable.smiley_34,
            R.drawable.smiley_35,
            R.drawable.smiley_36,
            R.drawable.smiley_37,
            R.drawable.smiley_38,
            R.drawable.smiley_39,
            R.drawable.smiley_40,
            R.drawable.smiley_41,
            R.drawable.smiley_42,
            R.drawable.smiley_43,
            R.drawable.smiley_44
    };

    private static final List<EmojiItem> EMOJIS;

    static {
        List<EmojiItem> list = new ArrayList<EmojiItem>(RES_IDS.length);
        for (int i = 0; i < RES_IDS.length; i++) {
            list.add(new EmojiItem(i, RES_IDS[i]));
        }
        EMOJIS = Collections.unmodifiableList(list);
    }

    public static List<EmojiItem> getEmojiList() {
        return EMOJIS;
    }

    public static int getEmojiCount() {
        return RES_IDS.length;
    }

    /** The drawable of an emoji, or 0 when the index is outside the table. */
    public static int getResId(int index) {
        return index >= 0 && index < RES_IDS.length ? RES_IDS[index] : 0;
    }

    public static class EmojiItem {
        public final int index;
        public final int resId;

        EmojiItem(int index, int resId) {
            this.index = index;
            this.resId = resId;
        }
    }
}
