/*
 * Toggles mirroring in the crop screen. It negates the fine angle and rebuilds the image matrix
 * from the base values with flip, rotation and fit scale. It then moves the angle ruler, mirrors
 * the crop rectangle about the pivot and lets the activity readjust it.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Matrix;
import android.view.View;

class FlipClickListener implements View.OnClickListener{

    final CropActivity activity;

    FlipClickListener(CropActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.invertedFlag)
            activity.invertedFlag = false;
        else
            activity.invertedFlag = true;

        // A mirrored image turns the opposite way, so the fine angle changes sign, e.g. 5.3
        // becomes -5.3.
        activity.rotation = -activity.rotation;

        Matrix m = new Matrix();
        m.setValues(activity.matrixValues);

        if (activity.invertedFlag){
            if (activity.pendingIndex % 2 == 0)
                m.postScale(-1, 1, activity.offsetX, activity.offsetY);
            else
                m.postScale(1, -1, activity.offsetX, activity.offsetY);
        }

        m.postRotate(activity.pendingIndex * 90 + activity.rotation, activity.offsetX, activity.offsetY);

        activity.zoomScale = activity.computeFitScale(activity.imageWidth, activity.imageHeight, activity.rotation);
        m.postScale(activity.zoomScale, activity.zoomScale, activity.offsetX, activity.offsetY);
        activity.cropImageView.setImageMatrix(m);

        // Ruler position is (45 + angle) * scaleStep, the inverse of AngleChangeListener's value
        // minus 45; -5.3 gives 39.7 * scaleStep.
        activity.rotateScale.scrollTo((int) ((45 + activity.rotation) * activity.scaleStep), 0);

        // diff is the crop center's distance from the pivot; shifting by -2*diff reflects it, e.g.
        // diff 30 moves the rectangle 60 px left, so its center ends 30 px left of the pivot.
        float diff = activity.cropRect.centerX() - activity.padding - activity.offsetX;
        activity.cropRect.offset(-diff * 2, 0);

        activity.shelterView.setVisibleRectF(activity.cropRect);
        activity.cropImageView.invalidate();

        activity.adjustCropRect();
    }

}
