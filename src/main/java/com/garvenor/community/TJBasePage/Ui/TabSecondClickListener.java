package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

/**
 * Tab two differs from tab one only in the highlighted label, the visible view and filterType "2".
 */
class TabSecondClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;

    TabSecondClickListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabFirstText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.tabSecondText.setTextColor(activity.getResources().getColor(R.color.blue));
        activity.tabThirdText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.tabFourthText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.firstTabView.setVisibility(View.GONE);
        activity.secondTabView.setVisibility(View.VISIBLE);
        activity.thirdTabView.setVisibility(View.GONE);
        activity.fourthTabView.setVisibility(View.GONE);
        activity.filterType = "2";
        // Shares tabIndex 0 with tab one, so reloadReplies tells them apart only by filterType.
        activity.tabIndex = 0;
        activity.reloadReplies();
        activity.commentTabBar.setVisibility(View.VISIBLE);
        activity.emptyHint.setVisibility(View.GONE);
    }
}
