/*
 * Lets the user link and unlink third-party login accounts. onCreate builds a Volley queue, posts
 * a bind-status request and then wires the views to listener classes that each receive this
 * activity. Those classes call back through the package-visible methods startOauth,
 * fetchPlatformInfo, requestBindAccount and requestUnbindAccount, and read or set the
 * package-visible fields. Every request carries a tag so that onDestroy can cancel it by that tag
 * before it stops the queue.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class BindActivity extends Activity {

	private ImageView backButton;
	/**
	 * Package-private, so the listener classes in this package can change the buttons, labels,
	 * icons, stored ids and counter.
	 */
	Button qqBindButton, weixinBindButton, weiboBindButton;
	TextView qqBindText, weixinBindText, weiboBindText;
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	RequestQueue requestQueue;
	
	ImageView qqIcon, weixinIcon, weiboIcon;
	String openIdQq, openIdWeixin, openIdWeibo;
	int count = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind);
		
		requestQueue = Volley.newRequestQueue(this);
		
		// Volley delivers responses on the main thread, so this response cannot arrive before
		// onCreate returns; by then initViews has filled the view fields.
		requestBindStatus();
		
		initViews();
		setListeners();
	}

	private void initViews() {
		qqIcon = (ImageView) findViewById(R.id.img_bind_qqicon);
		weixinIcon = (ImageView) findViewById(R.id.img_bind_wxicon);
		weiboIcon = (ImageView) findViewById(R.id.img_bind_wbicon);
		backButton = (ImageView) findViewById(R.id.img_bind_back);
		qqBindButton = (Button) findViewById(R.id.btn_bind_qq);
		weiboBindButton = (Button) findViewById(R.id.btn_bind_weibo);
		weixinBindButton = (Button) findViewById(R.id.btn_bind_weixin);
		qqBindText = (TextView) findViewById(R.id.tv_bind_qq);
		weixinBindText = (TextView) findViewById(R.id.tv_bind_weixin);
		weiboBindText = (TextView) findViewById(R.id.tv_bind_weibo);
	}

	private void setListeners() {
		qqBindButton.setOnClickListener(new BindQqClickListener(this));
		weixinBindButton.setOnClickListener(new WechatAuthClickListener(this));
		weiboBindButton.setOnClickListener(new SinaAuthClickListener(this));
		qqBindText.setOnClickListener(new BindQqClickListener2(this));
		weixinBindText.setOnClickListener(new BindWechatClickListener(this));
		weiboBindText.setOnClickListener(new BindSinaClickListener(this));
		backButton.setOnClickListener(new BindBackClickListener(this));
	}
	
	/**
	 * Starts authorization for the given platform through UMShareAPI. EmptyAuthListener receives
	 * the outcome and asks for the platform's user info, which leads to the bind request.
	 */
	void startOauth(final SHARE_MEDIA platform) {
		UMShareAPI.get(BindActivity.this).doOauthVerify(
				BindActivity.this, platform, new EmptyAuthListener(this));
	}
	
	/**
	 * AuthResultListener is given the platform as well as this activity, so the info it receives
	 * can be tied to the account type that started it.
	 */
	void fetchPlatformInfo(final SHARE_MEDIA platform) {
		UMShareAPI.get(this).getPlatformInfo(BindActivity.this, platform,
				new AuthResultListener(this, platform));
	}
	
	private void requestBindStatus() {
		StringRequest request = new BindRequest(this, Request.Method.POST, UserSession.bindStatusUrl,
				new BindStatusResponseListener(this), new BindErrorListener(this));
		request.setTag("getBindStatus");
		requestQueue.add(request);
	}
	
	/**
	 * typeAccount and bindId are handed to BindAccountRequest unchanged. BindedResultListener or
	 * BindErrorLogListener receives the outcome.
	 */
	final void requestBindAccount(final String typeAccount,
			final String bindId) {
		StringRequest request = new BindAccountRequest(this, Request.Method.POST, UserSession.bindAccountUrl,
				new BindedResultListener(this), new BindErrorLogListener(this),
				typeAccount, bindId);
		// This tag must match the one passed to cancelAll in onDestroy, or the request will
		// survive cancellation there.
		request.setTag("getBindAccount");
		requestQueue.add(request);
	}

	/**
	 * Only the account type is sent. No platform authorization is needed to unlink an account.
	 */
	void requestUnbindAccount(final String typeAccount) {
		StringRequest request = new UnbindAccountRequest(this, Request.Method.POST,
				UserSession.unbindAccountUrl, new UnbindResultListener(this),
				new UnbindErrorLogListener(this), typeAccount);
		request.setTag("getUnBindAccount");
		requestQueue.add(request);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The UMeng SDK must get the activity result for its OAuth callbacks to fire.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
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
		// Logs a "bind" analytics event on every pause, not just when the user leaves the screen.
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "bind");
	}

	@Override
	protected void onDestroy() {
		// The three cancelAll tags match those set by the three request methods above. A request
		// that carries any other tag is not cancelled here; it is only halted by stop().
		if (requestQueue != null) {
			requestQueue.cancelAll("getBindStatus");
			requestQueue.cancelAll("getBindAccount");
			requestQueue.cancelAll("getUnBindAccount");
			requestQueue.stop();
		}
		super.onDestroy();
	}
}
