/*
 * Exchanges the back and fore images once images are loaded. The view's transform and transparency
 * are first saved to activity fields. The bitmaps and their TJBitmap records then trade places,
 * both thumbnails are refreshed, and the blend view is rebuilt from the new pair.
 */
package com.garvenor.tool.module.blend.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

class BoxBlendSwapImagesListener implements View.OnClickListener {

    private final BoxBlendActivity activity;

    BoxBlendSwapImagesListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.resultFlag) {
            Toast.makeText(activity, "请添加图片", Toast.LENGTH_SHORT).show();
        } else {
            ImageSaver.preventDoubleClick(v);
            // Capture the transform and transparency before the swap.
            activity.scale = activity.blendView.getAbsoluteScale();
            activity.degree = activity.blendView.getAbsoluteDegree();
            activity.translate = activity.blendView.getAbsoluteTranslate();
            activity.transparency = activity.blendView.getTransparencyValue();
            // The bitmaps swap through temp: with back A and fore B, backBitmap becomes B and
            // foreBitmap becomes A.
            Bitmap temp = activity.backBitmap;
            activity.backBitmap = activity.foreBitmap;
            activity.foreBitmap = temp;
            // backInfo and tjBitmap trade places as well, so they stay paired with the images the
            // same way after the swap.
            TJBitmap temp2 = activity.backInfo;
            activity.backInfo = activity.tjBitmap;
            activity.tjBitmap = temp2;
            activity.backImageView.setImageBitmap(activity.backBitmap);
            activity.foreImageView.setImageBitmap(activity.foreBitmap);
            // rebuildBlendView runs last, after the fields and thumbnails already hold the swapped
            // pair and the saved transform.
            activity.rebuildBlendView();
        }
    }
}
