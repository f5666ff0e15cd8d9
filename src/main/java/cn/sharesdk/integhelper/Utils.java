/*
 * Recursive copy and delete helpers used to build the output tree.
 */
package cn.sharesdk.integhelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Utils {
	/**
	 * 拷贝文件
	 * @param srcFile 源文件
	 * @param destFile 目标文件
	 */
	public static void copyFile(File srcFile, File destFile) {
		// A file source overwrites the target. Any other source is merged into a target directory
		// created as needed, so a missing source only leaves an empty directory.
		if (srcFile.isFile()) {
			if (destFile.exists()) {
				deletFile(destFile);
			}
			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				fis = new FileInputStream(srcFile);
				fos = new FileOutputStream(destFile);
				byte[] buffer = new byte[1024 * 1024];
				int len = fis.read(buffer);
				// read returns -1 at the end, which stops the loop. The 1 MiB buffer is reused for
				// each chunk.
				while (len > 0) {
					fos.write(buffer, 0, len);
					len = fis.read(buffer);
				}
				fos.flush();
				fis.close();
				fos.close();
			} catch (Throwable t) {
				throw new RuntimeException(t);
			} finally {
				closeQuietly(fis);
				closeQuietly(fos);
			}
		} else {
			if (!destFile.exists()) {
				destFile.mkdirs();
			}
			
			File[] subFiles = srcFile.listFiles();
			if (subFiles != null) {
				for (File file : subFiles) {
					File destFiles = new File(destFile, file.getName());
					copyFile(file, destFiles);
				}
			}
		}
	}
	
	/**
	 * 删除文件
	 * @param file 文件的路径
	 */
	public static void deletFile(File file) {
		// Children are removed depth-first so each directory is empty before its own delete.
		// Failed deletes are ignored.
		if (file.isDirectory()) {
			File[] subFiles = file.listFiles();
			if (subFiles != null) {
				for (File f : subFiles) {
					if (f.isFile()) {
						f.delete();
					} else {
						deletFile(f);
					}
				}
			}
		}
		file.delete();
	}

	/**
	 * Close failures are swallowed. The finally block also reaches streams already closed in the
	 * try, where a second close does nothing.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (Throwable t) {
			}
		}
	}
}
