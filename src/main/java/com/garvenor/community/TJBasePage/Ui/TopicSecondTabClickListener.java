/*
 * Switches TopicActivity to its second tab and mirrors the first-tab listener. The all grid is
 * shown and the choice grid hidden, and in both the main and top tab bars the second button turns
 * red and the first black. No request is sent.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class TopicSecondTabClickListener implements View.OnClickListener {
    private final TopicActivity activity;

    TopicSecondTabClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.choiceGridView.setVisibility(View.GONE);
        activity.choiceGridView.setFocusable(false);
        activity.allGridView.setFocusable(false);
        activity.allGridView.setVisibility(View.VISIBLE);
        activity.selectView.setVisibility(View.GONE);
        activity.totalView.setVisibility(View.VISIBLE);
        activity.selectButton.setTextColor(activity.getResources().getColor(R.color.black));
        activity.totalButton.setTextColor(activity.getResources().getColor(R.color.red));
        activity.selectTopView.setVisibility(View.GONE);
        activity.totalTopView.setVisibility(View.VISIBLE);
        activity.selectTopButton.setTextColor(activity.getResources().getColor(R.color.black));
        activity.totalTopButton.setTextColor(activity.getResources().getColor(R.color.red));
        // pageOffset 1 with loadingFlag false marks the second tab; the first-tab listeners set 0
        // and true.
        activity.pageOffset = 1;
        activity.loadingFlag = false;
    }
}
