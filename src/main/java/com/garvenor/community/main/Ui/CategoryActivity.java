/*
 * Shows the topics of one category chosen by the "type" intent extra. onCreate reads the extra and
 * finds the views, attaches click listeners that each receive this activity, colours the tabs for
 * the type, then posts one tagged POST request whose response and error listeners also hold this
 * activity. onDestroy cancels that tag and stops the queue, so a reply that arrives after the
 * screen closes is dropped.
 */
package com.garvenor.community.main.Ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.welrodor.xcommon.activity.UMActivity;

public class CategoryActivity extends UMActivity {
	
	ListView categoryList;
	TextView chuangyiTab;
	TextView bizhiTab;
	TextView qitaTab;
	
	DetailInfo detailInfo;
	com.garvenor.community.main.adapter.CategoryAdapter adapter;
	
	private ImageView backButton;
	/**
	 * Each activity has its own queue, created in initViews; loadTopics must not run before it
	 * exists, and onDestroy both cancels and stops it.
	 */
	private com.android.volley.RequestQueue requestQueue = null;
	private TextView topicTitle;
	/**
	 * Category number as a string from the intent; applyTabStyle parses it, so it must hold an
	 * integer.
	 */
	String type;
	
	/**
	 * Order matters: initViews sets type and the queue, which applyTabStyle and loadTopics then
	 * use.
	 */
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_category);
		initViews();
		setListeners();
		applyTabStyle();
		loadTopics();
	}
	
	private void initViews() {
		this.type = this.getIntent().getStringExtra("type");
		requestQueue = Volley.newRequestQueue(this);
		categoryList = (ListView) findViewById(R.id.rightlist_category);
		topicTitle = (TextView) findViewById(R.id.tv_category_topic);
		chuangyiTab = (TextView) findViewById(R.id.tv_category_chuangyi);
		bizhiTab = (TextView) findViewById(R.id.tv_category_bizhi);
		qitaTab = (TextView) findViewById(R.id.tv_category_qita);
		backButton = (ImageView) findViewById(R.id.img_category_back);
	}
	
	private void setListeners() {
		chuangyiTab.setOnClickListener(new CategoryTabClickListener(this));
		bizhiTab.setOnClickListener(new CategoryTypeClickListener(this));
		qitaTab.setOnClickListener(new CategoryClickListener(this));
		categoryList.setOnItemClickListener(new TopicItemClickListener(this));
		backButton.setOnClickListener(new CategoryBackClickListener(this));
	}
	
	final void applyTabStyle() {
		// parseInt throws NumberFormatException on a null or non-numeric extra, which would end
		// onCreate; values other than 1 to 4 match no case and leave the layout's title and
		// colours unchanged.
		switch (Integer.parseInt(this.type)) {
		// The selected tab gets accent text on a white background and the others get dark text on
		// light grey; for example, type 2 highlights bizhiTab and sets the title to 素材.
		case 1: {
			this.topicTitle.setText("创意");
			this.chuangyiTab.setTextColor(Color.parseColor("#2fc9e1"));
			this.bizhiTab.setTextColor(Color.parseColor("#333333"));
			this.qitaTab.setTextColor(Color.parseColor("#333333"));
			this.chuangyiTab.setBackgroundColor(Color.parseColor("#ffffff"));
			this.bizhiTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
			this.qitaTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
			break;
		}
		case 2: {
			this.topicTitle.setText("素材");
			this.chuangyiTab.setTextColor(Color.parseColor("#333333"));
			this.bizhiTab.setTextColor(Color.parseColor("#2fc9e1"));
			this.qitaTab.setTextColor(Color.parseColor("#333333"));
			this.bizhiTab.setBackgroundColor(Color.parseColor("#ffffff"));
			this.chuangyiTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
			this.qitaTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
			break;
		}
		// Type 3 sets its title and paints all three tabs in the unselected style.
		case 3: {
			this.topicTitle.setText("贴纸");
			this.chuangyiTab.setTextColor(Color.parseColor("#333333"));
			this.bizhiTab.setTextColor(Color.parseColor("#333333"));
			this.qitaTab.setTextColor(Color.parseColor("#333333"));
			this.chuangyiTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
			this.bizhiTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
			this.qitaTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
			break;
		}
		case 4: {
			this.topicTitle.setText("其他");
			this.chuangyiTab.setTextColor(Color.parseColor("#333333"));
			this.bizhiTab.setTextColor(Color.parseColor("#333333"));
			this.qitaTab.setTextColor(Color.parseColor("#2fc9e1"));
			this.qitaTab.setBackgroundColor(Color.parseColor("#ffffff"));
			this.chuangyiTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
			this.bizhiTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
			break;
		}
		}
	}
	
	final void loadTopics() {
		final StringRequest request = new CategoryRequest(this, Request.Method.POST,
				UserSession.topicListBySectorUrl, new CategoryResponseListener(this),
				new CategoryErrorListener(this));
		// onDestroy cancels by this tag, so both strings must match.
		request.setTag("getTopicListbySector");
		requestQueue.add(request);
	}
	
	@Override
	protected void onDestroy() {
		// Cancel before stop, and both before super.onDestroy, so no pending topic request is
		// delivered to a destroyed activity.
		requestQueue.cancelAll("getTopicListbySector");
		requestQueue.stop();
		super.onDestroy();
	}

}
