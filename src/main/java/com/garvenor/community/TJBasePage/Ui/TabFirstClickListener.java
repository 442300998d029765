/*
 * Click handler for ThemereplyActivity's first tab. It highlights the first label and indicator
 * and dims the other three, then reloads through requestThemeInfo and shows the reply box while
 * hiding the footer.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

/**
 * Tab one: sets sortType "0" and refreshMode 0.
 */
class TabFirstClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;

    TabFirstClickListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Label colours are looked up from resources on each click, and the three other labels all
        // get the detailmessage colour.
        activity.hotText.setTextColor(activity.getResources().getColor(R.color.blue));
        activity.newText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.copyText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.likeText.setTextColor(activity.getResources().getColor(R.color.detailmessage));
        activity.hotIndicator.setVisibility(View.VISIBLE);
        activity.newIndicator.setVisibility(View.GONE);
        activity.copyIndicator.setVisibility(View.GONE);
        activity.likeIndicator.setVisibility(View.GONE);
        // sortType and refreshMode must be set before requestThemeInfo, which runs after them.
        activity.sortType = "0";
        activity.refreshMode = 0;
        activity.requestThemeInfo();
        // The reply layout and footer are switched right after the request starts, whatever the
        // reload's outcome.
        activity.replyLayout.setVisibility(View.VISIBLE);
        activity.footerView.setVisibility(View.GONE);
    }
}
