/*
 * Lists the posts the user has released, with pull-to-refresh at both ends. onResume requests the
 * first page each time the screen shows. Pulls go to MyAnnounceRefreshListener. RefreshTask and
 * LoadMoreTask wait three seconds off the main thread, then request the first or next page and end
 * the refresh animation. Response listeners get this activity and reach the package-visible lists,
 * adapter, list view and loading dialog. requestThemePostInfo gives both ids to the request and to
 * its listener.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJMinePage.adapter.AnnounceAdapter;
import com.garvenor.community.TJUtils.MyListView;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.garvenor.community.pulltorefresh.PullToRefreshBase;
import com.garvenor.community.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class MyAnnounceActivity extends Activity {

	private ImageView backButton;
	private LinearLayout addLayout;
	private ProgressDialog loadingDialog;
	MyListView listView;
	PullToRefreshScrollView refreshView;
	AnnounceAdapter adapter;
	public String title;
	
	private RequestQueue requestQueue = null;
	/**
	 * Package-visible lists that the response listeners use for the first page, the next page and
	 * the topic results.
	 */
	List<DetailInfo.ResultInfo> releasedList = new ArrayList<>();
	List<DetailInfo.ResultInfo> releasedNextList = new ArrayList<>();
	List<TopicInfo.TopicResult> topicList = new ArrayList<>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myannounce);
		
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		initViews();
		setListeners();
	}

	private void initViews() {
		listView = (MyListView) findViewById(R.id.mlv_announce);
		addLayout = (LinearLayout) findViewById(R.id.llayout_announce_add);
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setMessage("请稍等...");
		// Back presses cannot dismiss the dialog; only hideLoading closes it.
		loadingDialog.setCancelable(false);
		refreshView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_myannounce);
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		// The (true, false) proxy sets the pull-down header labels, and the (false, true) proxy
		// below sets the pull-up footer labels.
		refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
		refreshView.getLoadingLayoutProxy(true, false).setPullLabel("");
		refreshView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		refreshView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");
		refreshView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
		refreshView.getLoadingLayoutProxy(false, true).setPullLabel("");
		refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
		backButton = (ImageView) findViewById(R.id.img_myannounce_back);
	}
	
    /**
     * Public so the listener classes can show and hide the dialog around requests.
     */
    public void showLoading() {
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }
	
	private void setListeners() {
		backButton.setOnClickListener(new MyAnnounceCloseClickListener(this));
		addLayout.setOnClickListener(new MyAnnounceNoOpClickListener(this));
		refreshView.setOnRefreshListener(new MyAnnounceRefreshListener(this));
		listView.setOnItemClickListener(new MyAnnounceItemClickListener(this));
	}
	
	private void requestReleasedList() {
		StringRequest request = new AnnounceRequest(this, Request.Method.POST,
				UserSession.releasedListUrl, new MyAnnounceListResponseListener(this),
				new MyAnnounceListErrorListener(this));
		request.setTag("getreleasedList");
		requestQueue.add(request);
	}

	/**
	 * Uses a different request class and listener pair from the first-page request, and its own
	 * tag.
	 */
	private void requestReleasedListNext() {
		StringRequest request = new MyAnnounceRequest(this, Request.Method.POST,
				UserSession.releasedListNextUrl, new AnnounceResponseListener(this),
				new AnnounceErrorListener(this));
		request.setTag("getreleasedlistnext");
		requestQueue.add(request);
	}
	
	final void requestThemePostInfo(final String topicId, final String themeId) {
		StringRequest request = new MyAnnounceThemeRequest(this, Request.Method.POST,
				UserSession.themePostInfoUrl, new MyAnnounceTopicResponseListener(this, topicId, themeId),
				new MyAnnounceTopicErrorListener(this), topicId, themeId);
		request.setTag("getthemepostinfo");
		requestQueue.add(request);
	}

	// Waits briefly, then loads the next page and ends the pull-up refresh
	class LoadMoreTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				// Sleeps on the background thread. If interrupted, the wait just ends early and
				// the result is the same.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			// Runs on the main thread. The refresh animation ends as soon as the request is
			// queued, not when the response arrives.
			requestReleasedListNext();
			refreshView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	// Waits briefly, then reloads the list and ends the pull-down refresh
	class RefreshTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			requestReleasedList();
			refreshView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Reloading on every resume keeps the list current after the user returns from other
		// screens.
		requestReleasedList();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "myannounce");
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			// Stops the queue without cancelling by tag, so responses still pending are dropped.
			requestQueue.stop();
		}
		super.onDestroy();
	}
}
