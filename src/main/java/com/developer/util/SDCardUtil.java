/*
 * External-storage helpers: a mount check, the storage root path, and copying a stream into a file
 * under that root.
 */
package com.developer.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 外部存储
 */
public class SDCardUtil {

	public static boolean isSDCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSDCardExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 把输入流写到外部存储根目录下的fileName，缺少的上级目录一并创建
	 */
	public static void writeToSDCard(String fileName, InputStream in) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		// Creates missing parent directories, so a fileName such as a/b/c.jpg makes a/b first.
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
