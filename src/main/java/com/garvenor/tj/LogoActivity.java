/*
 * First screen: the logo fades from 0.3 to full opacity over 1.5 s. When the fade ends,
 * LogoAnimationListener calls goToMain, which opens FullscreenActivity with no transition and
 * finishes this screen. Resume and pause are reported to MobclickAgent, and a "logo" event is sent
 * on each pause. A Volley RequestQueue lives from onCreate to onDestroy, and the base context and
 * back presses go to PluginAgent.
 */
package com.garvenor.tj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.plugin.core.PluginAgent;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 封装了友盟统计
 */
public class LogoActivity extends Activity {
    private String tag;
    /**
     * Created in onCreate and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);

        requestQueue = Volley.newRequestQueue(this);

        //友盟初始化
        com.umeng.analytics.MobclickAgent.setScenarioType(this, com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Must be assigned before startLogoAnimation, which uses it.
        logoView = (ImageView) findViewById(R.id.img_logo_logo);

        //创建动画
        startLogoAnimation();
    }

    private ImageView logoView;

    /**
     * 创建动画
     */
    private void startLogoAnimation() {
        AlphaAnimation anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setDuration(1500);
        logoView.startAnimation(anim);

        // The listener is attached right after start, before the animation can end, so
        // onAnimationEnd still triggers goToMain.
        anim.setAnimationListener(new LogoAnimationListener(this));
    }

    /**
     * 跳转到下一个界面
     */
    final void goToMain() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), FullscreenActivity.class);
        startActivity(intent);
        // Called right after startActivity, this turns off the switch animation.
        LogoActivity.this.overridePendingTransition(0, 0);
        // Finishing removes the logo screen from the back stack.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        // Sent on every pause, not only when leaving for the next screen.
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "logo");
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // PluginAgent gets the base context as soon as it is attached.
        PluginAgent.attachContext(newBase);
    }

    @Override
    public void onBackPressed () {
        // super is not called, so back never finishes this screen; PluginAgent handles it instead.
        PluginAgent.handleActivity(this);
    }
}
