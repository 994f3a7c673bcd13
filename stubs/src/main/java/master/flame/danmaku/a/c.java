// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the draw handler and its callback).
package master.flame.danmaku.a;

import master.flame.danmaku.danmaku.model.d;

public class c {

    public interface a_2 {
        /** the timer moved */
        void a(master.flame.danmaku.danmaku.model.f timer);

        /** drawing finished */
        void a();

        /** prepared */
        void b();

        /** an item was shown */
        void a(d item);
    }
}
