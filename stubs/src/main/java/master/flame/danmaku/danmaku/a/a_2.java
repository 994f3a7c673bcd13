// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the base parser: parse, displayer, load).
package master.flame.danmaku.danmaku.a;

import master.flame.danmaku.danmaku.model.m;

public abstract class a_2 {
    private Displayer displayer;
    protected Object dataSource;

    /** parse the loaded data into items */
    protected abstract m b();

    /** the displayer the view set when preparing */
    public Displayer d() {
        return displayer;
    }

    public void setDisplayer(Displayer displayer) {
        this.displayer = displayer;
    }

    /** load a data source */
    public a_2 a(Object source) {
        dataSource = source;
        return this;
    }

    /** the items the parser yields */
    public m parse() {
        return b();
    }

    public static class Displayer {
        private final float density;

        public Displayer(float density) {
            this.density = density;
        }

        /** screen density */
        public float g() {
            return density;
        }
    }
}
