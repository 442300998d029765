package com.garvenor.tool.module.filter.activity;

import android.view.View;

/**
 * Saves the filtered image and returns it to the caller.
 */
class FilterDoneClickListener implements View.OnClickListener {
    final FilterActivity activity;

    FilterDoneClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.saveAndFinish();
    }
}
