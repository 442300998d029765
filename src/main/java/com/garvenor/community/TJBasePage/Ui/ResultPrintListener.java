/*
 * Volley error callback that only prints the error, with a prefix, to standard output and leaves
 * the screen unchanged.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ResultPrintListener implements ErrorListener {

	final CommenActivity activity;
	
	ResultPrintListener(CommenActivity activity){
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		System.out.println("结果" + error.toString());
		
	}

}
