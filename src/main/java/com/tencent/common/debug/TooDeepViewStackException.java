/*
 * Unchecked exception carrying a text report of view chains that exceed a depth limit.
 */
package com.tencent.common.debug;

/**
 * 页面层次太深，异常
 *
 */
public class TooDeepViewStackException extends RuntimeException {

    private static final long serialVersionUID = 9145361450217030369L;

    public TooDeepViewStackException(String detailMessage) {
        super(detailMessage);
    }
}
