/*
 * Base for log appenders: append passes each event to the subclass's doAppend under the appender's
 * lock, and drops events once closed is set.
 */
package com.tencent.common.log.appender;

import com.tencent.common.log.LogEvent;
import com.tencent.common.log.layout.Layout2;

/**
 * @className：AbstractLogAppender 
 * @description：日志抽象类
 */
public abstract class AbstractLogAppender implements LogAppender{
	protected boolean closed = false;
	protected Layout2 layout;
	
	public synchronized void setLayout(Layout2 layout) {
		this.layout = layout;
	}
	
	/**
	 * Closes the appender on garbage collection if close was never called.
	 */
	protected void finalize() {
		if(!closed) {
			close();
		}
	}
	
	public synchronized void append(LogEvent loggingEvent) {
		if(!closed) {
			doAppend(loggingEvent);
		}
	}
	
	abstract protected void doAppend(LogEvent loggingEvent);
}
