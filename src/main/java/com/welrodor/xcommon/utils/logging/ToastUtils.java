/*
 * Shows short toasts from a string or a number, using either the caller's context or the shared
 * GlobalConfig.appContext, which must be set first. The numeric overloads turn the value into text
 * by string concatenation, so showToast(42) shows "42" rather than looking up a resource id.
 */
package com.welrodor.xcommon.utils.logging;

import android.content.Context;
import android.widget.Toast;

import com.welrodor.xcommon.GlobalConfig;

public class ToastUtils {
    public ToastUtils() {
    }

    public static void showToast(String msg) {
        Toast.makeText(GlobalConfig.appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int msg) {
        showToast(msg + "");
    }

    public static void showToast(long msg) {
        showToast(msg + "");
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int msg) {
        showToast(context, msg + "");
    }

    public static void showToast(Context context, long msg) {
        showToast(context, msg + "");
    }
}
