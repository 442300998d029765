/*
 * Edits the user's signature. initViews loads the decoded session signature into the edit box and
 * puts the cursor at the end. setListeners then sets the count label from the current text length
 * and attaches SignatureTextWatcher to keep the label up to date. uploadSignature posts the
 * change, and its response and error listeners receive this activity.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;

public class ModifySignatureActivity extends Activity {

	private ImageView backButton;
	private TextView completeText;
	TextView titleText, wordCountText;
	EditText signatureEdit;
	/**
	 * Starts at 0, so the first label equals the length of the loaded text; a 12-character
	 * signature shows 12.
	 */
	int wordCount = 0;
	RequestQueue requestQueue;
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifysignature);
		
		// This order is required: setListeners reads the text that initViews put in the edit box.
		initViews();
		setListeners();
	}

	private void initViews() {
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		completeText = (TextView) findViewById(R.id.tv_modifysignature_complete);
		wordCountText = (TextView) findViewById(R.id.tv_modifysignature_num);
		titleText = (TextView) findViewById(R.id.textView);
		backButton = (ImageView) findViewById(R.id.img_modifysignature_back);
		signatureEdit = (EditText) findViewById(R.id.et_modifysignature_signature);
		
		if(UserSession.signature != null){
			signatureEdit.setText(imageDealUtil.decodeBase64(UserSession.signature));
			Editable etext=signatureEdit.getText();
			// Puts the cursor after the last character, so typing adds to the end of the existing
			// text.
			Selection.setSelection(etext, etext.length());
		}
	}
	
	private void setListeners() {
		completeText.setOnClickListener(new ModifySignatureSaveClickListener(this));
		backButton.setOnClickListener(new ModifySignatureCloseClickListener(this));
		// The label starts at the length of any loaded signature. The watcher is added after
		// initViews set the text, so it never saw that change.
		wordCountText.setText(String.valueOf(wordCount + signatureEdit.getText().length()));
		signatureEdit.addTextChangedListener(new SignatureTextWatcher(this));
	}
	
	final void uploadSignature() {
		StringRequest request = new ModifySignatureRequest(this,
				Request.Method.POST, UserSession.modifySignatureUrl, new ModifySignatureResponseListener(this),
				new ModifySignatureErrorListener(this));
		request.setTag("modifySignature");
		requestQueue.add(request);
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
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "modifysignature");
	}

	@Override
	protected void onDestroy() {
		// No null check is needed, because initViews always creates the queue during onCreate.
		requestQueue.stop();
		super.onDestroy();
	}
}
