// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (a data loader).
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

public interface a_2 {

    void a(InputStream stream) throws IllegalDataException;

    /** the loaded data */
    Object a();
}
