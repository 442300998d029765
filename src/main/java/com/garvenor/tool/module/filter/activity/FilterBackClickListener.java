package com.garvenor.tool.module.filter.activity;

import android.view.View;

/**
 * Routes the on-screen back button through onBackPressed, so it asks before leaving, as the back
 * key does.
 */
class FilterBackClickListener implements View.OnClickListener {
    final FilterActivity activity;

    FilterBackClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
