package com.tencent.common.log.appender;

import com.tencent.common.log.LogEvent;

/**
 * [日志输出接口]
 *
 */
public interface LogAppender {
	/**
	 * Writes one event. Implementations may drop events once closed.
	 */
	public void append(LogEvent loggingEvent) ;

	/**
	 * Releases any resources allocated by this appender.
	 * */
	public void close();
}
