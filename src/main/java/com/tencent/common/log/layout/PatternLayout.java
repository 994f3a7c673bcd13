/*
 * Formats an event as one line: current wall-clock time, milliseconds since this layout was
 * created, thread name, level, tag, then "- " and the message.
 */
package com.tencent.common.log.layout;

import com.tencent.common.log.LogEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PatternLayout extends Layout2 {
	private boolean showThread = true;
	private boolean showSource = true;
	protected final StringBuffer buffer = new StringBuffer(256);
	
	private final long startTime;

	public PatternLayout() {
		startTime = System.currentTimeMillis();
	}

	public String format(LogEvent loggingEvent) {
		buffer.setLength(0);
		// The date comes from the clock when format runs, not from the event.
		Date date = new Date();
	    SimpleDateFormat formate = new SimpleDateFormat("MM-dd HH:mm:ss");
	    buffer.append(formate.format(date));
	    buffer.append(' ');
	    // Elapsed time uses the event's timestamp: a layout created at 1000 and an event stamped
	    // at 1500 give 500.
	    buffer.append("" + (loggingEvent.timestamp - startTime));
	    buffer.append(' ');
	    if (showThread) {
			buffer.append('[');
			buffer.append(loggingEvent.getThreadName());
			buffer.append(']');
			buffer.append(' ');
		}
	    buffer.append(loggingEvent.getLevel().toString());
	    buffer.append(' ');
	    buffer.append(loggingEvent.getTag());
	    buffer.append(' ');
	    buffer.append("- ");
	    buffer.append(loggingEvent.getMessage());
	    buffer.append(LINE_SEPARATOR);
		return buffer.toString();
	}
}
