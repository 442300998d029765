package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJBasePage.adapter.SupportAdapter;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;

class PraiseListSuccessListener implements Response.Listener<String> {
    private final CommenActivity activity;

    PraiseListSuccessListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr) {//解析返回的数据
        // Clearing the last appended response lets the next praise page be appended after a fresh
        // first load.
        activity.lastDetailUrl = null;
        DetailInfo datas = new DetailInfo();
        datas = GsonUtil.parseDetailInfo(responseStr);
        activity.firstPraiseList = datas.getResult();
        // praiseList and firstPraiseList are the same object, so later pages extend this list. It
        // is set even when the status is not "1".
        activity.praiseList = activity.firstPraiseList;
        if(datas.getStatus().equals("1")){
            activity.praiseAdapter = new SupportAdapter(activity,activity.userId,activity.topicId,activity.themeId,activity.postId, activity.firstPraiseList, datas.getAvatURLHeader());
            activity.listView.setAdapter(activity.praiseAdapter);
            System.out.println("getPostpraiseinfo"+responseStr);
        }
    }
}
