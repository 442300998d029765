package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

/**
 * Tab three uses refreshMode 1 and requestCounterDraw.
 */
class TabThirdClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;

    TabThirdClickListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hotText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.newText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.copyText.setTextColor(activity.getResources().getColor(R.color.blue));
        activity.likeText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        // sortType is not touched, so it keeps the value set by the last of tabs one or two.
        activity.refreshMode = 1;
        // Loading starts before the views are switched.
        activity.requestCounterDraw();
        activity.hotIndicator.setVisibility(View.GONE);
        activity.newIndicator.setVisibility(View.GONE);
        activity.copyIndicator.setVisibility(View.VISIBLE);
        activity.likeIndicator.setVisibility(View.GONE);
        activity.replyLayout.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.GONE);
    }
}
