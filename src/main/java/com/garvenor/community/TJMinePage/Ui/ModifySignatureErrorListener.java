/*
 * Prints a failed signature request's error to standard output; this handler neither sets a result
 * nor closes the editor.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ModifySignatureErrorListener implements ErrorListener {
	final ModifySignatureActivity activity;

	ModifySignatureErrorListener(ModifySignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("结果" + error.toString());
	}
}
