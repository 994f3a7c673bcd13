/*
 * Lazily creates one shared Wire instance, using a volatile field and double-checked locking so
 * that concurrent first calls construct it only once.
 */
package com.tencent.common.wire;

import com.squareup.wire.Wire;

public class WireProvider {

    private static volatile Wire wire = null;

    public static Wire getWire() {
        if (wire == null) {
            synchronized (WireProvider.class) {
                if (wire == null) {
                    wire = new Wire();
                }
            }
        }

        return wire;
    }
}
