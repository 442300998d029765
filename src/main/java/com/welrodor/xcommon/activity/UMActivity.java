/*
 * Activity base that reports its lifecycle to the MobclickAgent analytics SDK. It sets the normal
 * scenario type on create, reports resume and pause, and on each pause also sends an event named
 * after the running activity, as returned by ActivityClassUtil. Subclasses depend on these super
 * calls for the reporting to happen.
 */
package com.welrodor.xcommon.activity;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

/**
 * Calls MobclickAgent on create, resume and pause; subclasses must keep calling super in these methods.
 */
public class UMActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Sent with the application context on every pause, so one event is counted each time any
        // subclass leaves the foreground.
        MobclickAgent.onEvent(getApplicationContext(),
                ActivityClassUtil.getRunningActivityName(this));
    }
}
