/*
 * Performs the final crop on the full-size bitmaps. It repeats the view's flip and rotation on the
 * activity's color and mask bitmaps, maps the on-screen crop rectangle into the rotated pixels,
 * cuts both, and applies the stretched shape mask to channel 1 of the cut mask. It then stores the
 * pair in bitmapHelper, closes the dialog, and either saves the preview in boxMode or finishes
 * cropping.
 */
package com.garvenor.tool.module.crop.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.imageprocessingkit.oldkits.OpencvUtil;

class CropRunnable implements Runnable{

    final SaveClickListener parent;
    final Dialog dialog;

    CropRunnable(SaveClickListener parent,Dialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void run() {

        //调整图片角度
        Matrix m = new Matrix();

        // The flip axis follows pendingIndex parity as in the preview listeners; the pivot is the
        // source bitmap's center, using integer division.
        if (parent.activity.invertedFlag){
            if (parent.activity.pendingIndex % 2 == 0)
                m.postScale(-1, 1, parent.activity.sourceBitmap.getWidth() / 2, parent.activity.sourceBitmap.getHeight() / 2);
            else
                m.postScale(1, -1, parent.activity.sourceBitmap.getWidth() / 2, parent.activity.sourceBitmap.getHeight() / 2);
        }

        m.postRotate(parent.activity.pendingIndex * 90 + parent.activity.rotation, parent.activity.sourceBitmap.getWidth() / 2, parent.activity.sourceBitmap.getHeight() / 2);
        // With a rotation matrix, createBitmap sizes the output to the rotated bounds, so source
        // and alpha may be larger than the inputs; both use m, so their pixels stay aligned.
        Bitmap source = Bitmap.createBitmap(parent.activity.rgbaBitmap, 0, 0, parent.activity.rgbaBitmap.getWidth(), parent.activity.rgbaBitmap.getHeight(), m, true);
        Bitmap alpha = Bitmap.createBitmap(parent.activity.maskBitmap, 0, 0, parent.activity.maskBitmap.getWidth(), parent.activity.maskBitmap.getHeight(), m, true);

        //定位到裁切框位置
        float[] v = new float[9];
        Matrix m_tmp = new Matrix(parent.activity.cropImageView.getImageMatrix());
        // Undoing the rotation on a copy of the view matrix leaves only scale, with a sign from
        // any flip, in v[0]; the absolute value is screen pixels per bitmap pixel, e.g. 0.5.
        m_tmp.postRotate(-parent.activity.rotation - parent.activity.pendingIndex * 90, parent.activity.offsetX, parent.activity.offsetY);
        m_tmp.getValues(v);
        float tokenScale = Math.abs(v[0]);

        // Offsets are taken from the pivot, with padding removed, and divided by the scale: a crop
        // center 60 screen px right of the pivot at scale 0.5 is 120 bitmap px right.
        float tokenOffsetX = (parent.activity.cropRect.centerX() - parent.activity.padding - parent.activity.offsetX) / tokenScale;
        float tokenOffsetY = (parent.activity.cropRect.centerY() - parent.activity.padding - parent.activity.offsetY) / tokenScale;
        float tokenCropAreaWidth = parent.activity.cropRect.width() / tokenScale;
        float tokenCropAreaHeight = parent.activity.cropRect.height() / tokenScale;

        // Top-left equals bitmap center plus offset minus half the crop size, e.g. width 1000,
        // offset 120, crop width 400 gives 500+120-200 = 420.
        int newX = (int) (source.getWidth() / 2 + tokenOffsetX - tokenCropAreaWidth / 2);
        int newY = (int) (source.getHeight() / 2 + tokenOffsetY - tokenCropAreaHeight / 2);

        // Clamping keeps createBitmap inside the source; a rectangle running past the right or
        // bottom edge is shrunk, e.g. newX 700 with width 400 in 1000 px becomes width 300.
        if (newX < 0)
            newX = 0;

        if (newY < 0)
            newY = 0;

        if (newX + tokenCropAreaWidth > source.getWidth())
            tokenCropAreaWidth = source.getWidth() - newX;

        if (newY + tokenCropAreaHeight > source.getHeight())
            tokenCropAreaHeight = source.getHeight() - newY;

        //裁切图片
        Bitmap resultColor = Bitmap.createBitmap(source,newX,newY,(int)tokenCropAreaWidth,(int)tokenCropAreaHeight);
        Bitmap resultABit = Bitmap.createBitmap(alpha,newX,newY,(int)tokenCropAreaWidth,(int)tokenCropAreaHeight);
        // shapeMask is stretched to the crop size, reversed, and merged into channel 1 of the
        // cropped alpha bitmap.
        Bitmap mask = Bitmap.createBitmap((int)tokenCropAreaWidth,(int)tokenCropAreaHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        // A null source rect and a destination RectF stretch the whole shapeMask to the cropped
        // size.
        canvas.drawBitmap(parent.activity.shapeMask,null,new RectF(0,0,resultColor.getWidth(),resultColor.getHeight()),null);
        mask = OpencvUtil.getReverseAlphaImageFromBitmap(mask);
        Bitmap result = ImageBasicOperation.readMaskchannelWithIndex(resultABit, 1);
        Bitmap ac = ImageBasicOperation.combineTwoAlphas(result,mask);
        resultABit = ImageBasicOperation.writeMaskchannelWithIndex(resultABit, ac, 1);

        //刷新bitmapHelper
        parent.activity.bitmapHelper.prepare();
        parent.activity.bitmapHelper.setBitmaps(resultColor,resultABit);

        // runOnUiThread runs the action at once when already on the UI thread, as here via the
        // click Handler, so the dialog closes before saving or finishing.
        parent.activity.runOnUiThread(new DismissDialogRunnable(this));

        // boxMode saves the helper's composed preview; otherwise the activity finishes cropping
        // itself.
        if (parent.activity.boxMode){
            Bitmap resultFinal = parent.activity.bitmapHelper.getPreviewBitmap();
            parent.activity.saveCroppedBitmap(resultFinal);
        }else {
            parent.activity.finishCropping();
        }
    }

}
