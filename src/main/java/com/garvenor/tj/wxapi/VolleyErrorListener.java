/*
 * Error listener for the membership request. It does nothing, so a failed refresh leaves the
 * stored preferences as they were.
 */
package com.garvenor.tj.wxapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyErrorListener implements Response.ErrorListener {
	
	final WXPayEntryActivity activity;
	
	VolleyErrorListener(WXPayEntryActivity activity){
          
		this.activity = activity;
		
	}

	@Override
	public void onErrorResponse(VolleyError e) {
		
	}

}
