// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the item factory held by DanmakuContext.u).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.d;

public class DanmakuFactory {
    /** Item types: 1 scrolls right to left, 4 sits at the bottom, 5 at the top, 6 scrolls left to right. */
    public d a(int type) {
        if (type != 1 && type != 4 && type != 5 && type != 6) {
            return null;
        }
        return new d(type);
    }
}
