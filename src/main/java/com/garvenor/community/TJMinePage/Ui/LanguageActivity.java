/*
 * Shows the language layout only; it has no listeners, requests or state.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.os.Bundle;

import com.garvenor.community.R;

public class LanguageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_language);
	}

}
