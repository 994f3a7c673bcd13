// Stand-in for the DanmakuFlameMaster library as the app calls it, under its shrunken names
// (the loader factory; a names the library's own XML format).
package master.flame.danmaku.danmaku.loader.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.a_2;

public class c {
    public static String a = "bili";

    public static a_2 a(String tag) {
        if (!a.equalsIgnoreCase(tag)) {
            return null;
        }
        return new a_2() {
            private byte[] data;

            @Override
            public void a(InputStream stream) throws IllegalDataException {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = stream.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    data = out.toByteArray();
                } catch (IOException e) {
                    throw new IllegalDataException(e);
                }
            }

            @Override
            public Object a() {
                return data;
            }
        };
    }
}
