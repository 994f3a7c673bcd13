// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (bad danmaku data).
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
