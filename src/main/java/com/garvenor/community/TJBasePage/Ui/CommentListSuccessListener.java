/*
 * Turns the first-page comment response into the list shown on CommenActivity. The JSON is parsed
 * with GsonUtil, the lastPageUrl paging marker is cleared and the result list is stored in both
 * list fields. On status "1" a fresh CommentAdapter is bound to the activity's list view. The
 * next-page handler then appends to this same list.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJBasePage.adapter.CommentAdapter;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;

class CommentListSuccessListener implements Response.Listener<String> {
    private final CommenActivity activity;

    CommentListSuccessListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr) {//处理Json
        // Clearing lastPageUrl lets the next-page handler accept its first response even if the
        // text matches one seen before this reload.
        activity.lastPageUrl = null;
        TopicInfo datas = GsonUtil.parseTopicInfo(responseStr);
        activity.topicResults= datas.getResult();
        // selectedTopicResults and topicResults are the same list object, so later pages are appended
        // to it as well.
        activity.selectedTopicResults = activity.topicResults;
        // Only status "1" builds the adapter; both list fields are replaced before this check
        // whatever the status.
        if(datas.getStatus().equals("1")){
            activity.commentAdapter=new CommentAdapter(activity.getApplicationContext(),activity.topicResults,datas.getURLHeader());
            activity.commentListView.setAdapter(activity.commentAdapter);
            System.out.println("getPostINfo"+responseStr);
        }

    }//处理成功响应

}
