/*
 * Moves ThemereplyActivity to its likers tab by recolouring the four tab labels, setting
 * refreshMode, asking for the praise list and moving the tab indicator.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

/**
 * The likers tab: highlights it and loads the users who liked the theme.
 */
class LikeClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;

    LikeClickListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Three labels go to the plain detailmessage colour and only the likers label turns blue.
        activity.hotText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.newText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.copyText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.likeText.setTextColor(activity.getResources().getColor(R.color.blue));
        // refreshMode is set before requestPraiseInfo runs, so that call already sees mode 2.
        activity.refreshMode = 2;
        activity.requestPraiseInfo();
        activity.hotIndicator.setVisibility(View.GONE);
        activity.newIndicator.setVisibility(View.GONE);
        activity.copyIndicator.setVisibility(View.GONE);
        activity.likeIndicator.setVisibility(View.VISIBLE);
        // The reply layout is shown and the footer hidden for this tab.
        activity.replyLayout.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.GONE);
    }
}
