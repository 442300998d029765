package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

/**
 * Switches the comment screen to its second tab. requestPraiseList() runs before listMode is set to 1,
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

        activity.commentText.setTextColor(activity.getResources().getColor(R.color.mycommunegery));
        activity.supportText.setTextColor(activity.getResources().getColor(R.color.redline));
        activity.requestPraiseList();
        activity.listMode = 1;
        activity.releaseLayout.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
        activity.commentView.setVisibility(View.GONE);
        activity.supportView.setVisibility(View.VISIBLE);
    }
}
