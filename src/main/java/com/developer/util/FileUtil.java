/*
 * Finds a download's file name by making a blocking HTTP request to its URL, and builds a VIEW
 * Intent for a local file with a MIME type picked from its extension. getFileIntent relies on
 * getMIMEType; getReallyFileName works on its own.
 */
package com.developer.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件工具类，包括文件名获取
 * 
 * 
 */
public class FileUtil {

	/**
	 * 获取文件名称
	 * 
	 * @param path
	 * @return
	 */
	public static String getReallyFileName(String path) {

		String fileName = null;
		// A null or empty path returns null without any network access.
		if (path != null && path.length() >= 1) {
			URL myURL = null;
			HttpURLConnection conn = null;
			try {
				myURL = new URL(path);
				conn = (HttpURLConnection) myURL.openConnection();
				conn.connect();
				// Reading the response code forces the request, so the headers and the final URL
				// (after redirects) are ready to read.
				conn.getResponseCode();
				URL absUrl = conn.getURL();
				fileName = conn.getHeaderField("Content-Disposition");
				if (fileName != null) {
					// For example, attachment; filename="a.txt" splits into a last part of "a.txt"
					// with quotes, and the quotes are then removed, leaving a.txt.
					String strs[] = fileName.split("filename=");
					fileName = strs[strs.length - 1].replace("\"", "");
					// Re-reads the header characters as ISO-8859-1 bytes and decodes those bytes
					// as GBK.
					fileName = new String(fileName.getBytes("iso-8859-1"), "gbk");
				}

				if (fileName == null || fileName.length() < 1) {
					// The last segment of the path, without query, e.g. "/x/a.pdf?v=1" gives "a.pdf".
					fileName = new File(absUrl.getPath()).getName();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			// Reached after an exception left the name unset; the fallback is the current
			// milliseconds followed by "download".
			if (fileName == null) {
				fileName = System.currentTimeMillis() + "download";
			}
		}

		return fileName;
	}

	/**
	 * 根据后缀获取对应的MIME
	 * 
	 * @param f
	 * @return
	 */
	private static String getMIMEType(File f) {
		String type;
		String fName = f.getName();
		/* 获取扩展名 */
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase();

		if (end.equals("pdf")) {
			type = "application/pdf";// pdf文件
		} else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")
				|| end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			type = "audio/*";// 音频文件
		} else if (end.equals("3gp") || end.equals("mp4")) {
			type = "video/*";// 视频文件
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
				|| end.equals("jpeg") || end.equals("bmp")) {
			type = "image/*";// 图像文件
		} else if (end.equals("apk")) {// android安装文件
			type = "application/vnd.android.package-archive";
		} else if (end.equals("pptx") || end.equals("ppt")) {// ppt文件
			type = "application/vnd.ms-powerpoint";
		} else if (end.equals("docx") || end.equals("doc")) {// word文件
			type = "application/vnd.ms-word";
		} else if (end.equals("xlsx") || end.equals("xls")) {// excel文件
			type = "application/vnd.ms-excel";
		} else if (end.equals("swf")) {
			type = "application/x-shockwave-flash";
		} else {
			type = "*/*";
		}

		return type;
	}

	/**
	 * 获取与扩展名关联的程序，并调到对应的程序
	 * 
	 * @param f
	 * @return
	 */
	public static Intent getFileIntent(File f) {
		Uri uri = Uri.fromFile(f);

		String type = getMIMEType(f);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the intent be started from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		/* 设置intent的file与MimeType */
		intent.setDataAndType(uri, type);

		return intent;
	}

}
