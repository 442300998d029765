package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class ToggleBarClickListener implements View.OnClickListener {
    ToggleBarClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    /**
     * barsHidden true means the top and bottom bars are hidden over the detailmessage background.
     * Each click flips both the views and the flag.
     */
    @Override
    public void onClick(View view) {

        if (activity.barsHidden) {
            activity.albumsLayout.setBackgroundResource(R.color.white);
            activity.topLayout.setVisibility(View.VISIBLE);
            activity.bottomLayout.setVisibility(View.VISIBLE);
            activity.barsHidden = false;
        } else {
            activity.albumsLayout.setBackgroundResource(R.color.detailmessage);
            activity.topLayout.setVisibility(View.GONE);
            activity.bottomLayout.setVisibility(View.GONE);
            activity.barsHidden = true;
        }


    }

    final ThemeActivity activity;
}
