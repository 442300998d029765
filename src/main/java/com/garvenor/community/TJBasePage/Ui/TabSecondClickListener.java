package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

/**
 * Tab two differs from tab one only in the highlighted label, the visible view and sortType "2".
 */
class TabSecondClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;

    TabSecondClickListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hotText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.newText.setTextColor(activity.getResources().getColor(R.color.blue));
        activity.copyText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.likeText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.hotIndicator.setVisibility(View.GONE);
        activity.newIndicator.setVisibility(View.VISIBLE);
        activity.copyIndicator.setVisibility(View.GONE);
        activity.likeIndicator.setVisibility(View.GONE);
        activity.sortType = "2";
        // Shares refreshMode 0 with tab one, so requestThemeInfo tells them apart only by sortType.
        activity.refreshMode = 0;
        activity.requestThemeInfo();
        activity.replyLayout.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.GONE);
    }
}
