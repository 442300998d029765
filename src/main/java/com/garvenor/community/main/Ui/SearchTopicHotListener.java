/*
 * Parses the popular-topics reply into the activity's detailInfo. On status "1" it stores the
 * result list and calls showResults with the reply's URL header, which prefixes each logo URL.
 */
package com.garvenor.community.main.Ui;

import com.garvenor.community.TJUtils.GsonUtil;

class SearchTopicHotListener implements com.android.volley.Response.Listener<String> {
    final SearchTopicActivity activity;
    SearchTopicHotListener(SearchTopicActivity a) {
        activity = a;
    }
    @Override
    public void onResponse(String string) {
        System.out.println("大家都在搜 = " + string);
        //解析来自服务器返回的JSON信息
        activity.detailInfo = GsonUtil.parseDetailInfo(string);
        if(activity.detailInfo.getStatus().equals("1")){
            activity.resultList = activity.detailInfo.getResult();
            activity.showResults(activity.detailInfo.getURLHeader());
        }
    }
}
