/*
 * Builds fixed directory paths under the external storage root when the class loads, and creates
 * some of them on demand. createDirs acts only when storage is mounted, and it creates each parent
 * before its child because File.mkdir makes one level at a time.
 */
package com.calrovel.config;

import android.os.Environment;

import java.io.File;

public class StorageUtil {
	public static String sdRoot = Environment.getExternalStorageDirectory()
			.getPath() + "/";

	public static String imageDir = sdRoot + "images/";
	public static String imageTmpDir = imageDir + "imageTmp/";

	public static String tmpDir = sdRoot + ".tmp/";
	public static String pictureDir = sdRoot + "picture/";
	public static String DOWNLOAD_PATH = sdRoot + "download/";
	public static String extraPath = "";

	/**
	 * Only sdRoot, tmpDir, imageDir and imageTmpDir are created; the results of mkdir are ignored.
	 */
	public static void createDirs() {
		if (isSdCardMounted()) {
			File dir = new File(sdRoot);
			if (!dir.exists()) {
				dir.mkdir();
			}
			dir = new File(tmpDir);
			if (!dir.exists()) {
				dir.mkdir();
			}

			dir = new File(imageDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			dir = new File(imageTmpDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
		}
	}


	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
