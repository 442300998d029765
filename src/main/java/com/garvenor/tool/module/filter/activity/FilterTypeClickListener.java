package com.garvenor.tool.module.filter.activity;

import android.view.View;

/**
 * Puts the slider on one adjustment type (an ImageAdjustView TYPE_ constant).
 */
class FilterTypeClickListener implements View.OnClickListener {
    final FilterActivity activity;
    final int type;

    FilterTypeClickListener(FilterActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        activity.selectType(type);
    }
}
