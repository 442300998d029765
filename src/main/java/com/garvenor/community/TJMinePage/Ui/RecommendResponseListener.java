/*
 * Turns a successful Volley reply into the recommendation list. GsonUtil parses it into the
 * activity's recommend field, which RecommendItemClickListener later indexes by the tapped
 * position.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJMinePage.adapter.RecommendAdapter;
import com.garvenor.community.TJUtils.GsonUtil;

class RecommendResponseListener implements Response.Listener<String> {
    final MyRecommendActivity activity;

    RecommendResponseListener(MyRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // A new adapter is built for each reply, so every response replaces the whole list.
        this.activity.recommend = GsonUtil.parseAppRecommend(response);
        // The adapter is built with the application context, not the activity itself.
        this.activity.adapter = new RecommendAdapter(this.activity.getApplicationContext(), this.activity.recommend);
        this.activity.listView.setAdapter(this.activity.adapter);
    }
}
