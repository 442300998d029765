/*
 * Shows one post of a topic with its comments and the users who liked it, switching between the
 * two lists by listMode, and sends replies, likes and deletions to the server. onCreate finds the
 * views and attaches listener objects, each built with this activity; onResume then loads the post
 * header and the first comment page, and every request goes through the single Volley queue
 * created in onCreate. The like state lives in the local tbl_support table: onResume reads it to
 * set the like button, and onPause sends the stored row back as a batch praise request. The ids
 * taken from the launching Intent key every request and database query.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.Utils.LocalDatabaseHelper;
import com.garvenor.community.TJBasePage.adapter.CommentAdapter;
import com.garvenor.community.TJBasePage.adapter.SupportAdapter;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.MyTopicDao;
import com.garvenor.community.TJUtils.NetworkChecker;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.MyTopic;
import com.garvenor.community.TJUtils.model.Support;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子评论详情页，显示评论列表与点赞列表。
 */
public class CommenActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{
    //控件变量
    private RelativeLayout commentLayout , supportLayout;
    View commentView , supportView ;
    TextView commentText , commentCountText ;
    TextView supportText , supportCountText ;
    private ImageView backImage,moreImage ;
    ImageView sendImage ;
    ImageView iconImage , pictureImage;
    TextView nameText , messageText , timeText ;
    RelativeLayout pictureLayout, bottomLayout;
    View footerView  ;
    EditText commentEditText ;
    ListView commentListView ;
    RelativeLayout mainLayout ;
    LinearLayout releaseLayout ;
    private Button actionButton ;
    TextView bottomLikeText ;
    ImageView likeImage ;
    private SwipeRefreshLayout swipeRefreshLayout ;
    private ScrollView scrollView ;

    //弹出窗口变量
    PopupWindow popupWindow ;
    /**
     * Filled from the tapped comment in showItemMenu; once replyId is non-null, showCommentInput
     * sends a reply to that comment instead of a plain comment.
     */
    public String userId , text , replyId;
    private PopupMenu popupMenu ;
    /**
     * Set in showItemMenu by precedence: "3" when the user wrote the theme, else "2" when the user
     * wrote the post, else "1" when the user wrote the tapped comment.
     */
    public String role ;
    public String extraData ;

    //适配器变量
    CommentAdapter commentAdapter ;
    SupportAdapter supportAdapter ;

    //请求相关变量
    RequestQueue requestQueue ;
    int status , uploadStatus , pendingCount , loadedCount , totalCount ;
    public String topicId , themeId , commentId ;
    int listMode = 0 ;      //0评论 ， 1 赞
    public String topicName , themeAuthorId , postAuthorId ;
    public String topicTitle , picture ;
    /**
     * JSON array built in onPause from the stored like row and sent by requestPraisePost.
     */
    String praisePostData = "" ;

    // 临时数据缓存
    public String postTime, postId, userAvatar, userName , praiseFlag;
    /**
     * selectedTopicResults is read by list position in showItemMenu, so it must hold the rows in
     * the same order the list shows them.
     */
    List<TopicInfo.TopicResult> topicResults = new ArrayList<>() ,
            selectedTopicResults = new ArrayList<>() ;
    List<DetailInfo.ResultInfo> detailResults = new ArrayList<>() ,
            pageDetailResults = new ArrayList<>() ;
    /**
     * Must be set, with at least one result, before updateLocalSupport runs, because that method
     * reads the file, text and time of result 0.
     */
    DetailInfo detailInfo ;
    public String postFile ;
    public String postText, fileUrl;
    int praiseCount, commentCount, keyboardHeight;
    String syncStatus;
    /** The last next page appended to the comments, and to the likers. */
    String lastPageUrl, lastDetailUrl;
    NetworkChecker networkChecker= new NetworkChecker();
    private MyTopicDao myTopicDao ;
    SupportDao supportDao ;
    LocalDatabaseHelper localDatabaseHelper ;

    ImageDealUtil imageDealUtil = new ImageDealUtil() ;
    ImageLoader imageLoader = ImageLoader.getInstance();



    /**
     * The queue and the footer view are created before initViews because initViews adds the footer
     * to the list. initListeners must run after initViews, or it would attach listeners to null
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        requestQueue = Volley.newRequestQueue(this);
        footerView =View.inflate(this, R.layout.tv_foot, null) ;
        initViews() ;
        initListeners() ;
    }

    private void initViews(){
        Intent intent=this.getIntent();
        topicId = intent.getStringExtra("topicID");
        themeId = intent.getStringExtra("themeID");
        commentId = intent.getStringExtra("ptid");
        // postId and commentId hold the same "ptid" extra.
        postId = commentId;
        topicName = intent.getStringExtra("topicName");
        themeAuthorId = intent.getStringExtra("themeAuthorID");
        postAuthorId = intent.getStringExtra("postAuthorID");
        //初始化按钮
        backImage= findViewById(R.id.img_comment_back);
        sendImage = findViewById(R.id.img_comment_send);
        moreImage = findViewById(R.id.img_comment_more);
        iconImage = findViewById(R.id.img_comment_icon);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        pictureImage = findViewById(R.id.img_comment_picture);
        likeImage = findViewById(R.id.img_comment_like);
        // 初始化文本
        commentText = findViewById(R.id.tv_comment_comment);
        commentCountText = findViewById(R.id.tv_comment_commentnum);
        supportText = findViewById(R.id.tv_comment_support);
        supportCountText = findViewById(R.id.tv_comment_supportnum);
        nameText = findViewById(R.id.tv_comment_name);
        messageText = findViewById(R.id.tv_comment_message);
        timeText = findViewById(R.id.tv_comment_time);
        bottomLikeText = findViewById(R.id.tv_comment_bottom_like);
        commentEditText = findViewById(R.id.et_comment_release);
        // 初始化view
        commentView= findViewById(R.id.view_comment_comment);
        supportView = findViewById(R.id.view_comment_support);
        // 初始化layout
        commentLayout= findViewById(R.id.rlayout_comment_comment);
        supportLayout= findViewById(R.id.rlayout_comment_support);
        pictureLayout = findViewById(R.id.rlayout_comment_picture);
        mainLayout = findViewById(R.id.rlayout_comment_main);
        bottomLayout = findViewById(R.id.rlayout_comment_bottom);
        releaseLayout = findViewById(R.id.llayout_comment_release);
        // 监听主布局变化
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
        //listview
        commentListView = findViewById(R.id.mlv_comment);
        // The footer is added once and kept GONE here, so it takes no space until other code shows
        // it.
        commentListView.addFooterView(footerView) ;
        footerView.setVisibility(View.GONE);
        // 下拉刷新
        swipeRefreshLayout = findViewById(R.id.swipe_comment) ;
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initListeners(){
        commentLayout.setOnClickListener(new CommentTabClickListener(this));
        bottomLayout.setOnClickListener(new PraiseClickListener(this));
        supportLayout.setOnClickListener(new CommenTabClickListener(this));
        commentListView.setOnItemClickListener(new CommenItemClickListener(this));
        iconImage.setOnClickListener(new TopicNameClickListener(this));
        sendImage.setOnClickListener(new CommenCommentClickListener(this));
        backImage.setOnClickListener(new CommenFinishClickListener(this));
        moreImage.setOnClickListener(new CommenRefreshClickListener(this));
        commentEditText.addTextChangedListener(new CommentTextWatcher(this));
        commentListView.setOnScrollListener(new CommentListScrollListener(this));
    }

    /**
     * Records the user's like of this post in tbl_support, then makes sure the topic is listed in
     * tbl_owntopic, either by updating an existing row or by inserting a new one. Both DAOs are
     * opened here and closed at the end.
     */
    public void updateLocalSupport() {
        //将localSupport对象插入数据库
        supportDao = new SupportDao(this) ;
        myTopicDao = new MyTopicDao(this) ;
        // Integer.valueOf throws NumberFormatException when any of these ids is null or not
        // numeric, so a login and all three Intent ids are required.
        String sql = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId)
                + " and socialID =" + Integer.valueOf(topicId)
                + " and themeID = " + Integer.valueOf(themeId)
                + " and commentID = " + Integer.valueOf(commentId) ;
        // Keeps only the part after the last slash: "a/b/c.jpg" gives index 3 and imageName
        // "c.jpg"; with no slash the index is -1 and the whole string is kept.
        int index = detailInfo.getResult().get(0).getFile().lastIndexOf("/") ;
        String imageName = detailInfo.getResult().get(0).getFile().substring(index+1 , detailInfo.getResult().get(0).getFile().length()) ;
        List<Support> supports = supportDao.query(sql) ;
        // The new row is appended after any rows already stored for the same user, topic, theme
        // and comment, and the whole list goes to replaceAll.
        supports.add(new Support(Integer.valueOf(UserSession.userId), Integer.valueOf(topicId), Integer.valueOf(themeId) , Integer.valueOf(commentId) ,  Integer.valueOf(postAuthorId), imageName , detailInfo.getResult().get(0).getText(), Long.valueOf(detailInfo.getResult().get(0).getTmrs()) , uploadStatus, status));
        supportDao.replaceAll(supports);
        //将该话题写入本地数据库
        List<MyTopic> myTopicList = new ArrayList<>();
        String mytopic_sql = "Select * from tbl_owntopic where userID = " + Integer.parseInt(UserSession.userId) +
                " and   socialID =" + Integer.valueOf(topicId);
        List<MyTopic> myTopics = myTopicDao.query(mytopic_sql) ;
        // An existing visible row only gets its time and upload flag refreshed with its upStatus
        // kept; a hidden row is shown again with hide set to 0.
        if (myTopics.size() != 0) {
            if (myTopics.get(0).hide == 0) {
                MyTopic myTopic = new MyTopic();
                // Stored in seconds, not milliseconds.
                myTopic.modifyTime = System.currentTimeMillis() / 1000L;
                myTopic.uploadStatus = 1;
                myTopic.upStatus = myTopics.get(0).upStatus;
                myTopic.socialID = myTopics.get(0).socialID;
                myTopicDao.updateUpStatus(myTopic);
            } else {
                MyTopic myTopic = new MyTopic();
                myTopic.modifyTime = System.currentTimeMillis() / 1000L;
                myTopic.uploadStatus = 1;
                myTopic.hide = 0;
                myTopic.socialID = myTopics.get(0).socialID;
                myTopicDao.updateHide(myTopic);
            }
        } else {
            // The logo URL is built from the id, so topicId "12" gives URL header +
            // "tp_12/tp12_logo.jpg"; Integer.valueOf also turns "012" into 12.
            myTopicList.add(new MyTopic(Integer.parseInt(UserSession.userId), Integer.parseInt(topicId), topicName, 0,
                    detailInfo.getURLHeader() + "tp_" + Integer.valueOf(topicId) + "/tp" + Integer.valueOf(topicId) + "_logo.jpg",
                    0, System.currentTimeMillis() / 1000L, 0, 0, 0));
            myTopicDao.replaceAll(myTopicList);
        }
        supportDao.close();
        myTopicDao.close();
    }

    /**
     * Hides items 0, 1, 3 and 4, so the inflated menu must have at least five items, or getItem
     * throws IndexOutOfBoundsException.
     */
    private void hideMenuItems(){
        popupMenu.getMenu().getItem(0).setVisible(false);
        popupMenu.getMenu().getItem(1).setVisible(false);
        popupMenu.getMenu().getItem(3).setVisible(false);
        popupMenu.getMenu().getItem(4).setVisible(false);
    }

    /**
     * The menu is anchored to the "more" icon; a new PopupMenu replaces the field each time.
     */
    final void showThemeMenu(){
        popupMenu = new PopupMenu(this, this.moreImage );
        popupMenu.getMenuInflater().inflate(R.menu.pop_menu_theme, popupMenu.getMenu());
        hideMenuItems() ;
        popupMenu.setOnMenuItemClickListener(new ThemeMenuItemClickListener(this));
        popupMenu.show();
    }

    /**
     * The menu is anchored to the tapped row. Before the role check runs, userId, text and replyId
     * are copied from the entry at that position.
     */
    final void showItemMenu(View view , int position){

        popupMenu = new PopupMenu(this, view );
        popupMenu.getMenuInflater().inflate(R.menu.pop_menu_theme, popupMenu.getMenu());
        hideMenuItems();

        userId = selectedTopicResults.get(position).getUsid();
        text = selectedTopicResults.get(position).getText() ;
        replyId = selectedTopicResults.get(position).getPrid() ;

        // themeAuthorId and postAuthorId must be non-null here, since equals is called on them;
        // both come from the Intent extras.
        if (themeAuthorId.equals(UserSession.userId)){
            role = "3";
        }
        else if (postAuthorId.equals(UserSession.userId)) {
            role = "2";
        }
        else if (userId.equals(UserSession.userId)) {
            role = "1";
        }
        else {
            // Item 5 stays visible only for the theme author, the post author or the comment's
            // writer, so the menu needs at least six items.
            popupMenu.getMenu().getItem(5).setVisible(false);
        }
        // The position is passed on so the listener can act on the same row.
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemClickListener(this , position));
        popupMenu.show();
    }

    //获取帖子头部信息
    private void requestPostReplyHeader(){
        // Volley runs the request asynchronously and delivers the result to the success or error
        // listener, each built with this activity.
        CommentListRequest commentListRequest = new CommentListRequest(this,Request.Method.POST, UserSession.postReplyHeaderUrl, new DetailResponseListener(this), new CommenErrorListener2(this));
        commentListRequest.setTag("getPostReplyHeader");
        requestQueue.add(commentListRequest);
    }

    //获取评论列表
    final void requestCommentList(){
        CommentThreadRequest commentThreadRequest = new CommentThreadRequest(this,Request.Method.POST, UserSession.postReplyUrl, new CommentListSuccessListener(this), new CommentListErrorListener(this));
        commentThreadRequest.setTag("getpostreply");
        requestQueue.add(commentThreadRequest);

    }

    /**
     * Shares its tag with requestPraiseNextPage, so cancelling by that tag affects both next-page
     * requests.
     */
    final void requestCommentNextPage(){
        CommentNextPageRequest commentNextPageRequest = new CommentNextPageRequest(this,Request.Method.POST, UserSession.postReplyNextPageUrl, new CommentNextPageSuccessListener(this), new CommentNextPageErrorListener(this));
        commentNextPageRequest.setTag("getpostreplyinfoNext");
        requestQueue.add(commentNextPageRequest);
    }

    //请求获取点赞用户列表
    final void requestPraiseList() {
        CommentReplyRequest praiseListRequest = new CommentReplyRequest(this, Request.Method.POST,
                UserSession.praiseListUrl , new PraiseListSuccessListener(this), new PraiseListErrorListener2(this));
        praiseListRequest.setTag("getpostpraiseinfo");
        requestQueue.add(praiseListRequest);
    }


    final void requestPraiseNextPage(){
        PraiseNextPageRequest praiseNextPageRequest = new PraiseNextPageRequest(this,Request.Method.POST, UserSession.praiseNextPageUrl, new PraiseNextPageSuccessListener(this), new PraiseNextPageErrorListener(this));
        praiseNextPageRequest.setTag("getpostreplyinfoNext");
        requestQueue.add(praiseNextPageRequest);
    }

    //提交发表评论
    private void requestSubmitComment(){
        CommentPostRequest commentSubmitRequest = new CommentPostRequest(this,Request.Method.POST, UserSession.releaseReplyUrl, new CommentSubmitSuccessListener(this), new CommentErrorListener(this));
        commentSubmitRequest.setTag("getReleasereply");
        requestQueue.add(commentSubmitRequest);
    }

    final void requestPostComment(){
        // Posts to the same URL and under the same tag as requestSubmitComment but builds a
        // different request object and listeners.
        PostCommentRequest postCommentRequest = new PostCommentRequest(this , Request.Method.POST , UserSession.releaseReplyUrl , new CommentSuccessListener(this) , new ErrorPrintListener(this)) ;
        postCommentRequest.setTag("getReleasereply");
        requestQueue.add(postCommentRequest);
    }

    /** Sends the comment; after a comment was tapped, as a reply to it. */
    final void showCommentInput() {
        if (replyId != null) {
            requestSubmitComment();
        } else {
            requestPostComment();
        }
    }

    /** Asks before the post is deleted. */
    final void showOperationDialog() {
        // DeleteConfirmListener receives false; the negative button has no listener, so it only
        // closes the dialog.
        new AlertDialog.Builder(this).setMessage("确定删除？")
                .setPositiveButton("确定", new DeleteConfirmListener(this, false))
                .setNegativeButton("取消", null).show();
    }

    //请求删除帖子
    final void requestDeletePost(){
        // On success the response goes to DeleteResponseListener; errors go to
        // ResultPrintListener.
        SupportRequest deleteResponseListener = new SupportRequest(this , Request.Method.POST , UserSession.deletePostUrl ,
                new DeleteResponseListener(this) , new ResultPrintListener(this)) ;
        deleteResponseListener.setTag("getdelpost");
        requestQueue.add(deleteResponseListener);
    }

    //请求删除评论
    final void requestDeleteReply(){
        CommentSupportRequest commentSupportRequest = new CommentSupportRequest(this,Request.Method.POST, UserSession.deleteReplyUrl, new SupportResponseListener(this), new ResponsePrintListener(this));
        commentSupportRequest.setTag("getdelpostreply");
        requestQueue.add(commentSupportRequest);
    }



    //更新帖子作者信息
    public void requestUpdatePostAuthor(){
        CommenUserInfoRequest commenUserInfoRequest = new CommenUserInfoRequest(this, Request.Method.POST, UserSession.updateAuthorUrl,
                new CommenNameResponseListener(this), new CommenErrorListener(this)) ;
        commenUserInfoRequest.setTag("UpdatePostAuthor");
        requestQueue.add(commenUserInfoRequest);
    }

    //请求批量点赞
    public void requestPraisePost() {
        // Sends praisePostData, built in onPause just before this call.
        CommenPraiseSubmitRequest commenPraiseSubmitRequest = new CommenPraiseSubmitRequest(this, Request.Method.POST, UserSession.praisePostGroupUrl,
                new CommenSupportSyncListener(this), new CommenFetchErrorListener(this));
        commenPraiseSubmitRequest.setTag("getpraisepostgroup");
        requestQueue.add(commenPraiseSubmitRequest);
    }

    @Override
    public void onRefresh() {
        // listMode 0 reloads the comments; any other value reloads the likers.
        if (listMode == 0) {
            requestCommentList();
        } else {
            requestPraiseList();
        }
        // The spinner is cleared right away, since the request is only queued here and its
        // response arrives later.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // The page is counted as a "comment" analytics event on each pause.
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "comment");

        // Skipped when nobody is logged in, since the query needs a numeric user id.
        if (UserSession.userId != null) {

            supportDao = new SupportDao(this) ;
            String sql = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId)
                    + " and socialID =" + Integer.valueOf(topicId)
                    + " and themeID = " + Integer.valueOf(themeId)
                    + " and commentID = " + Integer.valueOf(commentId);
            List<Support> supports = supportDao.query(sql);

            if (supports.size() != 0) {

                List<Map<String, Object>> postList = new ArrayList<>();
                Map<String, Object> commentMap;
                // A row whose uploadStatus is 2 is left out of the list.
                if (supports.get(0).uploadStatus != 2) {
                    commentMap = new HashMap<>();
                    commentMap.put("postID", supports.get(0).commentID);
                    commentMap.put("postAuthorID", supports.get(0).authorID);
                    commentMap.put("postFile", supports.get(0).imageName);
                    commentMap.put("postText", supports.get(0).replyText);
                    commentMap.put("flagPraise", praiseFlag);
                    postList.add(commentMap);
                    System.out.println("Map = " + postList);
                }
                // Only the first matching row is used; praiseFlag comes from the activity's
                // current state, not from the row.
                praisePostData = new Gson().toJson(postList);
                System.out.println("praisePostData = " + praisePostData);
                if (!praisePostData.equals("")) {
                    requestPraisePost();
                }
            }
            supportDao.close();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        // Header and first comment page are reloaded every time the activity returns to the
        // foreground.
        requestPostReplyHeader() ;
        requestCommentList();

        //检查用户支持状态
        if (UserSession.userId != null) {
            supportDao = new SupportDao(this);
            String sql = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId)
                    + " and socialID =" + Integer.valueOf(topicId)
                    + " and themeID = " + Integer.valueOf(themeId)
                    + " and commentID = " + Integer.valueOf(commentId) ;
            List<Support> supports = supportDao.query(sql) ;
            if (supports.size() != 0) {
                // A stored status of 0 shows the unliked button; any other value shows it as
                // liked. With no stored row the button keeps its layout default.
                if (supports.get(0).status == 0) {
                    bottomLikeText.setText("赞");
                    likeImage.setBackgroundResource(R.drawable.themereply_unlike);
                } else {
                    bottomLikeText.setText("已赞");
                    likeImage.setBackgroundResource(R.drawable.themereply_like);
                }
            }
            supportDao.close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatcher threads so no queued request is processed after the
        // activity is destroyed.
        requestQueue.stop();
    }

}
