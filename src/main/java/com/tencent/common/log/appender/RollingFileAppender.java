package com.tencent.common.log.appender;

import com.tencent.common.log.LogEvent;
import com.tencent.common.log.layout.Layout2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * @className：RollingFileAppender 
 */
public class RollingFileAppender extends FileAppender {
	/** The default maximum file size is 1MB.*/
	protected long maxFileSize = 1024 * 1024;

	/** There is one backup file by default. */
	protected int maxBackupIndex = 1;
	
	/**
	 * Count the file must reach before the next roll is tried. It is 0 after a clean roll.
	 */
	private long nextRollover = 0;

	/** The default constructor simply calls its {@link FileAppender#FileAppender parents constructor}. */
	public RollingFileAppender() {
	}

	/** Instantiate a <code>RollingFileAppender</code> and open the file designated by <code>filename</code>. The opened filename will become the output destination
	 * for this appender. */
	public RollingFileAppender(Layout2 layout, String filename, boolean append) throws FileNotFoundException {
		super(layout, filename, append);
	}


	/**
	 * Shifts backups so nothing is overwritten. Example with maxBackupIndex 3: delete .3, then
	 * .2→.3, .1→.2, and finally the live file→.1.
	 */
	public synchronized void rollOver() {
	      if(writer != null) {
	          // If a rename fails and the file is reopened for appending, no new roll is tried
	          // until another maxFileSize is written. Example: a 1 MB limit failing at 1.0 MB
	          // waits until 2.0 MB.
	          nextRollover = writer.getCount()+maxFileSize;
	        }
		File target;
		File file;

		boolean renameSucceeded = true;
		// If maxBackups <= 0, then there is no file renaming to be done.
		if (maxBackupIndex > 0) {
			// Delete the oldest file.
			file = new File(fileName + '.' + maxBackupIndex);
			if (file.exists())
				renameSucceeded = file.delete();

			// Rename fileName.1 to fileName.2, etc.
			for (int i = maxBackupIndex - 1; i >= 1 && renameSucceeded; i--) {
				file = new File(fileName + "." + i);
				if (file.exists()) {
					target = new File(fileName + '.' + (i + 1));
					renameSucceeded = file.renameTo(target);
				}
			}

			if (renameSucceeded) {
				// Rename fileName to fileName.1
				target = new File(fileName + "." + 1);

				// The writer must be closed before the live file is renamed.
				closeWriter();

				file = new File(fileName);
				renameSucceeded = file.renameTo(target);
				//
				// if file rename failed, reopen file with append = true
				//
				if (!renameSucceeded) {
					try {
						// Keeps logging into the same file. renameSucceeded stays false, so the
						// truncating reopen below is skipped.
						setFile(fileName, true, bufferedIO, bufferSize);
					} catch (IOException e) {
					}
				}
			}
		}

		// With maxBackupIndex <= 0 this is reached directly, and the file is truncated in place.
		if (renameSucceeded) {
			try {
				// This will also close the file. This is OK since multiple close operations are safe.
				this.setFile(fileName, false, bufferedIO, bufferSize);
				nextRollover = 0;
			} catch (IOException e) {
			}
		}
	}


	public synchronized void setFile(String fileName, boolean append, boolean bufferedIO, int bufferSize) throws FileNotFoundException {
		super.setFile(fileName, append, this.bufferedIO, this.bufferSize);
		if (append) {
			File f = new File(fileName);
			// Seeds the count with bytes already on disk, so an existing file counts toward
			// maxFileSize.
			writer.setCount(f.length());
		}
	}

	/** Set the maximum number of backup files to keep around.
	 * <p>
	 * The <b>MaxBackupIndex</b> option determines how many backup files are kept before the oldest is erased. This option takes a positive integer value. If set to
	 * zero, then there will be no backup files and the log file will be truncated when it reaches <code>MaxFileSize</code>. */
	public synchronized void setMaxBackupIndex(int maxBackups) {
		this.maxBackupIndex = maxBackups;
	}

	/** Set the maximum size that the output file is allowed to reach before being rolled over to backup files. */
	public void setMaxFileSize(long maxFileSize) {
		this.maxFileSize = maxFileSize;
	}

	protected synchronized void writeEvent(LogEvent event) {
		super.writeEvent(event);
		if (fileName != null && writer != null) {
			long size = writer.getCount();
			// Checked after every write, so a file can exceed maxFileSize by at most one event.
			if (size >= maxFileSize && size >= nextRollover) {
				rollOver();
			}
		}
	}
}
