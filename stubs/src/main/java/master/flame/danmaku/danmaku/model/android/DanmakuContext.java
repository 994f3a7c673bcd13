// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the display settings, a builder).
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;

public class DanmakuContext {
    public final DanmakuFactory u = new DanmakuFactory();
    public int style;
    public float[] styleValues;
    public boolean duplicateMerging;
    public float scrollSpeedFactor = 1f;
    public float textScale = 1f;
    public b cacheStuffer;
    public b.a_2 cacheProxy;
    public HashMap<Integer, Integer> maxLines;
    public HashMap<Integer, Boolean> preventOverlapping;

    public static DanmakuContext a() {
        return new DanmakuContext();
    }

    /** text style (0 none, 1 shadow, 2 stroke, 3 projection) and its values */
    public DanmakuContext a(int style, float[] values) {
        this.style = style;
        this.styleValues = values;
        return this;
    }

    /** merge repeated lines */
    public DanmakuContext a(boolean merging) {
        duplicateMerging = merging;
        return this;
    }

    /** scroll duration factor */
    public DanmakuContext b(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    /** text size factor */
    public DanmakuContext a(float scale) {
        textScale = scale;
        return this;
    }

    public DanmakuContext a(b stuffer, b.a_2 proxy) {
        cacheStuffer = stuffer;
        cacheProxy = proxy;
        return this;
    }

    /** the most lines per item type */
    public DanmakuContext a(HashMap<Integer, Integer> lines) {
        maxLines = lines;
        return this;
    }

    /** item types whose lines may not overlap */
    public DanmakuContext b(HashMap<Integer, Boolean> overlapping) {
        preventOverlapping = overlapping;
        return this;
    }

    public int maxLines(int type) {
        Integer n = maxLines == null ? null : maxLines.get(type);
        return n == null || n <= 0 ? Integer.MAX_VALUE : n;
    }
}
