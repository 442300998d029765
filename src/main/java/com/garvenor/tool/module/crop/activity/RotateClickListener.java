/*
 * Rotates the crop image a quarter turn per click. It updates pendingIndex, rebuilds the image
 * matrix from the base values with flip, quarter turns plus fine angle and a fit scale, then
 * readjusts the crop rectangle.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Matrix;
import android.view.View;

class RotateClickListener implements View.OnClickListener{

    final CropActivity activity;

    RotateClickListener(CropActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While mirrored, the index steps down instead of up.
        if (activity.invertedFlag)
            activity.pendingIndex--;
        else
            activity.pendingIndex++;

        // Wraps pendingIndex into 0..3: 4 becomes 0 and -1 becomes 3.
        if (activity.pendingIndex >= 4)
            activity.pendingIndex = 0;

        if (activity.pendingIndex < 0)
            activity.pendingIndex = 3;

        Matrix m = new Matrix();
        m.setValues(activity.matrixValues);

        if (activity.invertedFlag){
            if (activity.pendingIndex % 2 == 0)
                m.postScale(-1, 1, activity.offsetX, activity.offsetY);
            else
                m.postScale(1, -1, activity.offsetX, activity.offsetY);
        }

        m.postRotate(activity.rotation + activity.pendingIndex * 90, activity.offsetX, activity.offsetY);

        // Each quarter turn swaps width and height before computeFitScale, e.g. 800x600 becomes
        // 600x800.
        float tmp = activity.imageWidth;
        activity.imageWidth = activity.imageHeight;
        activity.imageHeight = tmp;

        activity.zoomScale = activity.computeFitScale(activity.imageWidth, activity.imageHeight, activity.rotation);
        m.postScale(activity.zoomScale, activity.zoomScale, activity.offsetX, activity.offsetY);

        activity.cropImageView.setImageMatrix(m);

        activity.adjustCropRect();
    }

}
