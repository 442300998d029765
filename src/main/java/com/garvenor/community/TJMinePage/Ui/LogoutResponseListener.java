/*
 * Volley success callback for OwnShowActivity that prints the raw reply and parses it with Gson
 * into GsonParse. It finishes the activity only when status is "1"; any other status leaves the
 * screen open.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

/**
 * 请求响应监听器
 * 服务器返回状态为1时关闭页面
 */
class LogoutResponseListener implements Response.Listener<String> {
    
    final OwnShowActivity activity;
    
    LogoutResponseListener(OwnShowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String json) {
        System.out.println(json);
        GsonParse gsonParse = new Gson().fromJson(json, GsonParse.class);
        if (gsonParse.status.equals("1")) {
            activity.finish();
        }
    }
}
