/*
 * Prints a failed avatar upload's error to standard output; the screen, the picture and the kept
 * activity are left untouched.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AvatarUploadErrorListener implements ErrorListener {
	final ModifyMessageActivity activity;

	AvatarUploadErrorListener(ModifyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("结果" + error.toString());
	}
}
