/*
 * Routes a click on its view to the activity's onBackPressed, giving the back button the same path
 * as the system back key.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

class BoxBlendBackListener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendBackListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
