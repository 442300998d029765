package com.qq.e.ads.splash;

/**
 * Stand-in for the Tencent GDT ad SDK's splash listener (not served).
 */
public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
