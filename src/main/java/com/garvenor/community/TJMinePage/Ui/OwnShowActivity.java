/*
 * Displays one of the user's own posted works: a zoomable image, the user's avatar and nickname,
 * the posting date, and the text with expand and collapse links. onCreate creates the Volley
 * queue, and initViews then builds the server base URLs and view references. loadIntentData fills
 * fields and views from the intent and UserSession, and loadPhoto loads the image and sets its tap
 * listener. The more button leads to a bottom popup built by showDetailMenu that offers only
 * delete and cancel. The delete path ends in deleteTheme, which posts to the server, and listener
 * and handler classes receive this activity and read its package-visible fields.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.tool.module.mat.photoview.PhotoView;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.tjbitmap.Info;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 该类属于个人中心，展示自己发布的作品
 */
public class OwnShowActivity extends Activity {
    private ImageView iconImage, copyButton, moreButton, backButton;
    private PhotoView photoView;
    private TextView nameText, timeText;
    TextView contentText, allText, nextText, hideText;
    RelativeLayout albumsLayout, topLayout;
    LinearLayout bottomLayout;
    /**
     * 头像路径
     */
    public String avatarUrl;
    /**
     * 图片访问路径baseurl
     */
    public String commonBaseUrl, avatarBaseUrl;
    /**
     * Filled by loadIntentData: userId and nickname come from UserSession, and the rest come from
     * intent extras or are derived from them.
     */
    public String userId, workId, timestamp, nickname, imageUrl, fileName, content;
    public String reservedB, reservedC, copyStatus;
    int index;
    ProgressDialog progressDialog;
    com.garvenor.community.TJUtils.NetworkChecker themeHelper = new com.garvenor.community.TJUtils.NetworkChecker();
    Info info;

    ImageLoader imageLoader = ImageLoader.getInstance();
    boolean busy = false;
    ImageDealUtil imageDealUtil = new ImageDealUtil();
    PopupWindow detailPopup;

    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ownshow);
        requestQueue = Volley.newRequestQueue(this);
        // Order matters: loadIntentData needs the base URLs and views set in initViews, and
        // loadPhoto needs the imageUrl that loadIntentData sets.
        initViews();
        initListeners();
        loadIntentData();
        loadPhoto();
    }

    private void initViews() {
        // Both base URLs are the server root plus a files path, and the avatar URL adds avatar/ to
        // it.
        commonBaseUrl = GlobalConfig.serverUrl + "files/";
        avatarBaseUrl = GlobalConfig.serverUrl + "files/avatar/";
        iconImage = (ImageView) findViewById(R.id.img_ownshow_icon);
        iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        copyButton = (ImageView) findViewById(R.id.img_ownshow_copy);
        moreButton = (ImageView) findViewById(R.id.img_ownshow_more);
        backButton = (ImageView) findViewById(R.id.img_ownshow_back);
        nameText = (TextView) findViewById(R.id.tv_ownshow_name);
        timeText = (TextView) findViewById(R.id.tv_ownshow_time);
        contentText = (TextView) findViewById(R.id.tv_ownshow_text);
        allText = (TextView) findViewById(R.id.tv_ownshow_all);
        nextText = (TextView) findViewById(R.id.tv_ownshow_nexttext);
        hideText = (TextView) findViewById(R.id.tv_ownshow_hidetext);
        photoView = (PhotoView) findViewById(R.id.pv_ownshow);
        bottomLayout = (LinearLayout) findViewById(R.id.llayout_ownshow_bottom);
        albumsLayout = (RelativeLayout) findViewById(R.id.rlayout_ownshow_albums);
        topLayout = (RelativeLayout) findViewById(R.id.rlayout_ownshow_top);
        // A spinner dialog that the back key cannot dismiss; it is only configured here, not
        // shown.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCancelable(false);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        workId = intent.getStringExtra("workID");
        content = intent.getStringExtra("text");
        userId = UserSession.userId;
        // For user ID 42, this gives the avatar base followed by av42.jpg.
        avatarUrl = avatarBaseUrl + "av" + userId + ".jpg";
        nickname = UserSession.userName;
        // If the "file" extra is missing, string concatenation yields the base followed by the
        // text null.
        imageUrl = commonBaseUrl + intent.getStringExtra("file");
        timestamp = intent.getStringExtra("time");
        // fileName is everything after the last slash; for a file extra of abc/sh_1.jpg, it is
        // sh_1.jpg.
        int indexA = imageUrl.lastIndexOf("/");
        fileName = imageUrl.substring(indexA + 1, imageUrl.length());
        copyStatus = intent.getStringExtra("stsh");
        // copyStatus "0" picks the uncopy icon, and any other value picks the copy icon; a missing
        // "stsh" extra makes equals throw NullPointerException.
        if (copyStatus.equals("0")) {
            copyButton.setBackgroundResource(R.drawable.topic_uncopy);
        } else {
            copyButton.setBackgroundResource(R.drawable.topic_copy);
        }
        // The nickname passes through imageDealUtil.decodeBase64 before it is displayed.
        nameText.setText(imageDealUtil.decodeBase64(nickname));
        String str1 = "" + timestamp;
        // The time extra is seconds since the epoch, multiplied by 1000 to give milliseconds for
        // Date, and formatted as year-month-day in the device's default time zone; Long.parseLong
        // throws NumberFormatException if the extra is missing or not a number.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String date = format.format(new Date(Long.parseLong(str1) * 1000));
        timeText.setText(date);
        imageLoader.displayImage(avatarUrl, iconImage, UserSession.displayOptions);
        // The same text fills both the short text view and the full one.
        contentText.setText(content);
        allText.setText(content);
        // post defers LineCountChecker on the UI thread so that it runs after allText has its
        // text and has been laid out.
        allText.post(new LineCountChecker(this));
    }

    private void initListeners() {
        nextText.setOnClickListener(new ExpandTextClickListener(this));
        hideText.setOnClickListener(new CollapseTextClickListener(this));
        backButton.setOnClickListener(new OwnShowCloseListener(this));
        moreButton.setOnClickListener(new OwnShowLoginClickListener(this));
        copyButton.setOnClickListener(new OwnShowDownloadClickListener(this));
    }

    final void deleteTheme() {
        // The reply goes to LogoutResponseListener, and failures go to ResponseErrorLogListener.
        StringRequest delRequest = new OwnShowSaveRequest(this, Request.Method.POST, UserSession.deleteThemeUrl, new LogoutResponseListener(this), new ResponseErrorLogListener(this));
        delRequest.setTag("getDelTheme");
        requestQueue.add(delRequest);
    }

    private void loadPhoto() {

        photoView.enableZoom();
        // replace swaps every "sh" in the whole URL for "or", not only in the file name; for
        // example, files/sh_1.jpg becomes files/or_1.jpg.
        imageLoader.displayImage(imageUrl.replace("sh", "or"), photoView,
                UserSession.displayOptions);

        photoView.setOnClickListener(new OwnShowDetailToggleListener(this));
    }

    /**
     * Created when the activity object is constructed, before onCreate, holding a reference to
     * this activity.
     */
    Handler handler = new OwnShowHandler(this);

    final void showDetailMenu() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popupwindow_detail, null);
        // Full width with wrap-content height; setFocusable lets the popup take focus so the back
        // key reaches it.
        detailPopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        detailPopup.setFocusable(true);
        detailPopup.setAnimationStyle(R.style.DetailAnim);
        // Anchored to the bottom of the window that holds the more button, with no offset.
        detailPopup.showAtLocation((View) findViewById(R.id.img_ownshow_more), Gravity.BOTTOM, 0, 0);
        TextView shareText = (TextView) popupView.findViewById(R.id.pop_detail_share);
        TextView chooseText = (TextView) popupView.findViewById(R.id.pop_detail_choose);
        TextView reportText = (TextView) popupView.findViewById(R.id.pop_detail_report);
        TextView collectText = (TextView) popupView.findViewById(R.id.pop_detail_collect);
        TextView deleteText = (TextView) popupView.findViewById(R.id.pop_detail_delete);
        TextView cancelText = (TextView) popupView.findViewById(R.id.pop_detail_cancle);
        View lineOne = popupView.findViewById(R.id.view_detail_one);
        View lineTwo = popupView.findViewById(R.id.view_detail_two);
        View lineThree = popupView.findViewById(R.id.view_detail_three);
        View lineFour = popupView.findViewById(R.id.view_detail_four);

        // Share, choose, report and collect are hidden along with the four separators, leaving
        // only delete and cancel for the user's own work.
        shareText.setVisibility(View.GONE);
        chooseText.setVisibility(View.GONE);
        reportText.setVisibility(View.GONE);
        collectText.setVisibility(View.GONE);
        lineOne.setVisibility(View.GONE);
        lineTwo.setVisibility(View.GONE);
        lineThree.setVisibility(View.GONE);
        lineFour.setVisibility(View.GONE);

        cancelText.setOnClickListener(new PopupDismissClickListener(this));
        deleteText.setOnClickListener(new OwnShowActionClickListener(this));
        // The dismiss listener runs however the popup closes.
        detailPopup.setOnDismissListener(new PopupDismissListener(this));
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
        // Records a "theme" analytics event on each pause.
        com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "theme");
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads, so queued requests are not run after the activity
        // is destroyed.
        requestQueue.stop();
        super.onDestroy();
    }
}
