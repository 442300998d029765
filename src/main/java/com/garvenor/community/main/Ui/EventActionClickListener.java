/*
 * Action button handler that parses EventActivity.title as an integer; only 1 calls loadTheme, and
 * a non-numeric title makes parseInt throw.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class EventActionClickListener implements View.OnClickListener {
    final EventActivity activity;

    EventActionClickListener(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (Integer.parseInt(activity.title)) {
            case 1:
                activity.loadTheme();
                break;
        }
    }
}
