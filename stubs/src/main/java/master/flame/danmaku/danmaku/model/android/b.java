// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the cache stuffer that measures and draws items, and its proxy callback).
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.d;

public abstract class b {

    public interface a_2 {
        /** an item is about to be measured */
        void a(d item, boolean fromWorkerThread);

        /** an item was released */
        void a(d item);
    }
}
