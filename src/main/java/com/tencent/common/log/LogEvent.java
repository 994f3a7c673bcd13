/*
 * Captures at construction the level, tag, message, current time and calling thread's name, so
 * appenders that handle the event later still report when and where it was made.
 */
package com.tencent.common.log;

/**
 * One message handed by Logger to its appenders.
 */
public class LogEvent {
    /** Creation time in milliseconds since the epoch. */
    public final long timestamp;
    private final LogLevel level;
    private final String tag;
    private final String message;
    private final String threadName;

    public LogEvent(LogLevel level, String tag, String message) {
        this.timestamp = System.currentTimeMillis();
        this.level = level;
        this.tag = tag;
        this.message = message;
        // Read here because the constructor runs on the thread that logged.
        this.threadName = Thread.currentThread().getName();
    }

    public LogLevel getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }

    public String getThreadName() {
        return threadName;
    }
}
