/*
 * Shows one theme together with its replies, its reprints ("copy" tab) and its likers, and lets
 * the user reply with text or an image. onCreate reads the theme from intent extras, builds the
 * views and attaches listener objects. It then shows replies cached in the local database before
 * asking the network for fresh data. Each request method wraps a dedicated request class and a
 * response/error listener pair, all constructed with this activity, and adds the request to the
 * single Volley queue created in initViews. Lifecycle methods refresh data and like state on
 * resume, send pending reply praises on pause, and start or stop App Indexing. saveDetailInfo
 * writes replies, theme likes or topic membership to the local stores.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.Utils.LocalDatabaseHelper;
import com.garvenor.community.TJBasePage.adapter.SupportAdapter;
import com.garvenor.community.TJBasePage.adapter.ThemeReplyAdapter;
import com.garvenor.community.TJBasePage.adapter.ThemeReplyAdapter2;
import com.garvenor.community.TJBasePage.model.ThemeInfo;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.MyTopicDao;
import com.garvenor.community.TJUtils.NetworkChecker;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.MyTopic;
import com.garvenor.community.TJUtils.model.Support;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that a pull on the swipe layout calls
 * onRefresh, which picks what to reload from refreshMode.
 */
public class ThemereplyActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: footerView must exist before initViews adds it to the list;
        // bindListeners needs the views found in initViews; loadLocalData needs requestQueue,
        // topicId and themeId set there.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themereply);
        footerView = View.inflate(this, R.layout.tv_foot, null);
        initViews();          //初始化控件
        bindListeners();      //绑定监听器
        loadLocalData();      //先加载本地数据
        // The client is built here so it exists before onStart connects it, since onStart always
        // runs after onCreate.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    private void initViews() {
        // The queue is created first because loadLocalData and every request method below add
        // their requests to it.
        requestQueue = Volley.newRequestQueue(this);

        Intent intent = getIntent();
        // topicId and themeId are later passed to Integer.valueOf in every SQL string here, so a
        // missing or non-numeric extra throws NumberFormatException.
        topicId = intent.getStringExtra("topicID");
        themeId = intent.getStringExtra("themeID");
        topicName = intent.getStringExtra("topicName");
        themeAuthorId = intent.getStringExtra("themeAuthorID");
        userName = intent.getStringExtra("userName");
        iconUrl = intent.getStringExtra("icon");
        time = intent.getStringExtra("time");
        themeFile = intent.getStringExtra("themeFile");
        text = intent.getStringExtra("text");
        modifyStat = intent.getStringExtra("modifyStat");
        // praiseNumber starts at the caller's count (default 0) and is sent back to ThemeActivity
        // when the back key is pressed.
        praiseNumber = intent.getIntExtra("numpr", 0);

        listView = (ListView) findViewById(R.id.pull_to_refresh_themereply);
        // The footer is added before any adapter is set (loadLocalData sets it later); before
        // Android 4.4, adding a footer after setAdapter throws. It starts hidden.
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        backButton = (ImageView) findViewById(R.id.img_themereply_back);

        iconView = (ImageView) findViewById(R.id.img_themereply_icon);
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLoader.displayImage(iconUrl, iconView, UserSession.avatarOptions);  //加载用户头像

        addButton = (ImageView) findViewById(R.id.img_themereply_add);
        sendButton = (ImageView) findViewById(R.id.img_themereply_send);
        likeButton = (ImageView) findViewById(R.id.img_themereply_like);
        pickImageView = (ImageView) findViewById(R.id.img_themereply_repickpicture);

        nameView = (TextView) findViewById(R.id.tv_themereply_name);
        // The user name arrives Base64-encoded and is decoded only for display.
        nameView.setText(imageDealUtil.decodeBase64(userName));  //获取用户名并显示在TextView中

        timeView = (TextView) findViewById(R.id.tv_themereply_time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // time holds seconds since the epoch, so it is multiplied by 1000 to get milliseconds;
        // "86400" becomes 86400000 ms, one day past the epoch, formatted in the device time zone.
        // A null or non-numeric value makes parseLong throw.
        Date curDate = new Date(Long.parseLong(time) * 1000L);
        String str = formatter.format(curDate);
        timeView.setText(str);

        hotText = (TextView) findViewById(R.id.tv_themereply_hot);
        copyText = (TextView) findViewById(R.id.tv_themereply_copy);
        likeText = (TextView) findViewById(R.id.tv_themereply_like);
        newText = (TextView) findViewById(R.id.tv_themereply_new);
        bottomLikeText = (TextView) findViewById(R.id.tv_themereply_bottom_like);

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍等...");
        // Not cancelable, so the spinner stays until hideProgress dismisses it.
        progressDialog.setCancelable(false);

        hotIndicator = findViewById(R.id.view_themereply_hot);
        copyIndicator = findViewById(R.id.view_themereply_copy);
        likeIndicator = findViewById(R.id.view_themereply_like);
        newIndicator = findViewById(R.id.view_themereply_new);

        hotLayout = (RelativeLayout) findViewById(R.id.rlayout_themereply_hot);
        copyLayout = (RelativeLayout) findViewById(R.id.rlayout_themereply_copy);
        likeLayout = (RelativeLayout) findViewById(R.id.rlayout_themereply_like);
        newLayout = (RelativeLayout) findViewById(R.id.rlayout_themereply_new);
        pickPictureLayout = (RelativeLayout) findViewById(R.id.rlayout_themereply_repickpicture);
        bottomLayout = (RelativeLayout) findViewById(R.id.rlayout_themereply_bottom);
        userLayout = (RelativeLayout) findViewById(R.id.rlayout_themereply_user);
        replyLayout = (LinearLayout) findViewById(R.id.llayout_themereply_realrepick);

        replyEdit = (EditText) findViewById(R.id.et_themereply_repick);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_themereply);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * Public so the listener and request classes, which hold this activity, can show and hide the
     * dialog around network work.
     */
    public void showProgress() {
        progressDialog.show();
    }

    public void hideProgress() {
        progressDialog.dismiss();
    }

    /**
     * Each listener gets this activity and works on its fields. Two like listeners exist: one for
     * the right-hand tab and one for the bottom bar.
     */
    private void bindListeners() {
        userLayout.setOnClickListener(new UserLayoutClickListener(this));        //点击头像
        addButton.setOnClickListener(new EmptyClickListener(this));              //点击加号
        sendButton.setOnClickListener(new ActionClickListener(this));            //点击发送
        backButton.setOnClickListener(new ReturnToThemeClickListener(this));     //点击返回键回到帖子界面
        replyEdit.addTextChangedListener(new ReplyTextWatcher(this));            //编辑EditText
        pickPictureLayout.setOnClickListener(new ReplyBoxResetClickListener(this)); //初始化评论框
        hotLayout.setOnClickListener(new TabFirstClickListener(this));          //热评
        newLayout.setOnClickListener(new TabSecondClickListener(this));         //最新
        copyLayout.setOnClickListener(new TabThirdClickListener(this));         //加印
        likeLayout.setOnClickListener(new LikeClickListener(this));             //赞(右侧)
        bottomLayout.setOnClickListener(new LikeClickListener2(this));     //赞(底部)
        listView.setOnScrollListener(new ReplyScrollListener(this));
    }

    private void loadLocalData() {
        dbHelper = new LocalDatabaseHelper(this);
        // Rows with commentID above 0 are replies; commentID 0 marks the theme itself, as in the
        // support queries below.
        String sqlQuery = "Select * from tbl_themeSql where socialID =" + Integer.valueOf(topicId)
                + " and themeID = " + Integer.valueOf(themeId)
                + " and commentID > 0";

        List<ThemeInfo> cachedReplies = dbHelper.queryThemes(sqlQuery);

        if (cachedReplies.size() != 0) {
            System.out.println("ltopic1 = " + cachedReplies);
            // Base URLs are the first cached row's URLs up to and including the last slash;
            // "a/b/c.jpg" gives "a/b/". With no slash, lastIndexOf returns -1 and the base is
            // empty.
            int imageSlash = cachedReplies.get(0).contentImageUrl.lastIndexOf("/");
            String imageBaseUrl = cachedReplies.get(0).contentImageUrl.substring(0, imageSlash + 1);

            int avatarSlash = cachedReplies.get(0).iconUrl.lastIndexOf("/");
            String avatarBaseUrl = cachedReplies.get(0).iconUrl.substring(0, avatarSlash + 1);
            System.out.println("file1 = " + avatarBaseUrl);
            System.out.println("file = " + imageBaseUrl);

            // Cached rows use ThemeReplyAdapter2 and get the derived base URLs plus the topic and
            // theme identity.
            ThemeReplyAdapter2 replyAdapter = new ThemeReplyAdapter2(getApplicationContext(), requestQueue, cachedReplies, imageBaseUrl, avatarBaseUrl, topicId, themeId, topicName, themeAuthorId);
            listView.setAdapter(replyAdapter);

            // In both branches the network is asked only when it is available; with cached rows
            // the list is filled first, so the screen is not empty while the request runs.
            if (networkChecker.isNetworkAvailable(this)) {
                requestThemeInfo(); // 若网络可用,则请求网络数据
            }
        } else {
            if (networkChecker.isNetworkAvailable(this)) requestThemeInfo(); // 若本地无数据则请求网络
        }
        // The rows are already in cachedReplies, so the helper can be closed here.
        dbHelper.close();
    }

    /**
     * Lists for the hot, new, copy and likers tabs; they are filled by the response listeners that
     * get this activity.
     */
    List<DetailInfo.ResultInfo> hotList = new ArrayList<DetailInfo.ResultInfo>();
    List<DetailInfo.ResultInfo> newList = new ArrayList<DetailInfo.ResultInfo>();
    List<DetailInfo.ResultInfo> copyList = new ArrayList<DetailInfo.ResultInfo>();
    List<DetailInfo.ResultInfo> praiseList = new ArrayList<DetailInfo.ResultInfo>();
    List<DetailInfo.ResultInfo> moreList = new ArrayList<DetailInfo.ResultInfo>();
    List<DetailInfo.ResultInfo> tempList = new ArrayList<DetailInfo.ResultInfo>();
    /** The replies of the hot or new tab, with the pages loaded so far. */
    List<DetailInfo.ResultInfo> replyList;
    /** The last next-page reply appended to the reply or copy list, and to the likers list. */
    String lastListResponse, lastPraiseResponse;
    /** The reply order: "0" hot, "2" new. */
    String sortType = "0";

    public String replyText;
    public String replyTarget;
    /**
     * Identity of the current topic and theme, kept as strings from the intent and parsed to int
     * wherever a query or record needs them.
     */
    public String topicId;
    public String themeId;
    public String commentId;
    public String topicName;
    public String themeAuthorId;
    public String themeFile;
    public String text;
    public String userName;
    public String iconUrl;
    public String replyMode;
    public String praiseFlag;
    public String time;
    public String modifyStat;

    /**
     * Shared Universal Image Loader singleton, used here to load the avatar with
     * UserSession.avatarOptions.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();
    ImageDealUtil imageDealUtil = new ImageDealUtil();

    /**
     * 根据flag保存评论、点赞或话题信息
     * @param detailInfo 评论数据
     * @param flag 0 评论, 2 点赞, 3 话题
     */
    public void saveDetailInfo(DetailInfo detailInfo, int flag) {
        List<MyTopic> mtopiclist = new ArrayList<MyTopic>();
        List<ThemeInfo> mTopicInfo = new ArrayList<ThemeInfo>();
        List<Support> mSupportList = new ArrayList<Support>();

        if (flag == 0) {
            // One helper is opened and closed for each reply, and mTopicInfo is cleared after
            // every insert, so each insertThemes call writes exactly one row.
            for (int i = 0; i < detailInfo.getResult().size(); i++) {
                dbHelper = new LocalDatabaseHelper(this);
                String sqlQuery = "Select * from tbl_themeSql where socialID =" + Integer.valueOf(topicId)
                        + " and themeID = " + Integer.valueOf(themeId)
                        + " and commentID = " + Integer.valueOf(detailInfo.getResult().get(i).getPtid());
                dbHelper.queryThemes(sqlQuery);

                // Avatar and content URLs are rebuilt by putting the response's header URLs in
                // front of each reply's relative path. Each numeric string field is parsed, and a
                // non-numeric value throws.
                mTopicInfo.add(new ThemeInfo(
                        Integer.valueOf(topicId),
                        Integer.valueOf(themeId),
                        detailInfo.getResult().get(i).getUsnm(),
                        detailInfo.getAvatURLHeader() + detailInfo.getResult().get(i).getAvatPath(),
                        Integer.valueOf(detailInfo.getResult().get(i).getPtid()),
                        Integer.valueOf(detailInfo.getResult().get(i).getNmry()),
                        Integer.valueOf(detailInfo.getResult().get(i).getNmpr()),
                        detailInfo.getURLHeader() + detailInfo.getResult().get(i).getFile(),
                        detailInfo.getResult().get(i).getText(),
                        Integer.valueOf(detailInfo.getResult().get(i).getStsh()),
                        Long.valueOf(detailInfo.getResult().get(i).getTmrs()),
                        Integer.valueOf(detailInfo.getResult().get(i).getUsid()),
                        Integer.valueOf(0)
                ));
                dbHelper.insertThemes(mTopicInfo);
                mTopicInfo.clear();
                dbHelper.close();
            }
        } else if (flag == 2) {
            // Keeps only the file name after the last slash: "x/y/p.jpg" gives "p.jpg". With no
            // slash, lastIndexOf returns -1 and the whole string is kept.
            int i = themeFile.lastIndexOf("/");
            String filename = themeFile.substring(i + 1, themeFile.length());

            // commentID 0 makes this a like on the theme itself, which is the row onResume reads
            // back. The counts come from the supportCount and commentCount fields, and the write
            // goes through the supportDao that onResume opens.
            mSupportList.add(new Support(
                    Integer.valueOf(UserSession.userId),
                    Integer.valueOf(topicId),
                    Integer.valueOf(themeId),
                    Integer.valueOf(0),
                    Integer.valueOf(themeAuthorId),
                    filename,
                    text,
                    Long.valueOf(time),
                    Integer.valueOf(supportCount),
                    Integer.valueOf(commentCount)
            ));
            supportDao.replaceAll(mSupportList);
        } else if (flag == 3) {
            // flag 3 records that the user is in this topic: an existing row is updated in place,
            // and otherwise a new row is inserted.
            String sql = "Select * from tbl_owntopic where userID =" + Integer.valueOf(UserSession.userId)
                    + " and  socialID =" + Integer.valueOf(topicId);

            myTopicDao = new MyTopicDao(this);
            List<MyTopic> topics = myTopicDao.query(sql);
            if (topics.size() != 0) {
                // A visible row (hide 0) keeps its upStatus and gets a new modifyTime in seconds
                // and uploadStatus 1. A hidden row is made visible again with the same stamp.
                if (topics.get(0).hide == 0) {
                    MyTopic topic = new MyTopic();
                    topic.modifyTime = System.currentTimeMillis() / 1000;
                    topic.uploadStatus = 1;
                    topic.upStatus = topics.get(0).upStatus;
                    topic.socialID = topics.get(0).socialID;
                    myTopicDao.updateUpStatus(topic);
                } else {
                    MyTopic mytopic = new MyTopic();
                    mytopic.modifyTime = System.currentTimeMillis() / 1000;
                    mytopic.uploadStatus = 1;
                    mytopic.hide = 0;
                    mytopic.socialID = topics.get(0).socialID;
                    myTopicDao.updateHide(mytopic);
                }
            } else {
                // The logo path is built from the detailInfo field, not the parameter; topicId
                // "12" gives URLHeader + "tp_12/tp12_logo.jpg".
                mtopiclist.add(new MyTopic(
                        Integer.parseInt(UserSession.userId),
                        Integer.parseInt(topicId),
                        topicName,
                        0,
                        this.detailInfo.getURLHeader() + "tp_" + Integer.valueOf(topicId) + "/tp"
                                + Integer.valueOf(topicId) + "_logo.jpg",
                        0,
                        System.currentTimeMillis() / 1000,
                        0,
                        0,
                        0
                ));
                myTopicDao.replaceAll(mtopiclist);
            }
            myTopicDao.close();
        }
    }

    /**
     * Every request method follows this pattern: a POST to a UserSession URL whose request class
     * builds the body from this activity, and a tag that identifies it in the queue, for example
     * for RequestQueue.cancelAll.
     */
    final void requestThemeInfo() {
        StringRequest getPostApi = new ThemeInfoRequest(this, Request.Method.POST, UserSession.postInfoUrl, new ThemeInfoResponseListener(this), new ThemeInfoErrorListener(this));
        getPostApi.setTag("getpostinfo");
        requestQueue.add(getPostApi);
    }

    final void requestNextThemeInfo() {
        StringRequest getPostNextApi = new PraiseNumberRequest(this, Request.Method.POST, UserSession.postNextInfoUrl, new ReplyNextResponseListener(this), new ReplyNextErrorListener(this));
        getPostNextApi.setTag("getpostnextinfo");
        requestQueue.add(getPostNextApi);
    }

    final void requestPraiseInfo() {
        StringRequest getThemePraiseInfoApi = new ThemeReplyRequest(this, Request.Method.POST, UserSession.themePraiseInfoUrl, new PraiseListResponseListener(this), new PraiseListErrorListener(this));
        getThemePraiseInfoApi.setTag("getThemePraiseInfo");
        requestQueue.add(getThemePraiseInfoApi);
    }

    final void requestPraiseNext() {
        StringRequest getThemePraiseInfoNextApi = new PraiseIdRequest(this, Request.Method.POST, UserSession.themePraiseInfoNextUrl, new PraiseNextResponseListener(this), new PraiseNextErrorListener(this));
        getThemePraiseInfoNextApi.setTag("getThemePraiseInfoNext");
        requestQueue.add(getThemePraiseInfoNextApi);
    }

    final void requestCounterDraw() {
        StringRequest getCounterDrawInfoApi = new TempInfoRequest(this, Request.Method.POST, UserSession.counterDrawInfoUrl, new TempInfoResponseListener(this), new TempInfoErrorListener(this));
        getCounterDrawInfoApi.setTag("getcounterdrawinfo");
        requestQueue.add(getCounterDrawInfoApi);
    }

    final void requestCounterDrawNext() {
        StringRequest getCounterDrawInfoNextApi = new TempNextRequest(this, Request.Method.POST, UserSession.counterDrawInfoNextUrl, new TempNextResponseListener(this), new TempNextErrorListener(this));
        getCounterDrawInfoNextApi.setTag("getcounterdrawinfonext");
        requestQueue.add(getCounterDrawInfoNextApi);
    }

    final void requestReleaseText() {

        StringRequest releaseTextApi = new ReplyPostRequest(this, Request.Method.POST, UserSession.releaseTextUrl, new ReplySendListener(this), new ReplyErrorListener(this));
        // A 50 000 ms initial timeout with one retry and backoff multiplier 1.0, so Volley waits
        // 50 s for the first attempt and 100 s for the retry.
        releaseTextApi.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        releaseTextApi.setTag("getreleasetext");
        requestQueue.add(releaseTextApi);
    }

    final void requestReleaseImage() {

        StringRequest releaseImageApi = new ImageUploadRequest(this, Request.Method.POST, UserSession.releaseImageUrl, new ReplySendWithLayoutListener(this), new ImageUploadErrorListener(this));
        // Same timeout and retry policy as the text reply, since an image upload can take as long.
        releaseImageApi.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        releaseImageApi.setTag("getreleaseImage");
        requestQueue.add(releaseImageApi);
    }

    final void requestUpdateAuthor() {

        StringRequest nameapi = new NameUpdateRequest(this, Request.Method.POST, UserSession.updateThemeAuthorUrl, new NameUpdateListener2(this), new ThemeReplyErrorListener(this));
        nameapi.setTag("updateThemeAuthor");
        requestQueue.add(nameapi);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        // An intent extra "copy" of 2 opens the copy tab by simulating its click, which runs its
        // listener, and then loads reprints; otherwise theme info is reloaded. onResume runs on
        // each return to the screen, so the data is fetched again each time.
        if (getIntent().getIntExtra("copy", 0) == 2) {
            copyLayout.performClick();
            requestCounterDraw();
        } else {
            requestThemeInfo();
        }
        // A null userId means no logged-in user, so the theme's like state is not restored.
        if (UserSession.userId != null) {
            supportDao = new SupportDao(this);
            String sql = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId)
                    + " and socialID =" + Integer.valueOf(topicId)
                    + " and themeID = " + Integer.valueOf(themeId)
                    + " and commentID = 0";

            List<Support> lsupport = supportDao.query(sql);
            // status 0 shows "赞" (not liked) and any other value shows "已赞" (liked). With no row,
            // the layout's default look remains.
            if (lsupport.size() != 0) {
                if (lsupport.get(0).status == 0) {
                    bottomLikeText.setText("赞");
                    likeButton.setBackgroundResource(R.drawable.themereply_unlike);
                } else {
                    bottomLikeText.setText("已赞");
                    likeButton.setBackgroundResource(R.drawable.themereply_like);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "themereply");
        if (UserSession.userId != null) {
            // Closes the dao opened in onResume before opening a new one, so that helper is not
            // left open.
            if (supportDao != null) {
                supportDao.close();
            }
            supportDao = new SupportDao(this);
            String sql = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId) + " and socialID =" + Integer.valueOf(topicId) + " and themeID = " + Integer.valueOf(themeId) + " and commentID > 0";
            List<Support> lsuppor = supportDao.query(sql);
            if (lsuppor.size() != 0) {
                // Pending reply praises are sent only when the user has at least one reply-level
                // support row and the adapter has non-empty praise data to post.
                if (themeReplyAdapter != null && !themeReplyAdapter.getPraisePostData().equals("")) {
                    themeReplyAdapter.sendPraiseRequest();
                }
            }
            supportDao.close();
        }
    }

    public Uri getImagePath(Intent data0) {
        Uri uri = data0.getData();
        String type = data0.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String mUri = uri.getEncodedPath();
            if (mUri != null) {
                String mUri2 = Uri.decode(mUri);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA).append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{mUri2}, null);
                int index = 0;
                // If several rows match, the last row's _ID is used; if none match, index stays 0
                // and the original uri is kept. For a match with _ID 42 the result is
                // EXTERNAL_CONTENT_URI + "/42".
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                cur.close();
                if (index != 0) {
                    Uri uri_temp = Uri
                            .parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }

            }
        }

        return uri;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event (repeat count 0) sets the result, so holding the key does not
        // repeat it. Result code 0 equals RESULT_CANCELED, and the extras carry the current like
        // count and flag. super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(this, ThemeActivity.class);
            intent.putExtra("number", praiseNumber);
            intent.putExtra("flagPraise", praiseFlag);
            System.out.println("number = " + praiseNumber);
            setResult(0, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Like and comment counts that saveDetailInfo stores with a theme like, and the like count
     * returned on back.
     */
    int supportCount;
    int commentCount;
    int praiseNumber;

    private LocalDatabaseHelper dbHelper;
    private ImageView backButton;
    RequestQueue requestQueue;
    ListView listView;
    View footerView;
    /**
     * Stays null until a network response sets it; onPause checks for null before sending praises.
     */
    ThemeReplyAdapter themeReplyAdapter;
    SupportAdapter supportAdapter;

    private ImageView iconView;
    TextView nameView;
    private TextView timeView;

    TextView hotText;
    TextView newText;
    TextView copyText;
    TextView likeText;
    TextView bottomLikeText;

    private RelativeLayout hotLayout;
    private RelativeLayout newLayout;
    private RelativeLayout copyLayout;
    private RelativeLayout likeLayout;
    RelativeLayout pickPictureLayout;
    RelativeLayout bottomLayout;
    private RelativeLayout userLayout;

    LinearLayout replyLayout;

    EditText replyEdit;

    ProgressDialog progressDialog;

    View hotIndicator;
    View newIndicator;
    View copyIndicator;
    View likeIndicator;

    ImageView addButton;
    private ImageView pickImageView;
    ImageView sendButton;
    ImageView likeButton;

    /**
     * The last theme detail response; saveDetailInfo with flag 3 reads its URL header.
     */
    DetailInfo detailInfo;
    Bitmap pickedBitmap;
    /**
     * Set by onActivityResult when an image is picked, so sending can choose between the text and
     * image requests.
     */
    boolean hasPickedImage = false;

    SwipeRefreshLayout refreshLayout;
    SupportDao supportDao;
    private MyTopicDao myTopicDao;
    /**
     * Selects what onRefresh reloads: 0 theme replies, 1 reprints, any other value the likers
     * list.
     */
    int refreshMode = 0;

    String pageStart = "0";

    /**
     * 判断网络状态
     */
    NetworkChecker networkChecker = new NetworkChecker();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // For request code 7, the returned Info parcelable is turned into a bitmap. The reply
            // box then switches to image mode: picture shown, add button hidden, editor at least
            // three lines, image-send icon and hasPickedImage set.
            if (requestCode == 7) {
                Info info = (Info) data.getParcelableExtra("info");
                if (info != null) {
                    TJBitmap tjBitmap = new TJBitmap(getApplicationContext(), info);
                    pickPictureLayout.setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.GONE);
                    replyEdit.setMinLines(3);
                    pickedBitmap = tjBitmap.getBitmap();
                    pickImageView.setImageBitmap(pickedBitmap);
                    sendButton.setBackgroundResource(R.drawable.repick_send);
                    hasPickedImage = true;
                    tjBitmap.recycle();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (refreshMode == 0) {
            requestThemeInfo();
        } else if (refreshMode == 1) {
            requestCounterDraw();
        } else {
            requestPraiseInfo();
        }
        // The requests are asynchronous, so the spinner is stopped right after enqueueing instead
        // of waiting for the response.
        refreshLayout.setRefreshing(false);
    }

    /**
     * App Indexing client: connected and started in onStart, ended and disconnected in onStop.
     */
    private GoogleApiClient client;

    /**
     * Builds a schema.org ViewAction with completed status for this page. A fresh action with the
     * same name and URL is built for both start and end, so the two calls match.
     */
    public Action buildIndexAction() {
        Thing object = new Thing.Builder()
                .setName("Themereply Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // The view is started only after connect is called, since the API calls go through this
        // client.
        AppIndex.AppIndexApi.start(client, buildIndexAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The view is ended before disconnecting, while the client is still connected.
        AppIndex.AppIndexApi.end(client, buildIndexAction());
        client.disconnect();
    }
}
