/*
 * Shows a mosaic preview of the current matting result. It requires an alpha bitmap; when one
 * exists it disables the buttons and swaps the border view for a preview view holding the engine's
 * output.
 */
package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.garvenor.tool.R;

class MatMosaicClickListener implements View.OnClickListener {

    final MatActivity activity;

    MatMosaicClickListener(MatActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // With no alpha there is nothing to preview, so a toast is shown and the buttons stay
        // enabled.
        if ((activity.alphaBitmap == null)) {
            Toast.makeText(activity, activity.getString(R.string.Toast_10),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        activity.disableButtons();

        // 显示预览图片
        Bitmap mosaicBitmap = activity.matEngine
                .imgMatMosaic(activity.cutoutBitmap, activity.alphaBitmap);

        activity.borderView.setVisibility(View.INVISIBLE);
        activity.previewView.setVisibility(View.VISIBLE);
        activity.previewView.clearPreview(); // 清除预览画线
        activity.previewView.setImageBitmap(mosaicBitmap);
    }
}
