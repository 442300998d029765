/*
 * Shows an item being reported, with its author's name and icon, its text and a picture, and lets
 * the user choose a report category, write an opinion and submit. onCreate reads every value from
 * Intent extras before initViews and bindListeners run, so the views can be filled at once. The
 * category rows, back button, submit button and a watcher on the opinion field are handled by
 * listener objects that receive this activity. submitReport, submitReportPicture and
 * submitReportText each post a request on the activity's Volley queue, which is stopped in
 * onDestroy.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ReportActivity extends Activity {

	private TextView nameView;
	TextView contentView;
	private ImageView iconImage;
	private ImageView pictureImage;
	private ImageView backImage;
	/**
	 * Markers for the four report categories; clicks land on the layouts beside them, not on these
	 * images.
	 */
	ImageView sexyImage;
	ImageView sensitivityImage;
	ImageView marketImage;
	ImageView otherImage;
	private LinearLayout sensitivityLayout;
	private LinearLayout sexyLayout;
	private LinearLayout marketLayout;
	private LinearLayout otherLayout;
	RelativeLayout elseLayout;
	TextView countView;
	TextView titleView;
	Button reportButton;
	EditText opinionInput;
	String topicId;
	String topicName;
	String text;
	String imageFile;
	private String userName;
	private String userIcon;
	String postId;
	String themeId;
	String replierId;
	/**
	 * Not assigned in this class; because it has no private modifier, code in this package can set
	 * it.
	 */
	String reportType;
	int reportCount = 0;
	ImageDealUtil imageDealer = new ImageDealUtil();
	ImageLoader imageLoader = ImageLoader.getInstance();
	int position;
	RequestQueue requestQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		// Created before the views exist, so no listener can submit without a queue.
		requestQueue = Volley.newRequestQueue(this);
		Intent intent = getIntent();
		topicId = intent.getStringExtra("topicID");
		themeId = intent.getStringExtra("themeID");
		topicName = intent.getStringExtra("topicName");
		imageFile = intent.getStringExtra("File");
		text = intent.getStringExtra("Text");
		userName = intent.getStringExtra("Usnam");
		userIcon = intent.getStringExtra("Usicon");
		postId=intent.getStringExtra("postID");
		// position defaults to 0 when absent; missing string extras stay null.
		position=intent.getIntExtra("position", 0);
		replierId=intent.getStringExtra("replyerID");
		initViews();
		bindListeners();

	}
	public void initViews() {
		nameView = (TextView) findViewById(R.id.tv_report_name);
		// Only the user name passes through decodeBase64; the text extra is shown as given.
		nameView.setText(imageDealer.decodeBase64(userName));
		contentView = (TextView) findViewById(R.id.tv_report_text);
		titleView = (TextView)findViewById(R.id.textView);
		contentView.setText(text);
		countView = (TextView) findViewById(R.id.tv_report_num);
		reportButton = (Button) findViewById(R.id.btn_report_report);
		iconImage = (ImageView) findViewById(R.id.img_report_icon);
		pictureImage = (ImageView) findViewById(R.id.img_report_picture);
		sensitivityImage = (ImageView) findViewById(R.id.img_report_sensitivity);
		sexyImage = (ImageView) findViewById(R.id.img_report_sexy);
		otherImage = (ImageView) findViewById(R.id.img_report_other);
		marketImage = (ImageView) findViewById(R.id.img_report_market);
		backImage = (ImageView) findViewById(R.id.img_report_back);
		opinionInput = (EditText) findViewById(R.id.et_report_opinion);
		otherLayout = (LinearLayout) findViewById(R.id.llayout_report_other);
		sexyLayout = (LinearLayout) findViewById(R.id.llayout_report_sexy);
		sensitivityLayout = (LinearLayout) findViewById(R.id.llayout_report_sensitivity);
		marketLayout = (LinearLayout) findViewById(R.id.llayout_report_market);
		elseLayout = (RelativeLayout)findViewById(R.id.rlayout_report_else);
		// Both images load asynchronously with the session's default display options.
		imageLoader.displayImage(userIcon, iconImage, UserSession.defaultImageOptions);
		imageLoader.displayImage(imageFile, pictureImage, UserSession.defaultImageOptions);
	}

	public void bindListeners() {
		backImage.setOnClickListener(new ReportFinishClickListener(
				ReportActivity.this));
		// The counter shows the starting count of 0 until the opinion watcher, attached last, can
		// change it.
		countView.setText(String.valueOf(reportCount));
		// The numbered listeners map sensitivity to One, sexy to Two and market to Three; the
		// fourth row has its own listener.
		marketLayout.setOnClickListener(new ReportTypeThreeListener(
				ReportActivity.this));
		sensitivityLayout.setOnClickListener(new ReportTypeOneListener(
				ReportActivity.this));
		sexyLayout.setOnClickListener(new ReportTypeTwoListener(
				ReportActivity.this));
		otherLayout.setOnClickListener(new ReportOtherTypeListener(ReportActivity.this));
		reportButton.setOnClickListener(new ReportSubmitClickListener(
				ReportActivity.this));
		opinionInput.addTextChangedListener(new ReportTextWatcher(ReportActivity.this));
	}
	
	/**
	 * All three submits are POSTs to different URLs with their own listeners. They
	 * share the tag "getthreport", so one cancelAll with that tag stops whichever is in flight.
	 */
	final void submitReport(){
		StringRequest postRequest = new ReportRequest(this,Request.Method.POST,UserSession.reportUrl, new ReportResponseListener2(ReportActivity.this), new ReportActivityErrorListener(ReportActivity.this));
		postRequest.setTag("getthreport");
		requestQueue.add(postRequest);
	}
	final void submitReportPicture(){
		StringRequest postRequest = new ReportCommentRequest(this,Request.Method.POST,UserSession.reportCommentUrl, new ReportResponseListener(ReportActivity.this), new ReportErrorListener(ReportActivity.this));
		postRequest.setTag("getthreport");
		requestQueue.add(postRequest);
	}
	final void submitReportText(){
		StringRequest postRequest = new ReportRequest2(this,Request.Method.POST,UserSession.reportTextUrl, new ReportCommentResponseListener(ReportActivity.this), new ReportErrorListener2(ReportActivity.this));
		postRequest.setTag("getthreport");
		requestQueue.add(postRequest);
	}
	
	//统计活跃时间
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics agent times the page until onPause, which also records a "report" event.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "report");
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// onCreate creates the queue before any view setup, so it is set by the time this runs.
		requestQueue.stop();
	}
}
