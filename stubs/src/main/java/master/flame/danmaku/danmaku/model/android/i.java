// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the cache stuffer for spanned text).
package master.flame.danmaku.danmaku.model.android;

public class i extends b {
}
