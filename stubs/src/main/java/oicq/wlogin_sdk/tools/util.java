// Stand-in for the QQ sign-in SDK's byte and log helpers (wtlogin tools.util), members as called:
// big-endian integer packing, hex text of a buffer, a random int, the clock, and the log switches.
package oicq.wlogin_sdk.tools;

import java.security.SecureRandom;

public class util {

    public static int LOG_LEVEL = 0;
    public static boolean LOGCAT_OUT = false;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void int8_to_buf(byte[] buf, int pos, int value) {
        buf[pos] = (byte) value;
    }

    public static void int16_to_buf(byte[] buf, int pos, int value) {
        buf[pos] = (byte) (value >> 8);
        buf[pos + 1] = (byte) value;
    }

    public static void int32_to_buf(byte[] buf, int pos, int value) {
        buf[pos] = (byte) (value >> 24);
        buf[pos + 1] = (byte) (value >> 16);
        buf[pos + 2] = (byte) (value >> 8);
        buf[pos + 3] = (byte) value;
    }

    /** The low 32 bits of value, in 4 bytes. */
    public static void int64_to_buf32(byte[] buf, int pos, long value) {
        int32_to_buf(buf, pos, (int) value);
    }

    public static void int64_to_buf(byte[] buf, int pos, long value) {
        for (int i = 0; i < 8; i++) {
            buf[pos + i] = (byte) (value >> (56 - 8 * i));
        }
    }

    public static int buf_to_int8(byte[] buf, int pos) {
        return buf[pos] & 0xff;
    }

    public static int buf_to_int16(byte[] buf, int pos) {
        return ((buf[pos] & 0xff) << 8) | (buf[pos + 1] & 0xff);
    }

    public static int buf_to_int32(byte[] buf, int pos) {
        return ((buf[pos] & 0xff) << 24) | ((buf[pos + 1] & 0xff) << 16)
                | ((buf[pos + 2] & 0xff) << 8) | (buf[pos + 3] & 0xff);
    }

    public static long buf_to_int64(byte[] buf, int pos) {
        long v = 0;
        for (int i = 0; i < 8; i++) {
            v = (v << 8) | (buf[pos + i] & 0xffL);
        }
        return v;
    }

    /** Upper-case hex of the bytes; "" for null. */
    public static String buf_to_string(byte[] buf) {
        if (buf == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(buf.length * 2);
        for (byte b : buf) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
        }
        return sb.toString();
    }

    public static byte[] string_to_buf(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public static int get_rand_32() {
        return RANDOM.nextInt();
    }

    /** Seconds since the epoch. */
    public static long get_server_cur_time() {
        return System.currentTimeMillis() / 1000L;
    }
}
