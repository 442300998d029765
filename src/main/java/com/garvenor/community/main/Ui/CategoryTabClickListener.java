/*
 * Handles a tap on the first category tab by setting the activity's type to "1", restyling the
 * tabs, reloading topics and recolouring the three tab backgrounds.
 */
package com.garvenor.community.main.Ui;

import android.graphics.Color;
import android.view.View;

import com.garvenor.community.R;

class CategoryTabClickListener implements View.OnClickListener {
    final CategoryActivity activity;
    CategoryTabClickListener(CategoryActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View view) {
        activity.type = "1";
        activity.applyTabStyle();
        activity.loadTopics();
        // These background calls run after applyTabStyle, so they replace any background it gave
        // these three views.
        activity.chuangyiTab.setBackgroundResource(
                R.color.white);
        activity.bizhiTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
        activity.qitaTab.setBackgroundColor(Color.parseColor("#f5f5f5"));
    }
}
