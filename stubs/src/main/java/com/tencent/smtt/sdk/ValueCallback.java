// Stand-in for the X5 (TBS) browser kit's value callback; the same contract as android.webkit's.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
