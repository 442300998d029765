/*
 * Receives the server's reply for more hot topics and parses it into an Interes object. When the
 * status is "1", it shows every result in the activity's list through a new RecommendAdapter.
 */
package com.garvenor.community.main.Ui;

import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.Interes;
import com.garvenor.community.main.adapter.RecommendAdapter;

class HotTopicMoreListener implements com.android.volley.Response.Listener<String> {
    final RecommendActivity activity;
    HotTopicMoreListener(RecommendActivity a) {
        activity = a;
    }
    @Override
    public void onResponse(String string) {
        System.out.println("hotTopicmore=" + string);
        // 解析来自服务器返回的JSON信息
        Interes interes = GsonUtil.parseInteres(string);
        System.out.println("interes = " + interes);

        // Any other status leaves the current adapter and list untouched.
        if(interes.getStatus().equals("1")) {
            activity.adapter = new RecommendAdapter(activity.getApplicationContext(),interes.getResult(),interes.getURLHeader());
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
