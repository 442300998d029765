package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

/**
 * Tab three uses tabIndex 1 and loadThemeReplies.
 */
class TabThirdClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;

    TabThirdClickListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabFirstText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.tabSecondText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.tabThirdText.setTextColor(activity.getResources().getColor(R.color.blue));
        activity.tabFourthText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        // filterType is not touched, so it keeps the value set by the last of tabs one or two.
        activity.tabIndex = 1;
        // Loading starts before the views are switched.
        activity.loadThemeReplies();
        activity.firstTabView.setVisibility(View.GONE);
        activity.secondTabView.setVisibility(View.GONE);
        activity.thirdTabView.setVisibility(View.VISIBLE);
        activity.fourthTabView.setVisibility(View.GONE);
        activity.commentTabBar.setVisibility(View.VISIBLE);
        activity.emptyHint.setVisibility(View.GONE);
    }
}
