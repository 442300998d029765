/*
 * Parses the report reply with Gson, logs success when status is "1" and failure otherwise, and
 * then closes the report screen.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class ReportResponseListener2 implements Response.Listener<String>{
    final ReportActivity activity;
    ReportResponseListener2(ReportActivity reportActivity) {
        activity = reportActivity;
    }
    //解析json数据包
    @Override
    public void onResponse(String s) {
        Gson gson = new Gson();
        GsonParse result = gson.fromJson(s, GsonParse.class);
        if (result.status.equals("1")) {
            System.out.println("举报成功");
        } else {
            System.out.println("举报失败");
        }
        // finish runs whatever the status, so a failed report also leaves the screen.
        activity.finish();
        System.out.println("s = " + s);
    }
}
