// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the danmaku timer).
package master.flame.danmaku.danmaku.model;

public class f {
    public long a;

    public f(long now) {
        a = now;
    }
}
