/*
 * Sends each event to Android logcat under the event's tag. The text comes from the layout, and
 * the event's level number picks the log priority.
 */
package com.tencent.common.log.appender;

import android.util.Log;

import com.tencent.common.log.LogEvent;
import com.tencent.common.log.layout.Layout2;

/**
 * @className：LogcatAppender 
 * @description：控制台输出
 */
public class LogcatAppender extends AbstractLogAppender {

    public LogcatAppender() {
    }
    
    public LogcatAppender(Layout2 layout) {
        setLayout(layout);
    }

    /** {@inheritDoc} */
    public synchronized void doAppend(final LogEvent loggingEvent) {
        // A layout must be set first, because the no-argument constructor leaves it null.
        final String formattedEvent = layout.format(loggingEvent);
        int logEventLevel = loggingEvent.getLevel().toInt();
        // Two level values go to verbose and two go to error. Any level int not listed here
        // produces no output.
        switch (logEventLevel) {
        case -2147483648:
        case 0:
            Log.v(loggingEvent.getTag(), formattedEvent);
            break;
        case 10000:
            Log.d(loggingEvent.getTag(), formattedEvent);
            break;
        case 20000:
            Log.i(loggingEvent.getTag(), formattedEvent);
            break;
        case 30000:
            Log.w(loggingEvent.getTag(), formattedEvent);
            break;
        case 40000:
        case 50000:
            Log.e(loggingEvent.getTag(), formattedEvent);
            break;
        }
    }

    /** {@inheritDoc} */
    public void close() {
    }

}
