/*
 * Measures one file, or the sum of every file under a folder, and converts the byte count into
 * either a number in a chosen unit or a label with a unit picked by size. Both public methods run
 * the same measuring step, catch its exceptions, log them and continue with a length of 0. Each
 * unit step is a factor of 1024.
 */
package com.garvenor.community.TJUtils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class FileSizeUtils {
	/**
	 * Unit codes for getSizeInUnit; any other value makes convertToUnit return 0.
	 */
	public static final int UNIT_B = 0x01;
	public static final int UNIT_KB = 0x02;
	public static final int UNIT_MB = 0x03;
	public static final int UNIT_GB = 0x04;

	public  static double getSizeInUnit(String filePath, int unit) {
		// 获取文件或文件夹大小
		File mFile = new File(filePath);
		long length = 0;

		try {
			if (mFile.isDirectory()) {
				length = getDirLength(mFile);
			} else {
				length = getFileLength(mFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}

		// 获取格式化之后的文件大小
		return convertToUnit(length, unit);
	}
	
	//自适应
	public static String formatFileSize(String filePath) {
		// 获取文件或文件夹大小
		File mFile = new File(filePath);
		long length = 0;

		try {
			if (mFile.isDirectory()) {
				length = getDirLength(mFile);
			} else {
				length = getFileLength(mFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("获取文件大小", "获取失败!");
		}

		// 获取格式化之后的文件大小
		return formatSize(length);
	}

	// 获取文件大小
	private static long getFileLength(File mFile) throws Exception {
		long fileLength = 0;
		// A missing file counts as 0 bytes; the method then creates an empty file at that path and
		// logs it.
		if (mFile.exists()) {
			FileInputStream mFileInputStream = new FileInputStream(mFile);
			try {
				fileLength = mFile.length();
			} finally {
				mFileInputStream.close();
			}
		} else {
			mFile.createNewFile();
			Log.e("获取文件大小", "文件不存在!");
		}
		return fileLength;
	}

	// 获取文件夹大小
	private static long getDirLength(File mFile) throws Exception {
		long dirLength = 0;
		File fileList[] = mFile.listFiles();
		// Recursion into subfolders means the total includes plain files at any depth below mFile.
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				dirLength += getDirLength(fileList[i]);
			} else {
				dirLength += getFileLength(fileList[i]);
			}
		}
		return dirLength;
	}

	// 单位转化
	private static String formatSize(long fileLength) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSize = "0B";
		// Zero returns "0B" at once; otherwise the largest unit the length reaches is used. For
		// example, 1536 bytes is under 1048576, so 1536/1024 = 1.5 prints as "1.50KB". The "#.00"
		// pattern uses the default locale's decimal separator.
		if (fileLength == 0) {
			return fileSize;
		} else if (fileLength < 1024) { // 小于1KB
			fileSize = df.format((double) fileLength) + "B";
		} else if (fileLength < 1048576) { // 小于1MB
			fileSize = df.format((double) fileLength / 1024) + "KB";
		} else if (fileLength < 1073741824) { // 小于1GB
			fileSize = df.format((double) fileLength / 1048576) + "MB";
		} else { // 大于1GB
			fileSize = df.format((double) fileLength / 1073741824) + "GB";
		}

		return fileSize;
	}

	/**
	 * Rounds to two decimals by formatting the value and parsing it back. Locale.US keeps the
	 * separator a dot, which Double.valueOf can read. For example, 1536000 bytes with UNIT_MB is
	 * 1.46484375, formatted as "1.46" and returned as 1.46.
	 */
	private static double convertToUnit(long fileLength, int unit) {

		DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
		double fileSize = 0;

		switch (unit) {
		case UNIT_B: {

			fileSize = Double.valueOf(df.format((double) fileLength));
			break;
		}
		case UNIT_KB: {

			fileSize = Double.valueOf(df.format((double) fileLength / 1024));
			break;
		}
		case UNIT_MB: {

			fileSize = Double.valueOf(df.format((double) fileLength / 1048576));
			break;
		}
		case UNIT_GB: {

			fileSize = Double.valueOf(df
					.format((double) fileLength / 1073741824));
			break;
		}

		default:
			break;
		}
		return fileSize;
	}
}
