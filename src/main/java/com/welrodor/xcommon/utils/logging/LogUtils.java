/*
 * Wraps android.util.Log so that messages are written only while debugEnabled is true. The
 * untagged methods log under the fixed TAG, and the tagged ones log under the caller's tag.
 */
package com.welrodor.xcommon.utils.logging;

import android.util.Log;

import com.welrodor.xcommon.GlobalConfig;

public class LogUtils {
    private static final String TAG = "gus";
    /**
     * Copied from GlobalConfig.debugMode once, when the class loads; later changes there are not
     * seen, but the field is public and can be switched at runtime.
     */
    public static boolean debugEnabled = GlobalConfig.debugMode;

    public LogUtils() {
    }

    public static void logInfo(String msg) {
        if (debugEnabled) {
            Log.i(TAG, msg);
        }

    }

    public static void logDebug(String msg) {
        if (debugEnabled) {
            Log.d(TAG, msg);
        }

    }

    public static void logError(String msg) {
        if (debugEnabled) {
            Log.e(TAG, msg);
        }

    }

    public static void logVerbose(String msg) {
        if (debugEnabled) {
            Log.v(TAG, msg);
        }

    }

    public static void logInfoTagged(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }

    }

    /**
     * Like the error and verbose tagged variants below, this writes at info level through Log.i.
     */
    public static void logDebugTagged(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }

    }

    public static void logErrorTagged(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }

    }

    public static void logVerboseTagged(String tag, String msg) {
        if (debugEnabled) {
            Log.i(tag, msg);
        }

    }
}
