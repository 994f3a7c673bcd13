// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the parser for the library's XML format; the app never feeds it data, so it yields no items).
package master.flame.danmaku.danmaku.a.a;

import master.flame.danmaku.danmaku.a.a_2;
import master.flame.danmaku.danmaku.model.m;

public class b extends a_2 {
    @Override
    protected m b() {
        return new master.flame.danmaku.danmaku.model.android.d();
    }
}
