/*
 * Main community screen: shows the discovery fragment, restores the saved login into UserSession,
 * reports a logged-in or anonymous visit, and reacts to deep links and new intents. A link host
 * carrying a topic and theme id triggers a theme request in onCreate, and onNewIntent can request
 * a theme or start TopicActivity or MyAnnounceActivity. onResume swaps in the personal fragment
 * when the "toMyTab" extra asks for it, and sends a daily-login request when the day has changed.
 * All requests share one queue, which onDestroy cancels by tag and stops.
 */
package com.garvenor.community.main.Ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.Ui.TopicActivity;
import com.garvenor.community.TJMinePage.Ui.MyAnnounceActivity;
import com.garvenor.community.TJUtils.DateUtil;
import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserIdUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.welrodor.xcommon.utils.invoke.InvokeCommunityUtil;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity {

	// 发现
	private FindFragment homeFragment;
	FragmentTransaction transaction;
	// 我、个人信息
	private MyFragment mineFragment;
	com.android.volley.RequestQueue requestQueue;
	
	private boolean skipLoginCheck;
	private long backPressTime = 0;
	private long lastTabTime = 0;
	SharedPreferences prefs;
	DetailInfo detailInfo;
	String topicName;
	String topicId;
	String topicType;
	String modifyStat;

	protected void onCreate(Bundle b) {
		
		super.onCreate(b);
		setContentView(R.layout.activity_community_main);
		// Created first because the link handling just below may already post a theme request.
		requestQueue = Volley.newRequestQueue(this);
		
		// 从链接的 host（形如 xxx_话题ID_话题名）中解析话题ID和名称
		Uri uri = getIntent().getData();
		if(uri != null){
			String str = uri.getHost();

			// Example: host "a_123_name" gives tpidID "123_name", topicId "123" and topicName
			// "name". A missing host or one with fewer than two underscores is not parsed.
			if(str != null && str.indexOf("_") != str.lastIndexOf("_")){
			String tpidID = str.substring(str.indexOf("_")+1, str.length());
			topicId = tpidID.substring(0, tpidID.indexOf("_"));
			topicName = str.substring(str.lastIndexOf("_")+1, str.length());
			
			// The last segment is the theme's id, which the theme request sends.
			UserSession.themeId = topicName;
			loadTheme(0);
			}
		}
		
		transaction = getSupportFragmentManager().beginTransaction();
		homeFragment = new FindFragment();
		transaction.replace(R.id.id_content, homeFragment);
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost of this change not being restored.
        transaction.commitAllowingStateLoss();
        
        // Must run before onResume, which reads prefs without a null check.
        loadUserPrefs();
        
        UserSession.uuid = UserIdUtil.getUuid(this);
        
		 	if (!InvokeCommunityUtil.isUserIdNull(this)) {
		 		fetchLoginRecord();
		 	} else {
			 	fetchNotLoginRecord();
			 	// An anonymous user who asked for the personal tab is sent to login;
			 	// skipLoginCheck lets the first onResume pass instead of finishing.
			 	if(getIntent().getBooleanExtra("toMyTab", false)){
			 		Intent login= new Intent(this, LoginActivity.class);
					startActivity(login);
					skipLoginCheck = true;
				}
			}
	}
	
	private void loadUserPrefs(){
		
		prefs = getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
		// Each value is null when absent, which is how a logged-out user appears in UserSession.
		UserSession.userId = prefs.getString("userID", null);
		UserSession.userName = prefs.getString("nickname", null);
		UserSession.token = prefs.getString("token", null);
		UserSession.avatar = prefs.getString("avatar", null);
		UserSession.signature = prefs.getString("signature", null);
	}
	
	private void showMineFragment() {
		
		// 重置计时器
		lastTabTime = 0;

		transaction = getSupportFragmentManager().beginTransaction();
		
		// Without a user id the transaction is begun but never committed, so the current fragment
		// stays.
		if(!InvokeCommunityUtil.isUserIdNull(MainActivity.this)){
			
			// A single MyFragment instance is reused across calls.
			if(mineFragment == null){
				mineFragment = new MyFragment();
			}
			transaction.replace(R.id.id_content, mineFragment);
			transaction.commitAllowingStateLoss();
		}
	}
	
	private void loadTheme(int i){
		
		// The int goes to the response listener: 0 from a deep link, 1 from onNewIntent case 2.
		final StringRequest request = new TopicThemeRequest(this, Request.Method.POST, UserSession.themeUrl, new ThemeResponseListener(this,i), new MainErrorLogListener(this));
		request.setTag("gettheme");

		requestQueue.add(request);
	}
	
	private void fetchLoginRecord() {
		final StringRequest request = new UuidUserRequest(this, Request.Method.POST, UserSession.loginRecordUrl, new LoginLogListener(this),
				new MainSilentErrorListener(this));
		request.setTag("getloginrecord");
		requestQueue.add(request);
	}
	
	private void fetchNotLoginRecord(){
		final StringRequest request = new UuidRequest(this, Request.Method.POST,UserSession.notLoginRecordUrl, new  UnloggedLogListener(this), new MainQuietErrorListener(this));
		request.setTag("getnotloginrecord");
		requestQueue.add(request);
	}
	
	private void fetchLoginDay() {
		final StringRequest request = new MainTokenRequest(this, Request.Method.POST,UserSession.loginDayUrl, new MainDailyLoginListener(this), new MainErrorPrintListener(this));
		request.setTag("LoginDay");
		requestQueue.add(request);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(!InvokeCommunityUtil.isUserIdNull(MainActivity.this)){
			//获取用户的登录天数
			long oldTime = prefs.getLong("LoginDayTime", 0);
			long nowTime = System.currentTimeMillis();
			// The new time is stored before the request is sent, so a failed request is not
			// retried until the day differs again.
			if(!DateUtil.isSameDay(oldTime, nowTime)){
				SharedPreferences.Editor editors = prefs.edit();
				editors.putLong("LoginDayTime", System.currentTimeMillis());
				editors.commit();
				fetchLoginDay();
			}
			
			if(this.getIntent().getBooleanExtra("toMyTab", false)){
				showMineFragment();
			}
		}else{
			
			// onNewIntent does not call setIntent, so "toMyTab" here is the extra that started the
			// activity; if the user returns from login still logged out, this second resume
			// finishes it.
			if(skipLoginCheck){
				 skipLoginCheck = false;
			}else if (this.getIntent().getBooleanExtra("toMyTab", false)) {
				finish();
			}
		}
		
		MobclickAgent.onPageStart("main");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("main");
		MobclickAgent.onPause(this);
		MobclickAgent.onEvent(getApplicationContext(), "main");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStop = " );
	}

	@Override
	protected void onDestroy() {
		requestQueue.cancelAll("gettheme");
		requestQueue.cancelAll("getloginrecord");
		requestQueue.cancelAll("getnotloginrecord");
		requestQueue.cancelAll("LoginDay");
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		int value = intent.getIntExtra("activityName", 0);
		// An activityName of 0 (also the value when the extra is missing) and any number other
		// than 1, 2 or 4 do nothing.
		if(value != 0){
			
			switch (value) {
			case 2:
				topicId = intent.getStringExtra("topic");
				modifyStat= intent.getStringExtra("modifyStat");
				loadTheme(1);
				break;
	        	case 1:
	        		
	        		Intent intent2 = new Intent(this,TopicActivity.class);
	        		intent2.putExtra("tpid", intent.getStringExtra("topic"));
	        		startActivity(intent2);
	        		break;
	        		
	        	case 4:
	        		Intent intent5 = new Intent(this,MyAnnounceActivity.class);
	        		startActivity(intent5);	        		
	        		break;

			default:
				break;
			}
		}
		
		super.onNewIntent(intent);
	}

}
