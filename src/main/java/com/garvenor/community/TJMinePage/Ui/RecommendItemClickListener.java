/*
 * On a tap in the recommendation list, records the chosen item's pkid and name through
 * recordRecommend. It then opens the event activity on that item's URL.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    final MyRecommendActivity activity;

    RecommendItemClickListener(MyRecommendActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position is used directly as the index into recommend.getResult(), with no header
        // offset.
        this.activity.recordRecommend(this.activity.recommend.getResult().get(position).getPkid(), this.activity.recommend.getResult().get(position).getName());

        Intent intent = new Intent(this.activity, ActivityClassUtil.getEventActivity());
        intent.putExtra("url", this.activity.recommend.getResult().get(position).getUrl());
        // tytl goes in as the String "0" and review as the int 1, so the receiving activity must
        // read each with the matching type.
        intent.putExtra("tytl", "0");
        intent.putExtra("review", 1);
        this.activity.startActivity(intent);
    }
}
