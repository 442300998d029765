/*
 * Appends a further page of praise entries to detailResults and refreshes the SupportAdapter over
 * it. On status "1", a response whose text differs from lastDetailUrl hides the footer, becomes
 * the new lastDetailUrl and has its results added; an identical text is ignored. Any other status
 * shows the footer.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.android.volley.Response;
import com.garvenor.community.TJBasePage.adapter.SupportAdapter;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;

class PraiseNextPageSuccessListener implements Response.Listener<String> {
    private final CommenActivity activity;

    PraiseNextPageSuccessListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseStr) {
        DetailInfo datas = GsonUtil.parseDetailInfo(responseStr);
        System.out.println("getpostnextinfo"+datas);
        if(datas.getStatus().equals("1")){
            // Example: a repeated fetch that returns the same text as the last accepted page
            // matches lastDetailUrl and adds nothing, so no entries are duplicated.
            if (!responseStr.equals(activity.lastDetailUrl)){
                activity.footerView.setVisibility(View.GONE);
                System.out.println(responseStr);
                activity.lastDetailUrl=responseStr;
                activity.detailResults.addAll(datas.getResult());
                // The adapter is refreshed over the merged detailResults, so all loaded pages stay
                // visible.
                if (activity.supportAdapter == null) {
                    // This is reached only when no SupportAdapter exists yet, for example when the
                    // first-page response did not have status "1".
                    activity.supportAdapter=new SupportAdapter(activity,activity.requestQueue,activity.topicId,activity.themeId,activity.postId,activity.detailResults, datas.getAvatURLHeader());
                    activity.commentListView.setAdapter(activity.supportAdapter);
                }
                activity.supportAdapter.notifyDataSetChanged();
            }
        }else {
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }
}
