/*
 * Prints a failed posts-list request's error to standard output; the list stays as it was.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class MyAnnounceListErrorListener implements ErrorListener {
	final MyAnnounceActivity activity;

	MyAnnounceListErrorListener(MyAnnounceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("结果" + error.toString());
	}
}
