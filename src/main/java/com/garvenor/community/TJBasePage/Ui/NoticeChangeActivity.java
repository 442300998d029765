/*
 * Edits a topic's notice. The field is filled from the "notice" extra with the cursor at the end,
 * and a counter shows its length. Saving, leaving and counting are handled by listener objects
 * given this activity. uploadNotice posts the notice on the activity's own Volley queue, which is
 * stopped in onDestroy.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;

public class NoticeChangeActivity extends Activity {
	private TextView completeView;
	TextView numberView;
	private TextView backView;
	TextView titleView;
	EditText signatureInput;
	private String noticeText;
	String topicId;
	/**
	 * Stays 0 in this class, so the initial counter equals the prefilled length.
	 */
	int charCount = 0;
	RequestQueue requestQueue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noticechange);
		initViews();
		bindListeners();
	}

	/**
	 * 实例化组件
	 * @Title initViews
	 * @return void
	 */
	private void initViews() {
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		Intent intent = getIntent();
		topicId = intent.getStringExtra("topicID");	
		// Null when the extra is missing; setText then leaves the field empty.
		noticeText = intent.getStringExtra("notice");
		completeView = (TextView)findViewById(R.id.tv_noticechange_complete);
		numberView = (TextView)findViewById(R.id.tv_noticechange_num);
		titleView = (TextView)findViewById(R.id.textView);
		backView =(TextView) findViewById(R.id.tv_noticechange_back);
		signatureInput = (EditText)findViewById(R.id.et_noticechange_signature);
		signatureInput.setText(noticeText);
		Editable etext = signatureInput.getText();
		// Puts the cursor after the last prefilled character so that typing appends.
		Selection.setSelection(etext, etext.length());

	}

	/**
	 * 绑定监听器
	 * @Title bindListeners
	 * @return void
	 */
	private void bindListeners() {
		completeView.setOnClickListener(new NoticeSaveClickListener(NoticeChangeActivity.this));		
		backView.setOnClickListener(new NoticeFinishClickListener(NoticeChangeActivity.this));	
		// The counter starts at the length of any prefilled text. The watcher is added after
		// initViews has set the text, so that setText does not trigger it.
		numberView.setText(String.valueOf(charCount + signatureInput.getText().length()));	
		signatureInput.addTextChangedListener(new NoticeTextWatcher(NoticeChangeActivity.this));
		}

	
	/**
	 * Package-private, so code elsewhere in this package can call it; the request is built with
	 * this activity.
	 */
	final void uploadNotice(){
		// The tag lets the queue cancel this request with cancelAll("modifyNotice").
		StringRequest postRequest = new NoticeSaveRequest(this,Request.Method.POST,UserSession.noticeUploadUrl, new NoticeSaveResponseListener(NoticeChangeActivity.this), new NoticeSaveErrorListener(NoticeChangeActivity.this));
		postRequest.setTag("modifyNotice");
		requestQueue.add(postRequest);
	}
	//统计活跃时间
		@Override
		protected void onResume() {
			super.onResume();
			// The analytics agent times the page from here to onPause, which also records a
			// "noticechange" event.
			com.umeng.analytics.MobclickAgent.onResume(this);
		}
		@Override
		protected void onPause() {
			super.onPause();
			com.umeng.analytics.MobclickAgent.onPause(this);
			com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "noticechange");
		}
		@Override
		protected void onDestroy() {
			// Stops the queue's dispatchers; the null check covers a queue that was never created.
			if (requestQueue != null) {
				requestQueue.stop();
			}
			super.onDestroy();
		}
}
