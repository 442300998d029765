/*
 * Animation listener bound to a LogoActivity. Only the end callback does anything: it calls
 * goToMain, so the next screen opens once the logo fade finishes.
 */
package com.garvenor.tj;

import android.view.animation.Animation;

class LogoAnimationListener implements Animation.AnimationListener {
    final LogoActivity activity;

    LogoAnimationListener(LogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * 动画结束,跳转到下一个界面
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        activity.goToMain();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
