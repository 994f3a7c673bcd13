/*
 * Holds only static constants: a nested holder class with a five-entry int array and an int
 * constant set to 1.
 */
package android.support.v7.c;

public final class a_2 {

    public static final class a_3 {

        public static final int b = 1;

        public static final int[] a = new int[] {
                0x010100c4,
                0x7f0100f8,
                0x7f0100f9,
                0x7f0100fa,
                0x7f0100fb,
        };
    }

}
