/*
 * A ProtocolResult carrying one softly referenced value; getCachedValue returns null if it was
 * never set or has been reclaimed.
 */
package com.tencent.tgp.wzry.proto.gamefriend;

import com.tencent.tgp.net.ProtocolResult;

import java.lang.ref.SoftReference;

public class SoftValueResult<T> extends ProtocolResult {
 private SoftReference<T> cachedValue;
 public void setCachedValue(T cachedValue) {
  this.cachedValue = new SoftReference<T>(cachedValue);
 }
 public T getCachedValue() {
     return cachedValue != null ? cachedValue.get() : null;
 }
}
