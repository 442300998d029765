/*
 * Switches OwnShowActivity between a full view and a bare detail view on each click. The
 * activity's busy flag holds which view is showing.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.garvenor.community.R;

class OwnShowDetailToggleListener implements View.OnClickListener {
    final OwnShowActivity activity;

    OwnShowDetailToggleListener(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // busy true means the bars are hidden, so this branch brings back the white background and
        // both bars.
        if(this.activity.busy) {
            this.activity.albumsLayout.setBackgroundResource(R.color.white);
            this.activity.topLayout.setVisibility(View.VISIBLE);
            this.activity.bottomLayout.setVisibility(View.VISIBLE);
            this.activity.busy = false;
        }
        else {
            // Switches to the bare view, with the detailmessage background and both bars gone, and
            // sets busy so the next click undoes it.
            this.activity.albumsLayout.setBackgroundResource(R.color.detailmessage);
            this.activity.topLayout.setVisibility(View.GONE);
            this.activity.bottomLayout.setVisibility(View.GONE);
            this.activity.busy = true;
        }
    }
}
