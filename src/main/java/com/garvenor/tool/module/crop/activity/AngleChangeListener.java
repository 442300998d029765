/*
 * Applies the fine rotation picked on the angle ruler. It turns the ruler value into an angle,
 * then rebuilds the crop image matrix from the activity's base values: optional flip, quarter
 * turns plus the angle, then a fit scale, all about the pivot. It stores the angle in
 * activity.rotation and adjusts the crop rectangle; lastAngle skips work when the angle is
 * unchanged.
 */
package com.garvenor.tool.module.crop.activity;

import android.graphics.Matrix;

import com.garvenor.tool.module.crop.view.OnScaleChangeListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class AngleChangeListener implements OnScaleChangeListener{

    final CropActivity activity;
    Matrix matrix;
    float lastAngle;

    AngleChangeListener(CropActivity activity){
        this.activity = activity;
        matrix = new Matrix();
        lastAngle = 0.0f;
    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onValueChanged(int i, float v) {

        DecimalFormat df = new DecimalFormat(".#", new DecimalFormatSymbols(Locale.US));
        // The ruler value minus 45 is rounded to one decimal, e.g. 47.26 gives 2.26, formatted as
        // "2.3", parsed as 2.3; the US symbols keep '.' as the separator so parseDouble accepts
        // it.
        v = (float) Double.parseDouble(df.format(v - 45));

        // Because of the rounding, drags smaller than 0.1 degree rebuild nothing.
        if (v != lastAngle){

            // On first resume the angle is forced to 0 and the matrix is not pushed to the view,
            // but rotation and the crop rectangle are still updated.
            if (activity.firstResume){
                v = 0f;
            }

            // Starting from the base values each time means transforms never pile up across calls.
            matrix.setValues(activity.matrixValues);

            if (activity.invertedFlag){
                if (activity.pendingIndex % 2 == 0)
                    matrix.postScale(-1, 1, activity.offsetX, activity.offsetY);
                else
                    matrix.postScale(1, -1, activity.offsetX, activity.offsetY);
            }

            matrix.postRotate(activity.pendingIndex * 90 + v, activity.offsetX, activity.offsetY);

            activity.zoomScale = activity.computeFitScale(activity.imageWidth, activity.imageHeight, v);
            matrix.postScale(activity.zoomScale, activity.zoomScale, activity.offsetX, activity.offsetY);

            if (!activity.firstResume){
                activity.cropImageView.setImageMatrix(matrix);
            }

            activity.rotation = v;

            activity.adjustCropRect();

            lastAngle = v;
        }
    }

    @Override
    public String getLabel(int i) {
        return null;
    }
}
