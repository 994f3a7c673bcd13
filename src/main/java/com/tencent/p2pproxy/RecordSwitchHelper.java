/*
 * Java handle to a native object: instances come only from the native create(), add() hands a tag,
 * key and flag to native code, and mNativePtr is read through a synchronized getter.
 */
package com.tencent.p2pproxy;

import cn.dalderel.nuwa.Hack;

public class RecordSwitchHelper {

    private RecordSwitchHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static native RecordSwitchHelper create();
    public native void add(String streamTag, String key, boolean value);

    private long mNativePtr = 0;
    private synchronized long getNativePtr()
    {
        return mNativePtr;
    }

}
