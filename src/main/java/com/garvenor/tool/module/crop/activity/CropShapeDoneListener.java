/*
 * Done button handler for CropShapeActivity that passes the work to its postRefresh method.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

class CropShapeDoneListener implements View.OnClickListener {
    final CropShapeActivity activity;

    CropShapeDoneListener(CropShapeActivity cropShapeActivity) {
        this.activity = cropShapeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.postRefresh();
    }
}
