/*
 * Maps an integer type to the matching Share implementation.
 */
package com.tencent.share;

public interface ShareByIndex {
    Share getShare(int type);
}
