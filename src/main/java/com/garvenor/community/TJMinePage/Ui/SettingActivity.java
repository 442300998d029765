/*
 * Settings screen. On creation it measures the image caches, shows their size and shows the logout
 * entry only for a signed-in user. It then attaches a click handler to each row. initViews must
 * run before initListeners, since the listeners are set on views that initViews looks up. onResume
 * and onPause report the screen to the analytics agent, and each pause also logs a "setting"
 * event.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.FileSizeUtils;
import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.utils.ImageSaver;

public class SettingActivity  extends Activity{
	
	private RelativeLayout languageLayout,clearLayout;
	private ImageView backButton;
	private TextView bindText,serviceText;
	/**
	 * Package-private, so other classes in this package can reach them.
	 */
	TextView clearText,logoutText;
	/**
	 * Cache size in the unit that argument 3 selects in FileSizeUtils, measured once when the
	 * screen is created.
	 */
	private Double cacheSize;
	SharedPreferences sharedPreferences;
	ImageLoader imageLoader=ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		
		initViews();
		initListeners();
	}
	
	private void initViews(){
		//显示缓存大小(清除缓存尺寸的显示)
		cacheSize = FileSizeUtils.getSizeInUnit(imageLoader.getDiskCache().getDirectory().getAbsolutePath(), 3);
		// In debug mode the saved-image folder is added to the disk-cache size.
		if (GlobalConfig.debugMode) {
			cacheSize += FileSizeUtils.getSizeInUnit(ImageSaver.getSaveDir(this),
					3);
		}
		String cacheString= cacheSize + "";
		
		// Cuts at the last dot instead of rounding: 12.75 becomes "12", shown as "12M".
		if(cacheString.contains(".")) {
			int dotIndex =cacheString.lastIndexOf(".");
			cacheString=cacheString.substring(0, dotIndex);
		}
		sharedPreferences = getSharedPreferences("tj.userinfo",
				Context.MODE_PRIVATE);
		backButton=(ImageView) findViewById(R.id.img_setting_back);
		bindText=(TextView) findViewById(R.id.tv_setting_bind);
		clearText=(TextView)findViewById(R.id.tv_setting_clear);
		clearText.setText(cacheString+"M");
		serviceText=(TextView)findViewById(R.id.tv_setting_service);
		logoutText=(TextView) findViewById(R.id.tv_setting_logout);
		// Checked only here, so the logout row does not change if the session changes while this
		// screen stays open.
		if(UserSession.userId !=null){
			//已登录
			logoutText.setVisibility(View.VISIBLE);
		}else{
			//未登录
			logoutText.setVisibility(View.GONE);
		}
		languageLayout=(RelativeLayout) findViewById(R.id.rlayout_setting_language);
		clearLayout=(RelativeLayout) findViewById(R.id.rlayout_setting_clear);
		
	}
	
	private void initListeners(){
		backButton.setOnClickListener(new SettingBackClickListener(this));
		bindText.setOnClickListener(new SettingBindClickListener(this));
		languageLayout.setOnClickListener(new SettingLanguageClickListener(this));
		logoutText.setOnClickListener(new SettingLogoutClickListener(this));
		clearLayout.setOnClickListener(new ClearCacheClickListener(this));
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
		// Logged on every pause, not once per visit.
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "setting");
		
	}

}
