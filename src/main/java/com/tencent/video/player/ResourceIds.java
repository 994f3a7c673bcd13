/*
 * Holds the integer ids PlayerActivity passes to setContentView for its layout and to findViewById
 * for its video container.
 */
package com.tencent.video.player;

public final class ResourceIds {

    public static final class Id {

        public static final int PLACEHOLDER = 0x7F0F01AA;
    }

    public static final class Layout2 {

        public static final int PLACEHOLDER = 0x7F040049;
    }

    public static final class Misc {

        public static final int PLACEHOLDER = 0x7F0E00A7;
    }
}
