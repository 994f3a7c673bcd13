package com.tencent.common.ui;

/**
 * A page whose list can be scrolled back to its first row.
 */
public interface TopScrollable {
    void scrollToTop();
}
