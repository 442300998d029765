package com.welrodor.xcommon.activity;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.b.g_2;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

/**
 * Calls g_2 on create, resume and pause; subclasses must keep calling super in these methods.
 */
public class UMActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g_2.a(this, g_2.a_2.E_UM_NORMAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        g_2.b(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        g_2.a(this);
        g_2.c(getApplicationContext(),
                ActivityClassUtil.getRunningActivityName(this));
    }
}
