/*
 * Lists image reviews: onCreate builds a request queue and the views, posts one tagged POST whose
 * listeners receive this activity, then attaches the item and back listeners. onDestroy cancels
 * that tag and stops the queue before super.onDestroy.
 */
package com.garvenor.community.main.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.umeng.analytics.MobclickAgent;

public class ImageReviewAvtivity extends Activity {
	
	com.android.volley.RequestQueue requestQueue;
	ListView listView;
	IndexBanner banner;
	private ImageView backButton;
	
	// 请求更新广告列表
	private void loadBanners()
	{
		// onDestroy cancels by the tag set next, so the two strings must stay equal.
		final StringRequest bannerRequest = new ReviewRequest(this, Request.Method.POST, UserSession.imageReviewUrl, new ReviewResponseListener(this), new ReviewErrorListener(this));
		
		bannerRequest.setTag("getscrollImageReview");
		
		requestQueue.add(bannerRequest);
	}

	@Override
	protected void onCreate(Bundle b) {
	super.onCreate(b);
	setContentView(R.layout.activity_imagereview);
	
	requestQueue = Volley.newRequestQueue(this);
	listView = (ListView)findViewById(R.id.lv_imagereview);
	backButton = (ImageView)findViewById(R.id.img_review_back);
	
	// Volley delivers responses on the main thread after onCreate returns, so the listeners
	// attached just after this call are in place by then.
	loadBanners();
	setListeners();
	}
	
	private void setListeners()
	{
		listView.setOnItemClickListener(new ReviewItemClickListener(this));
		
		backButton.setOnClickListener(new ReviewBackClickListener(this));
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
		// Each pause records one "imagereview" analytics event besides the session pause.
		MobclickAgent.onEvent(getApplicationContext(), "imagereview");
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			requestQueue.cancelAll("getscrollImageReview");
			requestQueue.stop();
		}
		super.onDestroy();
	}
}
