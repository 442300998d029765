/*
 * Logs the raw reply to an essence change and parses its status with Gson; none of the post
 * screen's views or fields are changed here.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

/**
 * 加精状态变化后的返回情况
 */
class ThemeEssenceResponseListener implements Response.Listener<String>{
    final ThemeActivity activity;
    ThemeEssenceResponseListener(ThemeActivity themeActivity) {
        activity = themeActivity;
    }
    @Override
    public void onResponse(String s) {
        System.out.println("加精="+s);
        Gson gson = new Gson();
        GsonParse result = gson.fromJson(s, GsonParse.class);
        if (result.status.equals("1")) {
        }
    }
}
