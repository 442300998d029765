package com.welrodor.xcommon;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

public class GlobalConfig
{
    public static Context appContext;
    public static boolean debugMode;
    /**
     * The base URL of the app's server, ending with "/"; every URL the app builds starts with it.
     * The system property "tj.server" overrides the loopback default.
     */
    public static final String serverUrl = System.getProperty("tj.server", "http://127.0.0.1:8090/");

    /**
     * Call once at startup; stores the application context, not the caller's.
     */
    public static void init(Context context, boolean debug)
    {
        appContext = context.getApplicationContext();
        debugMode = debug;
        FileDownloader.setup(context);
    }
}
