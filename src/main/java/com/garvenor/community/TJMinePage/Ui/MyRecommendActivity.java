/*
 * Shows a list of recommended apps fetched from the server. onCreate creates the Volley queue,
 * wires the back button and item clicks, then posts the list request, whose reply goes to
 * RecommendResponseListener. recordRecommend posts a record for a chosen entry through the same
 * queue, and onDestroy stops that queue.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.AppRecommend;

/**
 * 推荐App页面
 */
public class MyRecommendActivity extends Activity {
    /**
     * A plain ListView that has no adapter until the recommendation reply is handled.
     */
    ListView listView;
    com.garvenor.community.TJMinePage.adapter.RecommendAdapter adapter;
    AppRecommend recommend;
    private ImageView backButton;
    private RequestQueue requestQueue = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_recommend);
        // Must exist before requestRecommend runs at the end of onCreate.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        initViews();
        initListeners();
        requestRecommend();
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.img_recommend_back);
        listView = (ListView) findViewById(R.id.lv_recommend);
    }

    private void initListeners() {
        backButton.setOnClickListener(new MyRecommendCloseListener(this));
        listView.setOnItemClickListener(new RecommendItemClickListener(this));
    }

    private void requestRecommend() {
        // The list has no adapter until RecommendResponseListener handles the reply.
        StringRequest stringRequest = new RecommendListRequest(this, Request.Method.POST, UserSession.appRecommendUrl, new RecommendResponseListener(this), new RecommendErrorListener(this));
        stringRequest.setTag("getAppRecommend");
        requestQueue.add(stringRequest);
    }

    /**
     * Posts pkid and packFlag to recommendSaveUrl. The reply goes to
     * RecommendLogListener or RecommendEmptyErrorListener.
     */
    final void recordRecommend(final String pkid, final String packFlag) {
        StringRequest stringRequest = new RecommendSaveRequest(this, Request.Method.POST, UserSession.recommendSaveUrl, new RecommendLogListener(this), new RecommendEmptyErrorListener(this), pkid, packFlag);
        // This tag identifies the record request in the queue, separately from the list request's
        // tag.
        stringRequest.setTag("getappRecmdRecordAndroid");
        requestQueue.add(stringRequest);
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
        // Records a "myrecommend" analytics event on each pause.
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "myrecommend");
    }

    @Override
    protected void onDestroy() {
        // The queue is stopped only if it was assigned; stopping halts its dispatchers, so queued
        // requests are not run afterwards.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
