package com.welrodor.xcommon.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import com.garvenor.imageprocessingkit.androidextensions.TJUtil;
import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.welrodor.xcommon.FontItem;
import com.welrodor.xcommon.utils.file.BitmapCache;
import com.welrodor.xcommon.utils.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The one place for the app's image directory and for saving and loading the images that screens
 * hand to each other by file name, with the small screen helpers the editors share (density, screen
 * size, click guard, fonts, baking a layer into a background). Overloads without a Context use the
 * context given to init.
 */
public class ImageSaver {
    /** How long preventDoubleClick keeps a view disabled. */
    private static final long CLICK_GUARD_MS = 500;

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
        return loadBitmap(getSaveDir(context) + fileName);
    }

    /**
     * Loads the image file at path as a mutable bitmap; null when it does not exist.
     */
    public static Bitmap loadBitmap(String path) {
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

    /**
     * The app's storage root, ending with "/": the directory that holds the image directory, which
     * this makes if it is missing.
     */
    public static String getRootDir(Context context) {
        return new File(getSaveDir(context)).getParent() + "/";
    }

    /**
     * The file name in the image directory of a stored name (a name or a path to it).
     */
    public static String getSaveName(String name) {
        return new File(name).getName();
    }

    /**
     * Saves the image file at path into the image directory as title + ".png".
     */
    public static void save(String path, String title) {
        savePng(appContext, loadBitmap(path), title);
    }

    /**
     * Adds the bitmap to the system gallery as a PNG (so a cut-out keeps its transparency), in
     * Pictures/TJ. Returns whether it was written.
     */
    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        String fileName = createFileName() + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/TJ");
        } else {
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "TJ");
            dir.mkdirs();
            values.put(MediaStore.Images.Media.DATA, new File(dir, fileName).getAbsolutePath());
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try {
            OutputStream out = resolver.openOutputStream(uri);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A mutable copy of the bitmap, in its own config.
     */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }

    /**
     * Makes a decoded or downloaded image ready for editing: a mutable ARGB_8888 bitmap (the
     * pixel format of the image kits). Null, from a failed decode, stays null.
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null || (bitmap.isMutable() && bitmap.getConfig() == Bitmap.Config.ARGB_8888)) {
            return bitmap;
        }
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * dp converted to whole pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dpToPx(appContext, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Click guard: disables the view for a short while, so that a second tap cannot start the
     * same action again.
     */
    public static void preventDoubleClick(View view) {
        view.setEnabled(false);
        view.postDelayed(new EnableViewRunnable(view), CLICK_GUARD_MS);
    }

    /**
     * The fonts the user has put into the "fonts" directory of the storage root (.ttf and .otf
     * files), each named by its file name without the extension. Files that are not fonts are
     * left out.
     */
    public static List<FontItem> loadFontItems() {
        List<FontItem> items = new ArrayList<FontItem>();
        File[] files = new File(getRootDir(appContext) + "fonts").listFiles();
        if (files == null) {
            return items;
        }
        for (File file : files) {
            String name = file.getName();
            String lower = name.toLowerCase();
            if (!file.isFile() || !(lower.endsWith(".ttf") || lower.endsWith(".otf"))) {
                continue;
            }
            try {
                Typeface typeface = Typeface.createFromFile(file);
                items.add(new FontItem(typeface, name.substring(0, name.lastIndexOf('.'))));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return items;
    }

    /**
     * A copy of base with layer drawn on it: scaled, rotated by degrees about its centre, its
     * centre moved by offset from the centre of base, with alpha (0..255); flipped mirrors the
     * layer horizontally first.
     */
    public static Bitmap drawLayer(Bitmap base, Bitmap layer, float degrees, float scale,
                                   Point offset, int alpha, boolean flipped) {
        Bitmap fore = flipped ? ImageBasicOperation.flipImageLeftRight(layer) : layer;
        return TJUtil.redrawForeImageOnBackImage(fore, base, degrees, scale, offset, alpha);
    }

    /**
     * drawLayer for a background shown mirrored: the layer lands where it was seen over the
     * mirrored background, and the result is still to be shown mirrored.
     */
    public static Bitmap drawLayerMirrored(Bitmap base, Bitmap layer, float degrees, float scale,
                                           Point offset, int alpha, boolean flipped) {
        return ImageBasicOperation.flipImageLeftRight(drawLayer(
                ImageBasicOperation.flipImageLeftRight(base), layer, degrees, scale, offset, alpha, flipped));
    }

    /**
     * Enables the view again at the end of preventDoubleClick's delay.
     */
    private static class EnableViewRunnable implements Runnable {
        private final View view;

        EnableViewRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.setEnabled(true);
        }
    }
}
