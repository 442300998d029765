/*
 * Forwards a click on its view to the shape-crop activity's back-press handling, like the system
 * back key.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

class CropShapeBackListener implements View.OnClickListener{

    final CropShapeActivity activity;

    CropShapeBackListener(CropShapeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
