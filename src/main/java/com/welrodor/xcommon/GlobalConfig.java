package com.welrodor.xcommon;

import android.content.Context;

import com.liulishuo.filedownloader.af;

public class GlobalConfig
{
    public static Context appContext;
    public static boolean debugMode;

    /**
     * Call once at startup; stores the application context, not the caller's.
     */
    public static void init(Context context, boolean debug)
    {
        appContext = context.getApplicationContext();
        debugMode = debug;
        af.a(context);
    }
}
