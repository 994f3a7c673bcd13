/*
 * Packs a file or a whole directory tree into an archive beside it, named after it with ".zip"
 * appended, and returns that archive. zipFile builds the output chain (file stream, Adler32
 * checksum stream, buffer, zip stream), and addToZip walks the tree recursively. It writes one
 * entry per regular file and none for the directories themselves.
 */
package com.tencent.qt.alg.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipArchiver {
	public static File zipFile(File file) throws IOException {
		ZipOutputStream out = null;
		CheckedOutputStream cos = null;
		FileOutputStream fileOutputStream = null;
		try {
			// For example, /data/logs is archived to /data/logs.zip in the same parent directory.
			File zipFile = new File(file.getParent(), file.getName() + ".zip");
			fileOutputStream = new FileOutputStream(zipFile);
			cos = new CheckedOutputStream(fileOutputStream, new Adler32());
			out = new ZipOutputStream(new BufferedOutputStream(cos));
			// The root's absolute path is passed down and removed from every file path to form
			// entry names.
			addToZip(file, out, file.getAbsolutePath());
			out.flush();
			return zipFile;
		} finally {
			// Closing the zip stream first finishes the archive; the later calls cover a chain
			// left partly built by an exception.
			IoUtil.closeQuietly(out);
			IoUtil.closeQuietly(cos);
			IoUtil.closeQuietly(fileOutputStream);
		}
	}

	private static void addToZip(File file, ZipOutputStream out, String pathStr) throws IOException {
		if (file.isDirectory()) {
			File[] fileList = file.listFiles();
			if (fileList != null) {
				for (File f : fileList) {
					addToZip(f, out, pathStr);
				}
			}
		} else {
			InputStream in = null;
			String filePath = file.getAbsolutePath();
			try {
				in = new FileInputStream(file);
				// Example: root C:\logs and file C:\logs\a\b.txt give "\a\b.txt", then "a\b.txt"
				// once the leading backslash is cut.
				filePath = filePath.replace(pathStr, "");
				if (filePath.startsWith("\\")) {
					filePath = filePath.substring(1);
				}
				ZipEntry entry = new ZipEntry(filePath);
				entry.setSize(file.length());
				entry.setTime(file.lastModified());
				out.putNextEntry(entry);
				int count;
				byte data[] = new byte[1024];
				while ((count = in.read(data, 0, 1024)) != -1) {
					out.write(data, 0, count);
				}

				out.closeEntry();
			} finally {
				IoUtil.closeQuietly(in);
			}
		}
	}
}
