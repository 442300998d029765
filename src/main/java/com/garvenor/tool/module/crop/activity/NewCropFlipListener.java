/*
 * Mirrors the NewCropActivity image and its crop box horizontally, toggling flipped and rebuilding
 * the image matrix from matrixValues with the current quarter turns and fine rotation.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Matrix;
import android.view.View;

class NewCropFlipListener implements View.OnClickListener {
    final NewCropActivity activity;

    NewCropFlipListener(NewCropActivity newCropActivity) {
        this.activity = newCropActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.flipped) {
            activity.flipped = false;
        } else {
            activity.flipped = true;
        }
        // A mirrored image turns the opposite way, so the fine rotation angle changes sign on each
        // flip.
        activity.rotationDegrees = -activity.rotationDegrees;
        Matrix matrix = new Matrix();
        matrix.setValues(activity.matrixValues);
        if (activity.flipped) {
            // The mirror is applied before rotating, so when the image sits at an odd number of
            // quarter turns, a vertical flip in image space shows as horizontal on screen.
            if (activity.quarterTurns % 2 == 0) {
                matrix.postScale(-1, 1, activity.centerX, activity.centerY);
            } else {
                matrix.postScale(1, -1, activity.centerX, activity.centerY);
            }
        }
        matrix.postRotate(activity.quarterTurns * 90 + activity.rotationDegrees, activity.centerX, activity.centerY);

        activity.zoomScale = activity.calcFitScale(activity.imageWidth, activity.imageHeight, activity.rotationDegrees);
        matrix.postScale(activity.zoomScale, activity.zoomScale, activity.centerX, activity.centerY);
        activity.cropImageView.setImageMatrix(matrix);

        // mirror the crop rect horizontally around the image center
        float removeHeight = activity.cropRect.centerX() - activity.padding - activity.centerX;
        // The box centre's distance from the image centre is removed twice to reach the other
        // side: centerX 500, padding 20 and a box centred at 620 give 100, and shifting by -200
        // moves the centre to 420.
        activity.cropRect.offset(-removeHeight * 2, 0);
        activity.shelterView.setVisibleRectF(activity.cropRect);
        activity.cropImageView.invalidate();
        activity.adjustCropRect();
    }
}
