// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (a collection of items).
package master.flame.danmaku.danmaku.model;

public interface m {

    void a(d item);

    int a();
}
