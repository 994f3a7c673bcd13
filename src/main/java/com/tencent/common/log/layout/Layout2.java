/*
 * Base for formatters that turn a log event into output text; subclasses may end lines with the
 * platform separator.
 */
package com.tencent.common.log.layout;

import com.tencent.common.log.LogEvent;

public abstract class Layout2 {
	   public final static String LINE_SEPARATOR = System.getProperty("line.separator");
	    public final static int LINE_SEPARATOR_LENGTH = LINE_SEPARATOR.length();
	
	 public abstract String format(LogEvent loggingEvent);
}
