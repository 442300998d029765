/*
 * Turns the NewCropActivity image by a quarter turn, rebuilds its matrix from matrixValues, swaps
 * the tracked width and height, refits the zoom and readjusts the crop box.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Matrix;
import android.view.View;

class NewCropRotateListener implements View.OnClickListener {
    final NewCropActivity activity;

    NewCropRotateListener(NewCropActivity newCropActivity) {
        this.activity = newCropActivity;
    }

    @Override
    public void onClick(View v) {
        // quarterTurns stays in 0..3. It decreases while flipped is set and
        // increases otherwise. Wrapping examples: 3+1 becomes 0, and 0-1 becomes 3.
        if (activity.flipped) {
            // Counting down while flipped keeps the on-screen turn direction unchanged, because
            // the mirror is applied before the rotation.
            activity.quarterTurns--;
        } else {
            activity.quarterTurns++;
        }
        if (activity.quarterTurns >= 4) {
            activity.quarterTurns = 0;
        }
        if (activity.quarterTurns < 0) {
            activity.quarterTurns = 3;
        }
        Matrix matrix = new Matrix();
        matrix.setValues(activity.matrixValues);
        if (activity.flipped) {
            // Even turn counts mirror along x and odd counts along y, the same rule
            // NewCropFlipListener and NewCropSaveTask use, so all three build the same transform.
            if (activity.quarterTurns % 2 == 0) {
                matrix.postScale(-1, 1, activity.centerX, activity.centerY);
            } else {
                matrix.postScale(1, -1, activity.centerX, activity.centerY);
            }
        }
        matrix.postRotate(activity.rotationDegrees + activity.quarterTurns * 90, activity.centerX, activity.centerY);

        //交换高度，宽度
        float temp = activity.imageWidth;
        // A quarter turn swaps the displayed dimensions, so an 800 by 600 image is tracked as 600
        // by 800 from here on.
        activity.imageWidth = activity.imageHeight;
        activity.imageHeight = temp;
        // The swap has to come first so calcFitScale fits the turned dimensions.
        activity.zoomScale = activity.calcFitScale(activity.imageWidth, activity.imageHeight, activity.rotationDegrees);
        matrix.postScale(activity.zoomScale, activity.zoomScale, activity.centerX, activity.centerY);
        activity.cropImageView.setImageMatrix(matrix);
        activity.adjustCropRect();
    }
}
