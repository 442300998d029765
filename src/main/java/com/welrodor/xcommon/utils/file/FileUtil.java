package com.welrodor.xcommon.utils.file;

import android.content.Context;

import java.io.File;

/**
 * File helpers, run through the tasks of this package.
 */
public class FileUtil {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void delete(File file) {
        new DeleteFileTask(file).run();
    }
}
