package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class PhotoToggleClickListener implements View.OnClickListener {
    PhotoToggleClickListener(ImageLoadListener owner) {
        this.owner = owner;
    }

    /**
     * Same toggle as ToggleBarClickListener. Tapping the photo and tapping the bar share one
     * barsHidden through the activity, so the two stay in step.
     */
    @Override
    public void onClick(View view) {
        if (owner.activity.barsHidden) {
            owner.activity.albumsLayout.setBackgroundResource(R.color.white);
            owner.activity.topLayout.setVisibility(View.VISIBLE);
            owner.activity.bottomLayout.setVisibility(View.VISIBLE);
            owner.activity.barsHidden = false;
        } else {
            owner.activity.albumsLayout.setBackgroundResource(R.color.detailmessage);
            owner.activity.topLayout.setVisibility(View.GONE);
            owner.activity.bottomLayout.setVisibility(View.GONE);
            owner.activity.barsHidden = true;
        }
    }

    final ImageLoadListener owner;
}
