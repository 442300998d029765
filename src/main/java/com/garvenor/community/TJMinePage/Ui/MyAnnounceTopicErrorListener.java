/*
 * Prints a failed topic lookup's error to standard output; nothing is opened and the list stays as
 * it was.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MyAnnounceTopicErrorListener implements ErrorListener {
	final MyAnnounceActivity activity;

	MyAnnounceTopicErrorListener(MyAnnounceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("结果" + error.toString());
	}
}
