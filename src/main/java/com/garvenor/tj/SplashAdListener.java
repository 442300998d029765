/*
 * Handles SplashAD callbacks for FullscreenActivity. Dismissal goes through jumpToMain and its
 * pause/resume flag. When no ad is available, the splash is finished and ToolMainActivity opens at
 * once, skipping readyToJump. The present, click and tick callbacks are ignored.
 */
package com.garvenor.tj;

import android.content.Intent;

import com.garvenor.tool.ToolMainActivity;
import com.qq.e.ads.splash.SplashADListener;

class SplashAdListener implements SplashADListener {
    final FullscreenActivity activity;

    SplashAdListener(FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onADDismissed() {
        activity.jumpToMain();
    }

    @Override
    public void onNoAD(int errorCode) {
        Intent intent = new Intent(activity, ToolMainActivity.class);
        activity.finish();
        activity.startActivity(intent);
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long l) {

    }
}
