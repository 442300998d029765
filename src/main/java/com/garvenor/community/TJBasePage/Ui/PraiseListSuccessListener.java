/*
 * Loads the first page of praise entries. The response is parsed with GsonUtil into DetailInfo,
 * the lastDetailUrl paging marker is cleared and the results become the shared list. On status
 * "1", a new SupportAdapter, given the request queue, the ids and the avatar URL header, replaces
 * the list view's adapter.
 */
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
        activity.lastDetailUrl = null;
        DetailInfo datas = GsonUtil.parseDetailInfo(responseStr);
        activity.pageDetailResults = datas.getResult();
        // detailResults and pageDetailResults are the same object, so later pages extend this list. It
        // is set even when the status is not "1".
        activity.detailResults = activity.pageDetailResults;
        if(datas.getStatus().equals("1")){
            // The adapter goes on commentListView, the same list view the comment handlers use, so
            // switching between comments and praise swaps adapters on one view.
            activity.supportAdapter = new SupportAdapter(activity,activity.requestQueue,activity.topicId,activity.themeId,activity.postId, activity.pageDetailResults, datas.getAvatURLHeader());
            activity.commentListView.setAdapter(activity.supportAdapter);
            System.out.println("getPostpraiseinfo"+responseStr);
        }
    }
}
