/*
 * Shows the user's comment records of one type from a local table. Rows with status 0 are
 * preferred and are marked as status 1 once they have been shown. The type comes from the "type"
 * intent extra, and type 2 also matches type 4. onCreate creates the Volley queue, wires views and
 * listeners, then calls loadComments, and the list's pull-refresh and load-more are both switched
 * off. Listener classes call back into showImage to open a zoomable photo overlay and into
 * requestThemePostInfo to post a request with the row's IDs.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.tool.module.mat.photoview.PhotoView;
import com.garvenor.community.R;
import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyComment;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类属于个人中心，主要显示“我的评论”页面
 */
public class MyCommentActivity extends Activity {
    /**
     * Rows currently bound to the adapter; showImage reads the URL prefix from the first element.
     */
    List<MyComment> comments;
    List<TopicInfo.TopicResult> topicResults = new ArrayList<TopicInfo.TopicResult>();
    com.garvenor.community.TJUtils.MyCommentDao commentDao;
    com.garvenor.community.TJMinePage.adapter.CommentAdapter adapter;
    private ImageView backButton, emptyView;
    private PhotoView photoView;
    /**
     * Defaults to 0 when the intent carries no "type" extra.
     */
    public int commentType;
    TextView moreText;
    RelativeLayout photoLayout;
    int pageNo;
    private RequestQueue requestQueue = null;

    private PullToRefreshSwipeMenuListView listView;
    ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycomment);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        initViews();
        initListeners();
        loadComments();
    }

    private void initViews() {
        UserSession.needRefresh = false;
        backButton = (ImageView) findViewById(R.id.img_mycomment_back);
        emptyView = (ImageView) findViewById(R.id.img_mycomment_empty);
        moreText = (TextView) findViewById(R.id.tv_mycomment_more);
        photoLayout = (RelativeLayout) findViewById(R.id.rlayout_mycomment);
        photoView = (PhotoView) findViewById(R.id.img_mycomment);
        listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.lv_mycomment);
        // Both gestures are disabled, so the list shows only what loadComments reads at start-up.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        commentType = getIntent().getIntExtra("type", 0);
        setupMenu();
    }

    private void initListeners() {
        backButton.setOnClickListener(new CommentBackClickListener(this));
        moreText.setOnClickListener(new CommentTabClickListener(this));
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        listView.setOnMenuItemClickListener(new CommentSwipeMenuListener(this));
        photoView.setOnClickListener(new CommentHideClickListener(this));
    }

    public void showImage(String imageUrl) {
        photoLayout.setVisibility(View.VISIBLE);
        // The address is the first comment's url followed by imageUrl, so this needs at least one
        // row in comments; with an empty list, get(0) throws IndexOutOfBoundsException.
        imageLoader.displayImage(comments.get(0).url + imageUrl, photoView, UserSession.displayOptions);
    }

    private void setupMenu() {
        CommentSwipeMenuCreator creator = new CommentSwipeMenuCreator(this);
        listView.setMenuCreator(creator);
    }

    int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    private void loadComments() {
        commentDao = new com.garvenor.community.TJUtils.MyCommentDao(MyCommentActivity.this);
        // Type 2 also matches type 4, and any other value matches only itself. Integer.parseInt
        // throws NumberFormatException if the stored user ID is not numeric.
        if (commentType == 2) {
            String strQuery = "Select * from tbl_mycomment where " + "muserID = " + Integer.parseInt(UserSession.userId) + " and status = 0 and (type = " + 2 + " or type = " + 4 + ") ";
            comments = commentDao.query(strQuery);
        } else {
            String strQuery = "Select * from tbl_mycomment where " + "muserID = " + Integer.parseInt(UserSession.userId) + " and status = 0 and type = " + commentType;
            comments = commentDao.query(strQuery);
        }
        // When status-0 rows exist, they are shown with the more link visible, then each is set to
        // status 1 so a later open falls through to the branch below.
        if (comments.size() != 0) {
            moreText.setVisibility(View.VISIBLE);
            adapter = new com.garvenor.community.TJMinePage.adapter.CommentAdapter(MyCommentActivity.this, comments);
            listView.setAdapter(adapter);
            for (int i = 0; i < comments.size(); i++) {
                // A fresh MyComment carries only the key fields and the new status to
                // updateStatus; for example, three status-0 rows lead to three updateStatus calls,
                // each with status 1.
                MyComment comment = new MyComment();
                comment.muserID = Integer.parseInt(UserSession.userId);
                comment.socialID = comments.get(i).socialID;
                comment.themeID = comments.get(i).themeID;
                comment.prID = comments.get(i).prID;
                comment.ptID = comments.get(i).ptID;
                comment.type = comments.get(i).type;
                comment.userID = comments.get(i).userID;
                comment.status = 1;
                commentDao.updateStatus(comment);
            }
        } else {
            // The fallback query drops the status filter, so rows of the same type that were shown
            // before are listed instead.
            moreText.setVisibility(View.GONE);
            if (commentType == 2) {
                String strQuery = "Select * from tbl_mycomment where " + "muserID = " + Integer.parseInt(UserSession.userId) + "  and (type = " + 2 + " or type = " + 4 + ") ";
                comments = commentDao.query(strQuery);
            } else {
                String strQuery = "Select * from tbl_mycomment where " + "muserID = " + Integer.parseInt(UserSession.userId) + "  and type = " + commentType;
                comments = commentDao.query(strQuery);
            }
            if (comments.size() != 0) {
                adapter = new com.garvenor.community.TJMinePage.adapter.CommentAdapter(MyCommentActivity.this, comments);
                listView.setAdapter(adapter);
            } else {
                // Only the empty image's visibility changes here; the list view is left as it is.
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        // The DAO is closed once loading ends and is created again on each loadComments call.
        commentDao.close();
    }

    final void requestThemePostInfo(final String ptID, final String prID) {
        // Only ptID is passed to the response listener; prID goes to the request alone.
        StringRequest requestThemeInfo = new TopicThemeRequest(this, Request.Method.POST, UserSession.themePostUrl, new CommentTopicResponseListener(this, ptID), new CommentErrorListener(this), ptID, prID);
        requestThemeInfo.setTag("getthemepostinfo");
        requestQueue.add(requestThemeInfo);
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
        // Records a "mycomment" analytics event on every pause.
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "mycomment");
    }
}
