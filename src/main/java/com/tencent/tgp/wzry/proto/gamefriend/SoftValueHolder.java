/*
 * Keeps one value behind a soft reference the collector may clear; getCachedValue returns null
 * when unset or cleared.
 */
package com.tencent.tgp.wzry.proto.gamefriend;

import java.lang.ref.SoftReference;

public   class SoftValueHolder<V> {
    private SoftReference<V> cachedValue;
    public void setCachedValue(V cachedValue){
        this.cachedValue = new SoftReference<V>(cachedValue);
    }
    public V getCachedValue(){
        return cachedValue != null ? cachedValue.get() : null;
    }
}
