package com.tencent.common.log.appender;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * @className：CountingWriter 
 */
public class CountingWriter extends FilterWriter {
	/**
	 * Counts characters, not bytes, so it only matches file length for single-byte text.
	 */
	protected long count;
	public CountingWriter(Writer out) {
		super(out);
	}
	
	public void write(String s) {
		try {
			// An IOException is swallowed and the failed write is not counted.
			out.write(s);
			count += s.length();
		} catch (IOException e) {
		}
	}

	
	/**
	 * Gets the number of characters written to this file.
	 * 
	 * @return the number of written characters to this file.
	 */
	public long getCount() {
		return count;
	}
	
	/**
	 * Lets the rolling appender seed the count with the existing file length when appending.
	 */
	public void setCount(long count) {
		this.count = count;
	}
	
	@Override
	public void flush() {
		try{
			out.flush();
		}catch(Exception e){
		}
	}
}
