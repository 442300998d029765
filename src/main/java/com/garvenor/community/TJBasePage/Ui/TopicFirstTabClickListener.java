/*
 * Switches TopicActivity to its first tab. The choice grid is shown and the all grid hidden. In
 * both the main and the top tab bars, the first button turns red and the second black, and the
 * paging state is reset. No network request is made here.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class TopicFirstTabClickListener implements View.OnClickListener {
    private final TopicActivity activity;

    TopicFirstTabClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.choiceGridView.setVisibility(View.VISIBLE);
        activity.choiceGridView.setFocusable(false);
        activity.allGridView.setFocusable(false);
        activity.allGridView.setVisibility(View.GONE);
        activity.selectView.setVisibility(View.VISIBLE);
        activity.totalView.setVisibility(View.GONE);
        activity.selectButton.setTextColor(activity.getResources().getColor(R.color.red));
        activity.totalButton.setTextColor(activity.getResources().getColor(R.color.black));
        activity.selectTopView.setVisibility(View.VISIBLE);
        activity.totalTopView.setVisibility(View.GONE);
        activity.selectTopButton.setTextColor(activity.getResources().getColor(R.color.red));
        activity.totalTopButton.setTextColor(activity.getResources().getColor(R.color.black));
        // pageOffset 0 with loadingFlag true marks the first tab as active; the second-tab
        // listeners set 1 and false.
        activity.pageOffset = 0;
        activity.loadingFlag = true;
    }

}
