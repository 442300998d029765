/*
 * On confirm, cuts the preview, color and alpha bitmaps to one rectangle read from the crop view.
 * It wraps the three results in a new TJBitmap and returns its info plus the rectangle as the
 * activity result.
 */
package com.garvenor.tool.module.crop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.SizeCalculator;

class CropPartConfirmListener implements View.OnClickListener{

    final CropPartActivity activity;

    CropPartConfirmListener(CropPartActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The same rectangle cuts the color and alpha bitmaps, so all three results cover one
        // region.
        Rect cropRect = activity.cropImageView.getCropRect();
        Bitmap resultPreview = activity.cropImageView.getCroppedImage();
        Bitmap resuleColor = SizeCalculator.cropBitmap(activity.bitmapTask.getColorBitmap(), cropRect);
        Bitmap resultAlpha = SizeCalculator.cropBitmap(activity.bitmapTask.getAlphaBitmap(), cropRect);
        TJBitmap bitmapHelper = new TJBitmap(resultPreview, resuleColor, resultAlpha);

        Intent data = new Intent();
        data.putExtra("info",bitmapHelper.getInfo());
        data.putExtra(CropPartActivity.RECT_EXTRA,cropRect);

        // The caller reads "info" and RECT_EXTRA from the returned Intent once the activity
        // finishes.
        activity.setResult(Activity.RESULT_OK,data);
        activity.finish();
    }

}
