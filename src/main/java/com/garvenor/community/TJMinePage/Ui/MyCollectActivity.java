/*
 * Shows the signed-in user's saved collection entries, read first from a local table and, when
 * that table has none for this user, from the server. onCreate creates the Volley queue, wires
 * views and listeners, then calls loadCollects. loadCollects either binds the rows to the swipe
 * list or shows the empty image and posts a list request. Pull-to-refresh reruns loadCollects, and
 * load-more posts a next-page request. Listener classes that receive this activity call back into
 * requestThemePostInfo and cancelCollect, and every request goes through one shared queue that
 * onDestroy stops.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyCollect;
import com.garvenor.community.TJUtils.model.TopicInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社区收藏页面
 */
public class MyCollectActivity extends Activity implements PullToRefreshSwipeMenuListView.OnRefreshLoadListener {
    /**
     * Pull-to-refresh list with swipe menus; initViews registers this activity as its refresh and
     * load-more listener.
     */
    private PullToRefreshSwipeMenuListView listView;
    private ImageView backButton, emptyView;
    com.garvenor.community.TJUtils.MyCollectDao collectDao;
    com.garvenor.community.TJMinePage.adapter.CollectAdapter adapter;
    /**
     * 数据库中的所有收藏
     */
    List<MyCollect> collects;
    List<TopicInfo.TopicResult> topicResults = new ArrayList<TopicInfo.TopicResult>();
    public String tag;
    /**
     * Created in onCreate before any request method can run; each request from this screen goes
     * through it.
     */
    private RequestQueue requestQueue = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollect);

        requestQueue = Volley.newRequestQueue(getApplicationContext());

        // Order matters: loadCollects uses emptyView, listView and collectDao, and initViews
        // assigns all three.
        initViews();
        initListeners();
        loadCollects();
    }


    private void initViews() {
        // Clears the shared refresh flag in UserSession whenever this screen is built.
        UserSession.needRefresh = false;
        collectDao = new com.garvenor.community.TJUtils.MyCollectDao(MyCollectActivity.this);
        listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.mlv_collect);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        backButton = (ImageView) findViewById(R.id.img_mycollect_back);
        emptyView = (ImageView) findViewById(R.id.img_collect_empty);
        setupMenu();
    }

    private void initListeners() {
        backButton.setOnClickListener(new CollectBackClickListener(this));
        listView.setOnItemClickListener(new CollectItemClickListener(this));
        listView.setOnMenuItemClickListener(new CollectSwipeMenuListener(this));
    }

    private void setupMenu() {
        CollectSwipeMenuCreator creator = new CollectSwipeMenuCreator(this);
        listView.setMenuCreator(creator);
    }

    /**
     * Converts density-independent pixels to pixels for the current display; for example, 70 dip
     * at density 2.0 gives 140, and the int cast drops any fraction.
     */
    final int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    final void loadCollects() {
        // Rows are limited to the current user's mID and sorted newest first by time.
        String strQuery = "Select * from tbl_mycollect where " + " mID = " + UserSession.userId + " order by time DESC ";
        collects = collectDao.query(strQuery);
        if (collects.size() != 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on each load, so a refresh replaces the list contents rather
            // than appending to them.
            adapter = new com.garvenor.community.TJMinePage.adapter.CollectAdapter(getApplicationContext(), collects);
            listView.setAdapter(adapter);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            // Only reached when the local table has no rows for this user. The server reply is
            // handled by CollectFetchListener.
            requestCollectList();
        }
    }

    private void requestCollectList() {
        StringRequest stringRequest = new CollectRequest(this, Request.Method.POST, UserSession.collectListUrl, new CollectFetchListener(this), new CollectFetchErrorListener(this));
        // The tag labels the request inside the queue so it can be matched later, for example by
        // cancelAll with the same tag.
        stringRequest.setTag("getcollecedlist");
        requestQueue.add(stringRequest);
    }

    /**
     * 加载更多
     */
    private void requestNextPage() {
        StringRequest nextRequest = new CollectPageRequest(this, Request.Method.POST, UserSession.collectNextUrl, new CollectRefreshListener(this), new CollectRefreshErrorListener(this));
        nextRequest.setTag("getcollecedlistnext");
        requestQueue.add(nextRequest);
    }

    /**
     * 请求主题帖相关数据
     */
    final void requestThemePostInfo(final String ptID, final String prID) {
        // ptID and prID are passed both to the request and to its response listener.
        StringRequest requestThemeInfo = new TopicRequest(this, Request.Method.POST, UserSession.themePostUrl, new CollectTopicResponseListener(this, ptID, prID), new CollectThemeErrorListener(this), ptID, prID);
        requestThemeInfo.setTag("getthemepostinfo");
        requestQueue.add(requestThemeInfo);
    }

    /**
     * 取消收藏
     *
     * @param position 列表位置
     */
    final void cancelCollect(final int position) {
        // The list position is passed both to the request and to the cancel listener.
        StringRequest cancelRequest = new CollectFileRequest(this, Request.Method.POST, UserSession.cancelCollectUrl, new CollectCancelListener(this, position), new CollectErrorListener(this), position);
        cancelRequest.setTag("cancelCollect");
        requestQueue.add(cancelRequest);
    }

    @Override
    public void onRefresh() {
        // The task does no background work; its onPostExecute reloads from the local table on the
        // UI thread and then hides the refresh header.
        new RefreshTask().execute();
    }

    @Override
    public void onLoadMore() {
        new LoadMoreTask().execute();
    }

    private class RefreshTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... arg0) {
            // Nothing is computed here; the task only defers the reload to onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // 后台处理完成更新UI
            // 刷新UI显示刷新数据
            loadCollects();

            // 刷新完成隐藏刷新组件
            listView.stopRefresh();
            super.onPostExecute(result);
        }

    }

    private class LoadMoreTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... arg0) {
            // Runs on a background thread; Volley's add may be called from any thread, and the
            // reply is delivered later to CollectRefreshListener.
            requestNextPage();
            return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
            // Hides the footer as soon as the next-page request is queued, not when its reply
            // arrives.
            listView.stopLoadMore();
            super.onPostExecute(result);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the onPause call below.
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        // Records a "mycollect" analytics event each time the screen is paused.
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "mycollect");
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so queued requests are not run after
        // the activity is gone.
        requestQueue.stop();
        super.onDestroy();
    }
}
