/*
 * Callback that receives a single integer state as its result.
 */
package com.tencent.share;

public interface IntCallback {
    void onResult(int state);
}
