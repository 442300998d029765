package com.umeng.socialize;

import android.content.Context;

/**
 * Stand-in for the UMeng social SDK's entry point (a sign-in and share service, not rebuilt).
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
