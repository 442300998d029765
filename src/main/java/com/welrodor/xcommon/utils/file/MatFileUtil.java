package com.welrodor.xcommon.utils.file;

import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved mats: the files of a mat's Info, named as in the image directory (type 0
 * "rgba"+title+".jpg", type 1 "rgba"+title+".png", type 2 "rgba"+title+".jpg" and
 * "mask"+title+".jpg"), and the mat as it shows, "mat"+title+".png", kept in the directory "mat"
 * inside the image directory. A mat is edited as a TJBitmap in the image directory and copied here
 * when it is saved, so clearing the work files leaves it alone.
 */
public class MatFileUtil {

    /**
     * The mat directory, ending with "/".
     */
    public static String getMatDir() {
        File dir = new File(ImageSaver.getSaveDir() + "mat");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * The file that shows a mat: its image with its alpha, transparent where it was cut.
     */
    public static String getMatFileName(String title, int type) {
        return "mat" + title + ".png";
    }

    public static String getPath(String title, int type) {
        return getMatDir() + getMatFileName(title, type);
    }

    /**
     * Opens a saved mat for editing: its files are copied into the image directory, where the
     * returned TJBitmap reads them.
     */
    public static TJBitmap fromInfo(Info info) {
        String saveDir = ImageSaver.getSaveDir();
        for (String name : getFileNames(info)) {
            new CopyFileTask(saveDir + name, new File(getMatDir() + name)).run();
            BitmapCache.getInstance().remove(saveDir + name);
        }
        return new TJBitmap(GlobalConfig.appContext, info);
    }

    /**
     * Saves the image as a mat under its own Info: its current images are written to its files,
     * the composite to the file that shows it, and these are copied into the mat directory.
     */
    public static void save(TJBitmap tjBitmap) {
        tjBitmap.persist();
        ImageSaver.savePng(GlobalConfig.appContext, tjBitmap.getBitmap(), "mat" + tjBitmap.getInfo().getTitle());
        String saveDir = ImageSaver.getSaveDir();
        for (String name : getFileNames(tjBitmap.getInfo())) {
            new CopyFileTask(getMatDir() + name, new File(saveDir + name)).run();
        }
    }

    /**
     * Copies a saved mat's files under a new title; returns the Info of the copy (same type).
     */
    public static Info copy(Info info) {
        Info copy = new Info(ImageSaver.createFileName(), info.getType());
        List<String> names = getFileNames(info);
        List<String> copyNames = getFileNames(copy);
        String matDir = getMatDir();
        for (int i = 0; i < names.size(); i++) {
            new CopyFileTask(matDir + copyNames.get(i), new File(matDir + names.get(i))).run();
        }
        return copy;
    }

    /**
     * Deletes a saved mat's files.
     */
    public static void delete(Info info) {
        String matDir = getMatDir();
        for (String name : getFileNames(info)) {
            FileUtil.delete(new File(matDir + name));
        }
    }

    /**
     * The time a mat is saved: Unix seconds as a string, the format of the other material records.
     */
    public static String getTime() {
        return (System.currentTimeMillis() / 1000) + "";
    }

    /**
     * The files of a mat, colour file first, named as TJBitmap names them, and the file that
     * shows it.
     */
    private static List<String> getFileNames(Info info) {
        TJBitmap names = new TJBitmap(GlobalConfig.appContext, info);
        List<String> list = new ArrayList<String>();
        list.add(names.getImageName());
        if (info.getType() == 2) {
            list.add(names.getMaskName());
        }
        list.add(getMatFileName(info.getTitle(), info.getType()));
        return list;
    }
}
