/*
 * Packs four ASCII characters into an int four-character code, with the first character in the
 * lowest byte.
 */
package com.tencent.qt.media.player.option;

@Deprecated
public class AvFourCC {

    /**
     * Static, non-final fields, so any caller can reassign them at runtime.
     */
    public static int SDL_FCC_YV12 =
            ('Y') | ('V' << 8) | ('1' << 16) | ((byte) '2' << 24);
    public static int SDL_FCC_RV16 =
            ('R') | ('V' << 8) | ('1' << 16) | ((byte) '6' << 24);
    public static int SDL_FCC_RV32 =
            ('R') | ('V' << 8) | ('3' << 16) | ((byte) '2' << 24);
}
