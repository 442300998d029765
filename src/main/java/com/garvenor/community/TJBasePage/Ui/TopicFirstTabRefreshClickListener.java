/*
 * Applies the same first-tab state as TopicFirstTabClickListener but sets the top bar before the
 * main bar. The choice grid becomes visible and the all grid hidden, and in both bars the
 * first-tab button turns red and the second black.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class TopicFirstTabRefreshClickListener implements View.OnClickListener {
    private final TopicActivity activity;

    TopicFirstTabRefreshClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.choiceGridView.setVisibility(View.VISIBLE);
        activity.choiceGridView.setFocusable(false);
        activity.allGridView.setFocusable(false);
        activity.allGridView.setVisibility(View.GONE);
        activity.selectTopView.setVisibility(View.VISIBLE);
        activity.totalTopView.setVisibility(View.GONE);
        activity.selectTopButton.setTextColor(activity.getResources().getColor(R.color.red));
        activity.totalTopButton.setTextColor(activity.getResources().getColor(R.color.black));
        activity.selectView.setVisibility(View.VISIBLE);
        activity.totalView.setVisibility(View.GONE);
        activity.selectButton.setTextColor(activity.getResources().getColor(R.color.red));
        activity.totalButton.setTextColor(activity.getResources().getColor(R.color.black));
        // Resets paging to the first-tab values, pageOffset 0 and loadingFlag true, matching the
        // other first-tab listener; no request is sent here.
        activity.pageOffset = 0;
        activity.loadingFlag = true;
    }

}
