/*
 * Saves expression images as files in an "expression" folder inside the app's private "tj"
 * directory, and copies them from there into the folder that ImageSaver reports. getExpressionDir
 * gives the folder path and creates the folder when it is missing. The two save methods compress a
 * Bitmap into that folder and return the absolute path. copyExpressionFile reads from the same
 * folder, so it finds only files stored under that path.
 */
package com.garvenor.community.TJUtils;

import android.content.Context;
import android.graphics.Bitmap;

import com.welrodor.xcommon.utils.ImageSaver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ExpressionImageUtils {

	public static String getExpressionDir(Context context) {
		File emDir = new File(context.getDir("tj", Context.MODE_PRIVATE)
				+ "/expression/");
		if (!emDir.exists()) {
			try {
				emDir.mkdirs();
			} catch (Exception e) {
			}
		}
		// The returned path ends in a slash, so callers append a bare file name. For example,
		// saveAsJpeg with "smile" writes ".../expression/smile.jpg".
		return context.getDir("tj", Context.MODE_PRIVATE) + "/expression/";
	}

	public static String saveAsJpeg(Context context, Bitmap bitmapImage,
			String fileName) {
		String path = null;
		if (bitmapImage != null) {
			ensureExpressionDir(context);
			File fileFullPath = new File(getExpressionDir(context) + fileName
					+ ".jpg");
			try {
				fileFullPath.createNewFile();
				// FileOutputStream truncates an existing file, so saving under a name already in
				// use overwrites the earlier image.
				FileOutputStream fos = new FileOutputStream(fileFullPath);
				bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
				// path is set only after the stream closes, so a null bitmap or any I/O exception
				// makes the method return null.
				path = fileFullPath.getAbsolutePath();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	public static String savePng(Context context, Bitmap bitmapImage,
			String fileName) {
		String path = null;
		if (bitmapImage != null) {
			ensureExpressionDir(context);
			File fileFullPath = new File(getExpressionDir(context) + fileName
					+ ".png");
			try {
				fileFullPath.createNewFile();
				FileOutputStream fos = new FileOutputStream(fileFullPath);
				bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				path = fileFullPath.getAbsolutePath();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return path;
	}

	public static void ensureExpressionDir(Context mContext) {
		File dir = new File(ExpressionImageUtils.getExpressionDir(mContext));
		if (!dir.exists()) {
			try {
				dir.mkdirs();
			} catch (Exception e) {
			}
		}
	}
	
	
	/**
	 * The result tells only whether the source file exists. It stays true when the target already
	 * exists and when the copy throws, because that error is only printed.
	 */
	public static boolean copyExpressionFile(Context mContext, String fileName) {
		File fromImg = new File(mContext.getDir("tj", Context.MODE_PRIVATE)
				+ "/expression/" + fileName);
		boolean imgExist = false;
		if (fromImg.exists()) {
			imgExist = true;
			/**
			 * 判断是否存在文件，如果已经存在不再重复复制。
			 */
			if (ImageSaver.isFileExists(mContext, fileName)) {

			} else {
				File toImg = new File(ImageSaver.getSaveDir(mContext) + fileName);
				// Try-with-resources closes both streams. Each write uses the count that read
				// returned, so the last partial 1024-byte chunk is not padded.
				try (InputStream i = new FileInputStream(fromImg);
					 FileOutputStream o = new FileOutputStream(toImg)) {
					byte[] b = new byte[1024];
					int no = 0;
					while ((no = i.read(b)) != -1) {
						o.write(b, 0, no);
					}
					i.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
		return imgExist;
	}
}
