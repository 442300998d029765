/*
 * Edits the user's display name. initViews opens the "tj.userinfo" preferences, creates a Volley
 * queue and fills the edit box with the decoded session name. The save, close, clear and no-op
 * clicks go to listener classes that receive this activity. They reach back through the
 * package-visible uploadName, nameEdit, userPrefs and queue. isDigitsOnly is a static helper that
 * tests a string character by character.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;

public class ModifyNameActivity extends Activity {

	private ImageView backButton, deleteButton;
	private TextView completeText;
	EditText nameEdit;
	private RelativeLayout nameLayout;
	RequestQueue requestQueue;
	/**
	 * Package-visible so the listener classes can write to the "tj.userinfo" preferences.
	 */
	SharedPreferences userPrefs;
	ImageDealUtil imageDealUtil = new ImageDealUtil();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifyname);

		initViews();
		setListeners();
	}

	private void initViews() {
		userPrefs = getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		completeText = (TextView) findViewById(R.id.tv_modifyname_complete);
		backButton = (ImageView) findViewById(R.id.img_modifyname_back);
		deleteButton = (ImageView) findViewById(R.id.img_modifyname_delete);
		nameEdit = (EditText) findViewById(R.id.et_modifyname);
		nameEdit.setText(imageDealUtil.decodeBase64(UserSession.userName));
		nameLayout = (RelativeLayout) findViewById(R.id.rlayout_modifyname_name);
	}

	private void setListeners() {
		nameLayout.setOnClickListener(new ModifyNameNoOpClickListener(this));
		completeText.setOnClickListener(new ModifyNameSaveClickListener(this));
		backButton.setOnClickListener(new ModifyNameCloseClickListener(this));
		deleteButton.setOnClickListener(new ModifyNameClearClickListener(this));
	}

	/**
	 * The response goes to ModifyNameResponseListener and an error to ModifyNameErrorListener;
	 * both receive this activity.
	 */
	final void uploadName() {
		StringRequest request = new ModifyNameRequest(this, Request.Method.POST,
				UserSession.modifyNameUrl, new ModifyNameResponseListener(this),
				new ModifyNameErrorListener(this));
		request.setTag("modifyName");
		requestQueue.add(request);
	}

	/**
	 * Returns true for an empty string, because the loop never runs. "123" gives true; "12a"
	 * prints 1, 2 and a and then returns false. Character.isDigit also accepts non-ASCII digits
	 * such as full-width ones.
	 */
	public static boolean isDigitsOnly(String str) {
		boolean flag = false;
		for (int i = 0; i < str.length(); i++) {
			// Every character examined, up to and including the first non-digit, is printed to
			// standard output.
			System.out.println(str.charAt(i));
			if (!Character.isDigit(str.charAt(i)))
				return flag;
		}
		flag = true;
		return flag;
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
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "modifyname");
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			// Stops the queue without cancelling by tag, so responses still in flight are never
			// delivered.
			requestQueue.stop();
		}
		super.onDestroy();
	}
}
