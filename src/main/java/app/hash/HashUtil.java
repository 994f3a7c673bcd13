/*
 * Computes a 64-bit hash of a byte range by picking one of four mixing routines by length: up to
 * 16, 17 to 32, 33 to 64, or longer. Each routine reads little-endian words through readLongAt and
 * readIntAt and finishes through the multiply and xor-shift mixer hashLen16, which combineHash16
 * wraps. Inputs over 64 bytes first seed state from their last 64 bytes, then fold 64-byte chunks
 * from the start with weakHashLen32WithSeeds. No state is shared between calls, and no bounds are
 * checked, so callers must keep offset..offset+len inside the array.
 */
package app.hash;

public class HashUtil {


    // Multipliers used by the hash functions below.
    private static final long k0 = 0xc3a5c85c97cb3127L;
    private static final long k1 = 0xb492b66fbe98f273L;
    private static final long k2 = 0x9ae16a3b2f90404fL;
    private static final long k3 = 0xc949d7c7509e6557L;


    // Bitwise right rotate.
    private static long rotateRight(long val, int shift) {
        // Shift 0 returns val unchanged; shifts 1..63 move low bits to the top, e.g. rotating 1
        // right by 1 gives 0x8000000000000000.
        return shift == 0 ? val : ( (val >>> shift) | (val << (64 - shift)) );
    }

    // Same as rotateRight(), but without the zero-shift check.
    private static long rotateRightRaw(long val, int shift) {
        // Its one caller passes len in 9..16, so the shift is never zero.
        return (val >>> shift) | (val << (64 - shift));
    }

    /**
     * Folds the top 17 bits into the low 17 so later multiplies carry high-order bits downward.
     */
    private static long shiftMix(long val){
        return val ^ (val >>> 47);
    }

    // Hash 128 input bits down to 64 bits of output.
    private static long hashLen16(long u, long v) {
        // Two rounds of xor, multiply by kMul and fold of the high 17 bits, so bits from either
        // input spread across the result.
        final long kMul = 0x9ddfea08eb382d69L;
        long a = (u ^ v) * kMul;
        a ^= (a >>> 47);
        long b = (v ^ a) * kMul;
        b ^= (b >>>47);
        b *= kMul;
        return b;
    }

    /**
     * Combine step shared by the length routines and the long-input path.
     */
    private static long combineHash16(long u, long v) {
        return hashLen16(u, v);
    }

    private static long hashLen0To16(byte[] s, int offset, int len) {
        // 9 to 16 bytes: the first and last 8-byte words overlap when len < 16, e.g. len 12 reads
        // bytes 0..7 and 4..11, so every byte is read.
        if (len > 8) {
            long a = readLongAt(s, offset + 0);
            long b = readLongAt(s, offset + len - 8);
            return combineHash16(a, rotateRightRaw(b + len, len)) ^ b;
        }
        if (len >= 4) {
            // 4 to 8 bytes: both 4-byte reads are masked to unsigned because readIntAt returns a
            // negative int when the top byte is 0x80 or more; for len 4 both reads are the same
            // word.
            long a = 0xFFFFFFFFL & readIntAt(s, offset + 0);
            return combineHash16(((a << 3) + len), 0xFFFFFFFFL & readIntAt(s, offset + len - 4));
        }
        // 1 to 3 bytes: samples the first, middle and last byte (all the same byte when len is 1)
        // and mixes them with the length.
        if (len > 0) {
            int a = s[offset + 0] & 0xFF;
            int b = s[offset + (len>>>1)] & 0xFF;
            int c = s[offset + len - 1] & 0xFF;
            int y = a + (b << 8);
            int z = len + (c << 2);
            return shiftMix(y * k2 ^ z * k3) * k2;
        }
        // len 0, and any negative len, returns k2 without touching the array.
        return k2;
    }

    private static long hashLen17To32(byte[] s, int offset, int len) {
        // Reads the first 16 and last 16 bytes; they overlap for len 17 to 31 and cover the input
        // exactly at 32.
        long a = readLongAt(s, offset + 0) * k1;
        long b = readLongAt(s, offset + 8);
        long c = readLongAt(s, offset + len - 8) * k2;
        long d = readLongAt(s, offset + len - 16) * k0;
        return combineHash16(rotateRight(a - b, 43) + rotateRight(c, 30) + d,
                a + rotateRight(b ^ k3, 20) - c + len);
    }

    /**
     * Return an 8-byte hash for 33 to 64 bytes.
     */
    private static long hashLen33To64(byte[] s, int offset, int len) {
        // Builds vf/vs mostly from the first 32 bytes (plus the word at len-16), then wf/ws from
        // the last 32, and cross-combines the two pairs at the end.
        long z = readLongAt(s, offset+24);
        long a = readLongAt(s, offset+0) +
                (readLongAt(s, offset+len-16) + len) * k0;
        long b = rotateRight(a + z, 52);
        long c = rotateRight(a, 37);
        a += readLongAt(s, offset+8);
        c += rotateRight(a, 7);
        a += readLongAt(s, offset+16);
        long vf = a + z;
        long vs = b + rotateRight(a, 31) + c;
        a = readLongAt(s, offset+16) + readLongAt(s, offset+len-32);
        z = readLongAt(s, offset+len-8);
        b = rotateRight(a + z, 52);
        c = rotateRight(a, 37);
        a += readLongAt(s, offset+len-24);
        c += rotateRight(a, 7);
        a += readLongAt(s, offset+len-16);
        long wf = a + z;
        long ws = b + rotateRight(a, 31) + c;
        long r = shiftMix((vf + ws) * k2 + (wf + vs) * k0);
        return shiftMix(r * k0 + vs) * k2;
    }

    /**
     * Byte 0 is least significant; only byte 7 stays signed, because its sign lands in bit 63,
     * while the others are masked with 255 so sign extension can't spill into higher bits.
     */
    private static long readLong64(byte[] b, int offset) {
        return (((long)b[offset + 7] << 56) +
                ((long)(b[offset + 6] & 255) << 48) +
                ((long)(b[offset + 5] & 255) << 40) +
                ((long)(b[offset + 4] & 255) << 32) +
                ((long)(b[offset + 3] & 255) << 24) +
                ((b[offset + 2] & 255) << 16) +
                ((b[offset + 1] & 255) << 8) +
                ((b[offset + 0] & 255) << 0));
    }

    /**
     * The <<24 term can set the int's sign bit, so callers needing an unsigned value mask the
     * result.
     */
    private static int readInt32(byte[] b, int offset)
    {
        return (((b[offset + 3] & 255) << 24) +
                ((b[offset + 2] & 255) << 16) +
                ((b[offset + 1] & 255) << 8) +
                ((b[offset + 0] & 255) << 0));
    }

    private static long readLongAt(byte[] s, int offset) {
        return readLong64(s, offset);
    }

    private static int readIntAt(byte[] s, int offset){
        return readInt32(s, offset);
    }



    /**
     * Returns a new pair {a+z, b+c}, where c is a just after adding w; callers feed the halves
     * back in as seeds for the next chunk.
     */
    private static long[] weakHashLen32WithSeeds(long w, long x, long y, long z,
                                                 long a, long b) {
        a += w;
        b = rotateRight(b + a + z, 21);
        long c = a;
        a += x;
        a += y;
        b += rotateRight(a, 44);
        return new long[]{a + z, b + c};
    }
    /**
     * Reads the four words at offset, +8, +16 and +24 as w, x, y and z.
     */
    private static long[] weakHashLen32WithSeedsBytes(byte[] b, int offset, long v, long w){
        return weakHashLen32WithSeeds(readLongAt(b, offset), readLongAt(b, offset+8), readLongAt(b, offset+16), readLongAt(b, offset+24), v, w);
    }

    public static long hash(byte[] s, int offset, int len) {
        // 0..16, 17..32 and 33..64 bytes go to the short routines; anything longer falls through
        // to the chunk loop.
        if (len <= 32) {
            if (len <= 16) {
                return hashLen0To16(s, offset, len);
            } else {
                return hashLen17To32(s, offset, len);
            }
        } else if (len <= 64) {
            return hashLen33To64(s, offset, len);
        }

        // For strings over 64 bytes we hash the end first, and then as we
        // loop we keep 56 bytes of state: v, w, x, y, and z.
        long x = readLongAt(s, offset + len - 40);
        long y = readLongAt(s, offset+len-16) + readLongAt(s, offset+len-56);
        long z = combineHash16(readLongAt(s, offset+len-48) + len,
                readLongAt(s, offset+len-24));

        // Seeds v from the last 64 bytes and w from the last 32, so the tail is mixed in before
        // the loop walks chunks from the start.
        long[] v = weakHashLen32WithSeedsBytes(s, offset + len - 64, len, z);
        long[] w = weakHashLen32WithSeedsBytes(s, offset + len - 32, y + k1, x);

        x = x * k1 + readLongAt(s, offset+0);

        // Decrease len to the nearest multiple of 64, and operate on 64-byte chunks.
        len = (len-1) & ~63;
        int off = offset;

        // The rounded len sets the chunk count: len 100 gives 64, one chunk at 0..63, with the
        // rest read via the tail seeds; len 129 gives 128, two chunks. It is at least 64, so the
        // do-while runs at least once.
        do {
            x = rotateRight(x + y + v[0] + readLongAt(s, off+8), 37) * k1;
            y = rotateRight(y + v[1] + readLongAt(s, off+48), 42) * k1;
            x ^= w[1];
            y += v[0] + readLongAt(s, off+40);
            z = rotateRight(z + w[0], 33) * k1;

            v = weakHashLen32WithSeedsBytes(s, off, v[1] * k1, x + w[0]);
            w = weakHashLen32WithSeedsBytes(s, off+32, z + w[1], y + readLongAt(s, off + 16));

            // Swapping z and x each round makes the two accumulators trade roles between chunks.
            long t = z; z = x; x = t;
            off += 64;
            len -= 64;
        } while (len != 0);

        // y passes through shiftMix before the final combine of both seed pairs with the
        // accumulators.
        return combineHash16( combineHash16(v[0], w[0]) + shiftMix(y) * k1 + z,
                combineHash16(v[1], w[1]) + x);
    }

}
