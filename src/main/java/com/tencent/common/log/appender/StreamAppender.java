/*
 * Writes each formatted event to a CountingWriter, which counts the characters written; subclasses
 * supply the writer. Events are written only while the appender is open and both writer and layout
 * are set. close takes effect once and then releases the writer.
 */
package com.tencent.common.log.appender;

import com.tencent.common.log.LogEvent;

import java.io.IOException;

/**
 * @className：StreamAppender 
 */
public class StreamAppender extends AbstractLogAppender {
	protected boolean immediateFlush = true;
	protected CountingWriter writer;
	
	public synchronized void setImmediateFlush(boolean value) {
		immediateFlush = value;
	}
	
	public void doAppend(final LogEvent loggingEvent) {
		if(isReady()) {
			writeEvent(loggingEvent);
		}
	}
	
	protected synchronized boolean isReady() {
		return !closed && writer != null && layout != null;
	}
	
	public synchronized void close() {
		if(this.closed) {
			return;
		}
		this.closed = true;
		releaseStream();
	}
	
	/** Close the underlying writer. */
	protected synchronized void closeStream() {
		if(this.writer != null) {
			try {
				writer.close();
			} catch(IOException e) {
			}
		}
	}
	
	protected synchronized void writeEvent(LogEvent event) {
		writer.write(layout.format(event));
		// Flushes after every event unless setImmediateFlush(false) was called, for example by
		// buffered file output.
		if(immediateFlush) {
			writer.flush();
		}
	}
	
	protected synchronized void releaseStream() {
		closeStream();
		writer = null;
	}
}
