/*
 * Splash screen that shows a SplashAD in splashcontainer and moves on to ToolMainActivity.
 * readyToJump is set by onResume and cleared by onPause. If the ad is dismissed while the screen
 * is in front, the jump happens at once. If it is dismissed while paused, the flag is set and the
 * next onResume makes the jump.
 */
package com.garvenor.tj;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.garvenor.tool.ToolMainActivity;
import com.welrodor.xcommon.activity.UMActivity;
import com.qq.e.ads.splash.SplashAD;

/**
 * 封装了腾讯广点通
 */
public class FullscreenActivity extends UMActivity {
	public boolean readyToJump = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_fullscreen);

		RelativeLayout container = (RelativeLayout) findViewById(R.id.splashcontainer);

		SplashAD splashAD = new SplashAD(this, container, "YOUR_GDT_APP_ID",
				"YOUR_GDT_SPLASH_POS_ID", new SplashAdListener(this));

	}

	/**
	 * The first call with the flag false only arms it. The call that finds it true starts the main
	 * screen and finishes this one.
	 */
	final void jumpToMain() {
		if (readyToJump) {
			Intent intent = new Intent(this, ToolMainActivity.class);
			startActivity(intent);
			finish();
		} else {
			readyToJump = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		readyToJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (readyToJump) {
			jumpToMain();
		}
		readyToJump = true;
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the splash cannot be closed with it.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
