/*
 * Sends a click on the attached view to the activity's onBackPressed, so it acts like the system
 * back key.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class MyMTBackClickListener implements View.OnClickListener {
    final MyMTActivity activity;

    MyMTBackClickListener(MyMTActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
