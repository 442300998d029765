/*
 * Click handler that closes CommenActivity by calling finish() on the activity it was built with.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class CommenFinishClickListener implements View.OnClickListener {
    final CommenActivity activity;

    CommenFinishClickListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
