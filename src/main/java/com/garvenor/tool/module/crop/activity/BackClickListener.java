/*
 * Forwards a click on its view to the crop activity's back-press handling, like the system back
 * key.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final CropActivity activity;

    BackClickListener(CropActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
