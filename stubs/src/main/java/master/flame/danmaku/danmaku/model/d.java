// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (one item: text, padding, priority, live flag, text size, colour and time).
package master.flame.danmaku.danmaku.model;

public class d {
    public final int type;
    public CharSequence b_3;
    public int l;
    public byte m;
    public boolean v;
    public float j;
    public int e;
    private long time;

    public d(int type) {
        this.type = type;
    }

    /** set the time (ms of the view's clock) the item appears */
    public void d(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
