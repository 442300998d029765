/*
 * Parses the membership response with Gson. When status is "1", it stores VIP and vipDedline in
 * the activity's preferences.
 */
package com.garvenor.tj.wxapi;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class VipStatusListener implements Response.Listener<String>{
	
	final WXPayEntryActivity activity;
	
	VipStatusListener(WXPayEntryActivity activity){

		this.activity = activity;
		
	}

	@Override
	public void onResponse(String s) {
		System.out.println("s = "+s);
		Gson gson = new Gson();
		GsonParse gsonParse = gson.fromJson(s, GsonParse.class);

		if(gsonParse.status.equals("1")){
			// 获取编辑器
			SharedPreferences.Editor editor = activity.preferences.edit();
			// 存入数据
			editor.putString("VIP", gsonParse.VIP);
			editor.putString("vipDedline",gsonParse.vipDedline);
			
			// commit writes synchronously and returns only after the values are stored.
			editor.commit();//提交
		}
		
	}

}
