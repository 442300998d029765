/*
 * Applies the same second-tab state as TopicSecondTabClickListener but updates the top bar before
 * the main bar. The all grid becomes visible and the choice grid hidden, and in both bars the
 * second-tab button turns red and the first black.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class TopicSecondTabRefreshClickListener implements View.OnClickListener {
    private final TopicActivity activity;

    TopicSecondTabRefreshClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.choiceGridView.setVisibility(View.GONE);
        activity.choiceGridView.setFocusable(false);
        activity.allGridView.setFocusable(false);
        activity.allGridView.setVisibility(View.VISIBLE);
        activity.selectTopView.setVisibility(View.GONE);
        activity.totalTopView.setVisibility(View.VISIBLE);
        activity.selectTopButton.setTextColor(activity.getResources().getColor(R.color.black));
        activity.totalTopButton.setTextColor(activity.getResources().getColor(R.color.red));
        activity.selectView.setVisibility(View.GONE);
        activity.totalView.setVisibility(View.VISIBLE);
        activity.selectButton.setTextColor(activity.getResources().getColor(R.color.black));
        activity.totalButton.setTextColor(activity.getResources().getColor(R.color.red));
        // Sets the second-tab paging values, pageOffset 1 and loadingFlag false, exactly as the
        // other second-tab listener does; nothing is fetched here.
        activity.pageOffset = 1;
        activity.loadingFlag = false;
    }

}
