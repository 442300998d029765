package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

/**
 * Tab one: sets filterType "0" and tabIndex 0.
 */
class TabFirstClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;

    TabFirstClickListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabFirstText.setTextColor(activity.getResources().getColor(R.color.blue));
        activity.tabSecondText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.tabThirdText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.tabFourthText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.firstTabView.setVisibility(View.VISIBLE);
        activity.secondTabView.setVisibility(View.GONE);
        activity.thirdTabView.setVisibility(View.GONE);
        activity.fourthTabView.setVisibility(View.GONE);
        // filterType and tabIndex must be set before reloadReplies, which runs after them.
        activity.filterType = "0";
        activity.tabIndex = 0;
        activity.reloadReplies();
        activity.commentTabBar.setVisibility(View.VISIBLE);
        // Each tab click hides the empty hint again.
        activity.emptyHint.setVisibility(View.GONE);
    }
}
