/*
 * Back button handler for EventActivity; a click only finishes the activity.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class EventBackClickListener implements View.OnClickListener {
    final EventActivity activity;

    EventBackClickListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
