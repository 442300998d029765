package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

/**
 * Switches the comment screen to its second tab. switchTab() runs before currentTab is set to 1,
 * so it still sees the tab that was showing.
 */
class CommenTabClickListener implements View.OnClickListener {
    final CommenActivity activity;

    CommenTabClickListener(CommenActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View v)
    {

        activity.firstTabText.setTextColor(activity.getResources().getColor(R.color.mycommunegery));
        activity.secondTabText.setTextColor(activity.getResources().getColor(R.color.redline));
        activity.switchTab();
        activity.currentTab = 1;
        activity.firstTabContent.setVisibility(View.GONE);
        activity.secondTabContent.setVisibility(View.VISIBLE);
        activity.firstTabMarker.setVisibility(View.GONE);
        activity.secondTabMarker.setVisibility(View.VISIBLE);
    }
}
