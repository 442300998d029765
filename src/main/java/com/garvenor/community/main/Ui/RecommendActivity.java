/*
 * Shows topic search results for the "searchName" extra. onCreate creates the queue and inflates a
 * list header, then finds views in both the header and the layout. It writes the search word into
 * the header and the search button, then posts one tagged search request whose listeners receive
 * this activity. The back key opens MainActivity, and the default back handling still runs
 * afterwards.
 */
package com.garvenor.community.main.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class RecommendActivity extends Activity {

	private TextView searchButton;
	private TextView closeButton;
	private TextView tpName;
	private com.android.volley.RequestQueue requestQueue = null;
	ListView listView;
	String searchName;
	TextView searchNum;
	ImageView firstImage;
	ImageView secondImage;
	ImageView thirdImage;
	RelativeLayout messageLayout;
	RelativeLayout listHeaderLayout;
	com.garvenor.community.main.adapter.RecommendAdapter adapter;
	private View headerView;
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageDealUtil imageDealUtil = new ImageDealUtil();

	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_recommend);
		// Built on the application context; onDestroy stops it.
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		// Inflated before initViews, which looks up the three images, the name, the count and the
		// layouts inside this header.
		this.headerView = View.inflate(RecommendActivity.this, R.layout.lv_recommend_listheader, null);
		initViews();
		setListeners();
		
		loadSearchTopics();
	}

	private void initViews() {

		searchName = this.getIntent().getStringExtra("searchName");
		firstImage = (ImageView) headerView.findViewById(R.id.img_recommend_first);
		secondImage = (ImageView) headerView.findViewById(R.id.img_recommend_second);
		thirdImage = (ImageView) headerView.findViewById(R.id.img_recommend_third);
		searchButton = (TextView) findViewById(R.id.tv_recommend_search);
		closeButton = (TextView) findViewById(R.id.tv_recommend_close);
		tpName = (TextView)headerView.findViewById(R.id.tv_recommend_tpname);
		searchNum = (TextView)headerView.findViewById(R.id.tv_recommend_searchnum);
		messageLayout = (RelativeLayout)headerView.findViewById(R.id.rlayout_recommend_message);
		listHeaderLayout = (RelativeLayout)headerView.findViewById(R.id.rlayout_lv_recommend_listtheader);
		
	    tpName.setText(searchName);
	    searchButton.setText(searchName);
	    
		listView = (ListView) findViewById(R.id.lv_recommend);
		// Added here, before any adapter is set; list views older than API level 19 reject
		// addHeaderView after setAdapter.
		listView.addHeaderView(headerView);
	}

	private void setListeners() {
		
		closeButton.setOnClickListener(new RecommendHomeClickListener(this));
		// Both listeners receive this activity; the search button shows the search word set in
		// initViews.
		searchButton.setOnClickListener(new RecommendSearchClickListener(this));
	}

	private void loadRecommendInfo(){

		final StringRequest request = new RecommendAuthRequest(this, Request.Method.POST, UserSession.recommendInfoUrl, new HotTopicMoreListener(this),new RecommendErrorPrintListener(this));
		request.setTag("getRecommendInfo");

		requestQueue.add(request);

	}
	
	private void loadSearchTopics(){

		final StringRequest request = new SearchWordRequest(this, Request.Method.POST, UserSession.searchTopicUrl, new RecommendSearchListener(this), new RecommendErrorLogListener(this));
		// Request tag, which cancelAll can use to drop this search.
		request.setTag("getSearchTopic");

		requestQueue.add(request);

	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key opens MainActivity; after the switch, super.onKeyUp still receives the
			// key, so the usual back action also applies.
			Intent backIntent = new Intent(this, MainActivity.class);
			startActivity(backIntent);
			break;
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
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
		// Each pause logs one "recommend" analytics event along with the session pause.
		MobclickAgent.onEvent(getApplicationContext(), "recommend");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null-checked because the field starts as null until onCreate assigns it.
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}

}
