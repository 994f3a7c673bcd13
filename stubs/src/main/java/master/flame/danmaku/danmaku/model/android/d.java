// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the plain item collection).
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.m;

public class d implements m {
    private final List<master.flame.danmaku.danmaku.model.d> items = new ArrayList<master.flame.danmaku.danmaku.model.d>();

    @Override
    public synchronized void a(master.flame.danmaku.danmaku.model.d item) {
        items.add(item);
    }

    @Override
    public synchronized int a() {
        return items.size();
    }

    public synchronized List<master.flame.danmaku.danmaku.model.d> items() {
        return new ArrayList<master.flame.danmaku.danmaku.model.d>(items);
    }
}
