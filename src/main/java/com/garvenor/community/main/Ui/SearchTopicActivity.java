/*
 * Search screen: on start it asks the server for popular topics, shows them as tappable rows, and
 * lists past searches from a local database. Listener classes in this package hold the activity
 * and read or write its package-private fields, such as historyItems, detailInfo and resultList.
 * Submitting text stores it in the history, hands it to RecommendActivity as searchName, and then
 * closes this screen.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.SearchHistoryDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.SearchHistory;
import com.garvenor.community.main.View.MLImageView;
import com.garvenor.community.main.adapter.SearchHistoryAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.activity.UMActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchTopicActivity extends UMActivity {

	private ImageView closeImage;
	private ListView historyListView;
	private RequestQueue requestQueue = null;
	private SearchHistoryDao historyDb;
	ImageLoader imageLoader = ImageLoader.getInstance();
	EditText searchEdit;
	/**
	 * Shared with SearchHistoryItemClickListener, which indexes it by tapped row, so it must match
	 * what the history list shows.
	 */
	List<SearchHistory> historyItems = new ArrayList<SearchHistory>();
	DetailInfo detailInfo;
	/**
	 * Set by SearchTopicHotListener before it calls showResults, which iterates over this list.
	 */
	List<DetailInfo.ResultInfo> resultList;
	private LinearLayout resultContainer;
	private TextView closeText;
	ImageDealUtil imageDealUtil = new ImageDealUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchtopic);
		// initViews creates the request queue and finds the views, so it must run before the
		// listeners are bound and the request is queued.
		initViews();
		bindListeners();
		requestHotTopics();
		loadSearchHistory();
	}

	private void initViews() {
		requestQueue = Volley.newRequestQueue(this);
		resultContainer = (LinearLayout) findViewById(R.id.llayout_search);
		closeImage = (ImageView) findViewById(R.id.img_search_close);
		historyListView = (ListView) findViewById(R.id.lv_search_history);
		searchEdit = (EditText) findViewById(R.id.et_search_search);
		closeText = (TextView) findViewById(R.id.tv_search_close);
	}

	private void bindListeners() {
		closeImage.setOnClickListener(new SearchClearClickListener(this));
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		closeText.setOnClickListener(new SearchBackClickListener(this));
		historyListView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
	}

	private void loadSearchHistory() {
		historyDb = new SearchHistoryDao(SearchTopicActivity.this);
		// Rows come back ordered by their time column. An empty result keeps any adapter already
		// set, since the adapter is only replaced when rows exist.
		historyItems = historyDb.query("select * from tbl_searchhistory order by time");
		if (historyItems.size() > 0) {
			SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(
					SearchTopicActivity.this, historyItems);
			historyListView.setAdapter(historyAdapter);
		}
		historyDb.close();
	}

	private void requestHotTopics() {
		// Posts to the hot-topic URL; the reply goes to SearchTopicHotListener and failures go to
		// the silent error listener. The tag lets the queue cancel this request by name.
		SearchTopicRequest request = new SearchTopicRequest(SearchTopicActivity.this,
				Request.Method.POST, UserSession.searchTopicHotUrl, new SearchTopicHotListener(this),
				new SearchTopicSilentErrorListener(this));
		// 设置单个请求的标签
		request.setTag((Object) "SearchTopicHot");
		// 发送请求
		requestQueue.add(request);
	}

	final void showResults(String url) {
		if (resultContainer != null) {
			// Clearing first keeps repeated calls from stacking duplicate rows.
			resultContainer.removeAllViews();
		}

		// 使用for循环将帖子数据加载出来。
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < resultList.size(); i++) {
			View postItemView = inflater.inflate(
					R.layout.item_search_history, resultContainer, false);
			MLImageView infoImage = (MLImageView) postItemView.findViewById(R.id.img_item_search_history);
			TextView infoTitle = (TextView) postItemView.findViewById(R.id.tv_title_search_history);
			// The logo URL is built from the base URL and the topic ID: with ID "12" it becomes
			// url + "tp_12/tp12_logo.jpg".
			imageLoader.displayImage(url + "tp_" + resultList.get(i).getTpid() + "/tp"
							+ resultList.get(i).getTpid() + "_logo.jpg",
					infoImage, UserSession.displayOptions);
			final String topic_ID = resultList.get(i).getTpid();
			infoImage.setOnClickListener(new OpenTopicClickListener(this, topic_ID));
			String nameString = resultList.get(i).getTpnm();
			// Topic names arrive Base64-encoded and are decoded before display.
			infoTitle.setText(imageDealUtil.decodeBase64(nameString));
			resultContainer.addView(postItemView);
		}
	}

	final void performSearch() {
		String textString = searchEdit.getText().toString().trim();
		// Emptiness is checked on the trimmed text, so input of only spaces is rejected, but the
		// untrimmed text is what gets stored and passed on.
		if (TextUtils.isEmpty(textString)) {
			Toast.makeText(this, "输入框为空，请输入", Toast.LENGTH_SHORT).show();
		} else {
			//保存历史记录
			historyDb = new SearchHistoryDao(SearchTopicActivity.this);
			// The entry is stamped with System.currentTimeMillis() and saved through replaceAll as
			// a one-item list.
			SearchHistory history = new SearchHistory(System.currentTimeMillis(),
					searchEdit.getText().toString());
			ArrayList<SearchHistory> entities = new ArrayList<SearchHistory>();
			entities.add(history);
			historyDb.replaceAll(entities);
			historyDb.close();
			// Reloading reopens the DAO, which loadSearchHistory closes again.
			loadSearchHistory();
			Intent i = new Intent(SearchTopicActivity.this, RecommendActivity.class);
			i.putExtra("searchName", searchEdit.getText().toString());
			startActivity(i);
			SearchTopicActivity.this.finish();
		}
	}

}
