/*
 * Appends a further page of comments to the list shown by CommenActivity. When the status is "1",
 * the results are merged into selectedTopicResults, the footer is hidden and the adapter is
 * refreshed; any other status shows the footer. The raw response text is kept in lastPageUrl, so
 * an identical repeat response is not appended twice.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.android.volley.Response;
import com.garvenor.community.TJBasePage.adapter.CommentAdapter;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;

class CommentNextPageSuccessListener implements Response.Listener<String> {
    private final CommenActivity activity;

    CommentNextPageSuccessListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr) {
        TopicInfo datas = GsonUtil.parseTopicInfo(responseStr);
        System.out.println("getpostnextinfo" + datas);
        if (datas.getStatus().equals("1")) {
            // Example: if two scroll events fetch the same page and both return identical text,
            // the second one equals lastPageUrl and is dropped.
            if (!responseStr.equals(activity.lastPageUrl)) {
                activity.footerView.setVisibility(View.GONE);
                System.out.println(responseStr);
                activity.lastPageUrl = responseStr;
                activity.selectedTopicResults.addAll(datas.getResult());
                // The adapter shows the merged selectedTopicResults, so all loaded pages stay
                // visible.
                if (activity.commentAdapter == null) {
                    // This is reached only when no adapter exists yet, for example when the
                    // first-page response did not have status "1".
                    activity.commentAdapter = new CommentAdapter(activity.getApplicationContext(), activity.selectedTopicResults, datas.getURLHeader());
                    activity.commentListView.setAdapter(activity.commentAdapter);
                }
                activity.commentAdapter.notifyDataSetChanged();
            }
        } else {
            // Any status other than "1" leaves the list unchanged and shows the footer instead.
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
