package com.tencent.common.log.appender;

import android.util.Log;

import com.tencent.common.log.layout.Layout2;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * @className：FileAppender 
 * @description：文件日志输出类
 */
public class FileAppender extends StreamAppender {
	/** The name of the file currently written to. */
	protected String fileName = null;
	/** Do we do bufferered I/O? */
	protected boolean bufferedIO = false;
	/** Determines how I/O should be buffered. bufferedIO
	 * has to be true to enable buffering */
	protected int bufferSize = 8 * 1024;
	
	public FileAppender() {
	
	}
	
	/** Instantiate and open a <code>FileAppender</code> to the file designated by <code>filename</code>. The opened filename will become the
	 * ouput destination for this appender. */
	public FileAppender(Layout2 layout, String filename, boolean append) throws FileNotFoundException {
		this.layout = layout;
		setFile(filename, append, false, bufferSize);
	}
	
	/** Close the underlying writer, logging any failure. */
	protected synchronized void closeWriter() {
		if(this.writer != null) {
			try {
				writer.close();
			} catch(IOException e) {
				Log.e("error","Could not close " + writer, e);
			}
		}
	}
	
	/** Opens the file with the given name as the output of this appender, creating missing parent directories. */
	public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize) throws FileNotFoundException {
		// Buffered output turns off per-event flushing, since flushing each event would defeat the
		// buffer.
		if(bufferedIO) {
			setImmediateFlush(false);
		}
		// It does not make sense to have immediate flush and bufferedIO.
		// Close any previously opened file.
		releaseStream();
		FileOutputStream ostream = null;
		try {
			ostream = new FileOutputStream(fileName, append);
		} catch(FileNotFoundException ex) {
			// Retries the open only once, and only after creating missing parent directories. If
			// the parent already exists or mkdirs fails, the original exception is rethrown.
			String parentName = new File(fileName).getParent();
			if(parentName != null) {
				File parentDir = new File(parentName);
				if(!parentDir.exists() && parentDir.mkdirs()) {
					ostream = new FileOutputStream(fileName, append);
				} else {
					throw ex;
				}
			} else {
				throw ex;
			}
		}
		// Encodes with the platform default charset, so byte size can differ from the character
		// count kept by CountingWriter.
		Writer fw = new OutputStreamWriter(ostream, Charset.defaultCharset());
		if(bufferedIO) {
			fw = new BufferedWriter(fw, bufferSize);
		}
		this.writer = new CountingWriter(fw);
		this.fileName = fileName;
		this.bufferedIO = bufferedIO;
		this.bufferSize = bufferSize;
	}
	
	/** Closes the output file and forgets its name. */
	protected synchronized void releaseStream() {
		// Closes here and again in super.releaseStream(). A second close on an already closed
		// writer has no effect.
		closeWriter();
		fileName = null;
		super.releaseStream();
	}
}
