package com.welrodor.xcommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.welrodor.xcommon.utils.file.BitmapCache;
import com.welrodor.xcommon.utils.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The one place for the app's image directory and for saving and loading the images that screens
 * hand to each other by file name. Overloads without a Context use the context given to init.
 */
public class ImageSaver {
    private static Context appContext;
    private static int fileCounter;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        new File(getSaveDir(appContext)).mkdirs();
    }

    /**
     * The directory of work and saved images, ending with "/".
     */
    public static String getSaveDir(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "tj");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getSaveDir() {
        return getSaveDir(appContext);
    }

    /**
     * A new name for an image, unique within this run: the time plus a counter.
     */
    public static synchronized String createFileName() {
        return System.currentTimeMillis() + "_" + (fileCounter++);
    }

    public static boolean isFileExists(Context context, String fileName) {
        return new File(getSaveDir(context) + fileName).exists();
    }

    /**
     * Deletes the work files of the image directory, keeping those named in keep (the files of
     * saved materials).
     */
    public static void clearCache(Context context, List<String> keep) {
        File[] files = new File(getSaveDir(context)).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && (keep == null || !keep.contains(file.getName()))) {
                BitmapCache.getInstance().remove(file.getAbsolutePath());
                FileUtil.delete(file);
            }
        }
    }

    /**
     * Saves as fileName + ".png" in the image directory.
     */
    public static void savePng(Context context, Bitmap bitmap, String fileName) {
        save(context, bitmap, fileName + ".png", Bitmap.CompressFormat.PNG);
    }

    /**
     * Saves as fileName + ".jpg" in the image directory.
     */
    public static void saveJpg(Context context, Bitmap bitmap, String fileName) {
        save(context, bitmap, fileName + ".jpg", Bitmap.CompressFormat.JPEG);
    }

    private static void save(Context context, Bitmap bitmap, String fileName,
                             Bitmap.CompressFormat format) {
        String path = getSaveDir(context) + fileName;
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(format, 100, out);
            out.close();
            BitmapCache.getInstance().remove(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads fileName from the image directory; null when it does not exist.
     */
    public static Bitmap loadBitmap(Context context, String fileName) {
        String path = getSaveDir(context) + fileName;
        Bitmap bitmap = BitmapCache.getInstance().get(path);
        if (bitmap == null && new File(path).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                BitmapCache.getInstance().put(path, bitmap.copy(bitmap.getConfig(), false));
            }
        }
        return bitmap;
    }
}
