/*
 * Receives the WeChat payment result and shows a toast for it. On success it also queues a
 * membership-status POST whose listener writes the user preferences. The activity finishes in both
 * cases.
 */
package com.garvenor.tj.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.TJUtils.UserSession;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private IWXAPI wxApi;
	/**
	 * Package-private so that VipStatusListener can write to it after the response arrives.
	 */
	SharedPreferences preferences;
	private RequestQueue requestQueue = null;
	/**
	 * Created once per process from the application context. Later instances reuse it, so the
	 * queue does not hold an activity.
	 */
	private static RequestQueue sharedQueue = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (sharedQueue == null) {
			sharedQueue = Volley.newRequestQueue(getApplicationContext());
		}
		requestQueue = sharedQueue;
		preferences = this.getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
		
    	wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent dispatches the SDK callback to onReq or onResp on this object.
        wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// setIntent makes getIntent return the newest callback rather than the first.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		 // Only errCode 0 counts as paid. Cancel and every other code take the failure branch.
		 if(String.valueOf(resp.errCode).equals("0")){
			 Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
			 requestVipStatus();
	    	// finish runs right after the request is queued. The request still completes in the
	    	// shared queue, and its listener keeps this activity's preferences.
	    	finish();
		 }else{
			 Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
	    	finish();
		 }
	}
	
	
	private void requestVipStatus() {
		VipRequest request = new VipRequest(this, Method.POST, UserSession.vipUrl, new VipStatusListener(this), new VolleyErrorListener(this));
		// The tag lets cancelAll("StreVIP") drop the request.
		request.setTag("StreVIP");
		requestQueue.add(request);	
	}

}
