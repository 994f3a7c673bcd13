/*
 * Holds a single compile-time boolean constant, set to true, that the compiler inlines into its
 * callers.
 */
package com.tencent.qt.media.player.pragma;

public class Pragma {

    public static final boolean ENABLE_VERBOSE = true;
   
}
