// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the danmaku view interface). The view itself is ui.widget.DanmakuView.
package master.flame.danmaku.a;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.d;

public interface f {

    void setCallback(c.a_2 callback);

    /** prepare with a parser and a context */
    void a(master.flame.danmaku.danmaku.a.a_2 parser, DanmakuContext context);

    /** show the frame rate */
    void b(boolean showFps);

    /** draw through a cache */
    void a(boolean drawingCache);

    /** start */
    void a();

    /** show */
    void b();

    /** hide */
    void c();

    /** add one item */
    void a(d item);

    long getCurrentTime();
}
