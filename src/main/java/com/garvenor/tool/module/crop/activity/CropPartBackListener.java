/*
 * Forwards a click on its view to the part-crop activity's back-press handling, like the system
 * back key.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

class CropPartBackListener implements View.OnClickListener{

    final CropPartActivity activity;

    CropPartBackListener(CropPartActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
