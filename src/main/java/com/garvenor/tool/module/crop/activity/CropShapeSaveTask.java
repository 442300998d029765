/*
 * Maps CropShapeActivity's on-screen crop box back to bitmap pixels, combines the cropped part of
 * resultBitmap with cachedBitmap, and stores the outcome as a full-size mask on imageProcessor
 * before finishing with RESULT_OK. The box is measured in originalBitmap pixels but applied to
 * resultBitmap, so both are expected to share dimensions.
 */
package com.garvenor.tool.module.crop.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.welrodor.xcommon.utils.SizeCalculator;

class CropShapeSaveTask implements Runnable {
    final CropShapeActivity activity;

    CropShapeSaveTask(CropShapeActivity cropShapeActivity) {
        this.activity = cropShapeActivity;
    }

    @Override
    public void run() {
        float[] values = new float[9];
        //先使用原矩阵计算，不需要计算右移左移的问题
        Matrix matrix2 = new Matrix(activity.cropImageView.getImageMatrix());
        // Undoing the fine rotation and the cropMode quarter turns about the view centre leaves
        // the image matrix's scale from bitmap to view pixels. abs is taken because mirroring can
        // make that scale negative.
        matrix2.postRotate(-activity.rotationAngle - activity.cropMode * 90, activity.centerX, activity.centerY);
        matrix2.getValues(values);
        float scale = Math.abs(values[Matrix.MSCALE_X]);
        //裁剪框的中心点相对于图片中心点的偏移值
        float removeLeft = (activity.cropRect.centerX() - activity.padding - activity.centerX) / scale;
        // Each offset is the crop centre minus padding minus the view centre, divided into bitmap
        // pixels: a crop centre x of 620, padding 20, centerX 500 and scale 2 give removeLeft 50.
        float removeTop = (activity.cropRect.centerY() - activity.padding - activity.centerY) / scale;
        //裁剪框的宽高
        int width = (int) (activity.cropRect.width() / scale);
        int height = (int) (activity.cropRect.height() / scale);
        //裁剪点的左上角坐标
        int newLeft = (int) (activity.originalBitmap.getWidth() / 2 + removeLeft - width / 2);
        // With a 1000-pixel-wide bitmap, removeLeft 50 and width 200, newLeft is 500 + 50 - 100 =
        // 450; the halves use integer division.
        int newTop = (int) (activity.originalBitmap.getHeight() / 2 + removeTop - height / 2);
        newLeft = newLeft >= 0 ? newLeft : 0;
        newTop = newTop >= 0 ? newTop : 0;
        //若是超出边界，则让宽度，高度等于边界-值
        int newWidth = newLeft + width > activity.originalBitmap.getWidth() ? activity.originalBitmap.getWidth() - newLeft : width;
        // Corners below 0 are clamped first, then the size is trimmed at the far edge: newLeft 900
        // with width 200 on 1000 pixels gives newWidth 100.
        int newHeight = newTop + height > activity.originalBitmap.getHeight() ? activity.originalBitmap.getHeight() - newTop : height;

        Rect rect = new Rect(newLeft, newTop, newLeft + newWidth, newTop + newHeight);
        //截取结果图对应区域
        Bitmap newBitmap = SizeCalculator.cropBitmap(activity.resultBitmap, rect);
        //裁剪部分
        Bitmap cutBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565);
        // The white fill shows wherever cachedBitmap is null; when present, cachedBitmap is
        // stretched over the whole cut area.
        Canvas cutCanvas = new Canvas(cutBitmap);
        cutCanvas.drawColor(Color.WHITE);
        if (activity.cachedBitmap != null) {
            cutCanvas.drawBitmap(activity.cachedBitmap, null, new RectF(0, 0, newWidth, newHeight), null);
        }
        Bitmap finalBitmap = ImageBasicOperation.combineTwoAlphas(newBitmap, cutBitmap);
        //未裁剪的
        Bitmap outBitmap = Bitmap.createBitmap(activity.resultBitmap.getWidth(), activity.resultBitmap.getHeight(), Bitmap.Config.RGB_565);
        // Only the combined crop is drawn, stretched into rect; pixels outside rect keep the new
        // bitmap's initial zeroed contents.
        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(finalBitmap, null, rect, null);
        activity.imageProcessor.setMask(outBitmap);
        Intent result = new Intent();
        result.putExtra("info", activity.imageProcessor.getInfo());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
