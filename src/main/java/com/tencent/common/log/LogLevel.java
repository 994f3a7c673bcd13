package com.tencent.common.log;

/**
 * Level of a log event. The int values are the ones LogcatAppender maps to logcat priorities.
 */
public enum LogLevel {
    VERBOSE(0),
    DEBUG(10000),
    INFO(20000),
    WARN(30000),
    ERROR(40000);

    private final int value;

    LogLevel(int value) {
        this.value = value;
    }

    public int toInt() {
        return value;
    }
}
