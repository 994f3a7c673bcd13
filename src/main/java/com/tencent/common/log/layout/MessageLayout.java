/*
 * Formats an event as its message text alone, reusing one buffer that is cleared at the start of
 * each call.
 */
package com.tencent.common.log.layout;

import com.tencent.common.log.LogEvent;

public class MessageLayout extends Layout2 {
    StringBuffer buffer = new StringBuffer(256);

    public String format(LogEvent loggingEvent) {
        buffer.setLength(0);
        buffer.append(loggingEvent.getMessage());
        return buffer.toString();
    }

    
}
