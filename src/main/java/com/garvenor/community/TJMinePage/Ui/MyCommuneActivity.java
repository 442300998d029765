/*
 * Lists the user's own topics from a local table. Each time the screen pauses, it serializes
 * topics that are not yet synced to JSON and hands them to TopicSynchronizer along with the shared
 * Volley queue. Views, adapter and listeners are built in onResume rather than onCreate, so the
 * list is re-read from the table every time the user returns to the screen. Load-more is enabled,
 * but both refresh callbacks only stop their indicators.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.garvenor.community.R;
import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuAdapter;
import com.garvenor.community.TJUtils.MyTopicDao;
import com.garvenor.community.TJUtils.TopicSynchronizer;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyTopic;

import java.util.List;

/**
 * 该类属于个人中心，主要显示“我的社区”页面
 */
public class MyCommuneActivity extends Activity implements PullToRefreshSwipeMenuListView.OnRefreshLoadListener {
    PullToRefreshSwipeMenuListView listView;
    /**
     * Wraps the TopicAdapter so the list can show a swipe menu on each row.
     */
    SwipeMenuAdapter swipeAdapter;
    List<MyTopic> topics;
    MyTopicDao topicDao;
    com.garvenor.community.TJMinePage.adapter.TopicAdapter adapter;
    private String topicJson, extraText, sqlQuery;
    private ImageView backButton, emptyView;
    TopicSynchronizer syncTask;
    private Handler handler;
    private RequestQueue requestQueue = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycommune);
    }

    private void initViews() {
        // Unlike the other personal-centre screens, this sets the shared refresh flag to true.
        UserSession.needRefresh = true;
        listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.plistview);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        handler = new Handler();

        topicDao = new MyTopicDao(this);
        // Only this user's non-hidden topics are selected, ordered by upStatus and then by newest
        // modifyTime.
        sqlQuery = "select * from tbl_owntopic WHERE " + "userID = " + Integer.parseInt(UserSession.userId) + " and hide=0 " + "order by upStatus DESC,modifyTime DESC ";
        topics = topicDao.query(sqlQuery);
        adapter = new com.garvenor.community.TJMinePage.adapter.TopicAdapter(getApplicationContext(), topics);
        swipeAdapter = new SwipeMenuAdapter(this, adapter);
        listView.setAdapter(swipeAdapter);
        backButton = (ImageView) findViewById(R.id.img_mycommune_back);
        emptyView = (ImageView) findViewById(R.id.img_mycommune_empty);
        // Only the empty image is toggled; the list stays visible even when there are no rows.
        if (topics.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        setupMenu();
    }

    private void initListeners() {
        backButton.setOnClickListener(new MyCommuneCloseListener(this));
        listView.setOnItemClickListener(new TopicItemClickListener(this));
        listView.setOnMenuItemClickListener(new SwipeMenuActionListener(this));
    }

    private void setupMenu() {
        DeleteMenuCreator creator = new DeleteMenuCreator(this);
        listView.setMenuCreator(creator);
    }

    final int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "mycommune");
        // Adds uploadStatus < 2 to the initViews query, so only those topics are sent for
        // synchronisation.
        sqlQuery = "select * from tbl_owntopic WHERE  " + "userID = " + Integer.parseInt(UserSession.userId) + " and  hide=0 and uploadStatus < 2 " + "order by upStatus DESC,modifyTime DESC ";
        topics = topicDao.query(sqlQuery);

        Gson gson = new Gson();
        topicJson = gson.toJson(topics);
        // Prints the serialized JSON to standard output.
        System.out.println("gson.toJson(ltopic) = " + gson.toJson(topics));
        // A new synchronizer is created on every pause, using the freshly read rows, their JSON
        // and the queue from onResume.
        syncTask = new TopicSynchronizer(topics, topicDao, topicJson, requestQueue);

        syncTask.fetchTopics();// 同步主题
    }

    @Override
    protected void onResume() {
        // The queue is made on the first resume and reused afterwards, and onPause depends on it.
        // super.onResume() is deliberately called last here.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        com.umeng.analytics.MobclickAgent.onResume(this);
        initViews();
        initListeners();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Nothing is fetched; this only hides the refresh header.
        listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Hides the load-more footer without loading any further rows.
        listView.stopLoadMore();
    }
}
