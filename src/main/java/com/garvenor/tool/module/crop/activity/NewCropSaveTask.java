/*
 * Produces the final crop for NewCropActivity. It applies the flip and turns to displayBitmap and
 * previewBitmap, maps the on-screen crop box to pixels of the turned bitmaps, cuts the same region
 * from both, and rewrites channel index 1 of the preview cut. The pair then replaces
 * bitmapLoader's contents, the dialog is dismissed on the main thread, and the activity finishes
 * with RESULT_OK carrying bitmapLoader.getInfo(). Flip and rotation follow the same order as
 * NewCropFlipListener and NewCropRotateListener, so the saved region matches what was shown.
 */
package com.garvenor.tool.module.crop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.imageprocessingkit.oldkits.OpencvUtil;

class NewCropSaveTask implements Runnable {
    final NewCropActivity activity;
    final Dialog dialog;

    NewCropSaveTask(NewCropActivity newCropActivity, Dialog dialog) {
        this.activity = newCropActivity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Matrix matrix = new Matrix();
        if (activity.flipped) {
            if (activity.quarterTurns % 2 == 0) {
                matrix.postScale(-1, 1, activity.rawBitmap.getWidth() / 2, activity.rawBitmap.getHeight() / 2);
            } else {
                matrix.postScale(1, -1, activity.rawBitmap.getWidth() / 2, activity.rawBitmap.getHeight() / 2);
            }
        }

        matrix.postRotate(activity.quarterTurns * 90 + activity.rotationDegrees, activity.rawBitmap.getWidth() / 2, activity.rawBitmap.getHeight() / 2);

        // Both bitmaps get the same matrix so their cut regions line up; a rotation that is not a
        // whole quarter turn enlarges the output to the bounding box of the turned image.
        Bitmap travertineBitmap = Bitmap.createBitmap(activity.displayBitmap, 0, 0, activity.displayBitmap.getWidth(), activity.displayBitmap.getHeight(), matrix, true);
        Bitmap reverseBitmap = Bitmap.createBitmap(activity.previewBitmap, 0, 0, activity.previewBitmap.getWidth(), activity.previewBitmap.getHeight(), matrix, true);
        float[] values = new float[9];
        //先使用原矩阵计算，不需要计算右移左移的问题
        Matrix matrix2 = new Matrix(activity.cropImageView.getImageMatrix());
        // Removing the combined rotation about the view centre leaves the scale between view and
        // bitmap pixels; abs drops the sign a flip can give.
        matrix2.postRotate(-activity.rotationDegrees - activity.quarterTurns * 90, activity.centerX, activity.centerY);
        matrix2.getValues(values);
        float scale = Math.abs(values[Matrix.MSCALE_X]);
        //裁剪框的中心点相对于图片中心点的偏移值
        float removeLeft = (activity.cropRect.centerX() - activity.padding - activity.centerX) / scale;
        // Offsets in view pixels become bitmap pixels after dividing by scale: a crop centre x of
        // 620, padding 20, centerX 500 and scale 2 give removeLeft 50.
        float removeTop = (activity.cropRect.centerY() - activity.padding - activity.centerY) / scale;
        //裁剪框的宽高
        float width = activity.cropRect.width() / scale;
        float height = activity.cropRect.height() / scale;
        //裁剪点的左上角坐标
        int newLeft = (int) (travertineBitmap.getWidth() / 2 + removeLeft - width / 2);
        // Offsets are applied from the turned bitmap's centre, since that bitmap already matches
        // the on-screen orientation: width 1000, removeLeft 50 and a 200-pixel box give newLeft
        // 450.
        int newTop = (int) (travertineBitmap.getHeight() / 2 + removeTop - height / 2);
        newLeft = newLeft >= 0 ? newLeft : 0;
        newTop = newTop >= 0 ? newTop : 0;
        //若是超出边界，则让宽度，高度等于边界-值
        width = newLeft + width > travertineBitmap.getWidth() ? travertineBitmap.getWidth() - newLeft : width;
        // Corners are clamped at 0 first, then the size is trimmed at the far edge: newLeft 900
        // with width 200 on 1000 pixels leaves width 100.
        height = newTop + height > travertineBitmap.getHeight() ? travertineBitmap.getHeight() - newTop : height;

        // Width and height are truncated to whole pixels here, so newImage and reverseImage get
        // the same size and position.
        Bitmap newImage = Bitmap.createBitmap(travertineBitmap, newLeft, newTop, (int) width, (int) height);
        Bitmap reverseImage = Bitmap.createBitmap(reverseBitmap, newLeft, newTop, (int) width, (int) height);

        // A new ARGB_8888 bitmap starts fully transparent and matches the cut size.
        Bitmap emptyBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        emptyBitmap = OpencvUtil.getReverseAlphaImageFromBitmap(emptyBitmap);
        Bitmap alphaBitmap = ImageBasicOperation.readMaskchannelWithIndex(reverseImage, 1);
        emptyBitmap = ImageBasicOperation.combineTwoAlphas(alphaBitmap, emptyBitmap);
        reverseImage = ImageBasicOperation.writeMaskchannelWithIndex(reverseImage, emptyBitmap, 1);

        // The loader is cleared before the new pair is set, and getInfo is read only after
        // setBitmaps.
        activity.bitmapLoader.clear();
        activity.bitmapLoader.setBitmaps(newImage, reverseImage);
        // runOnUiThread runs the dismissal at once when already on the main thread and posts it
        // there otherwise, so it reaches the main thread whichever thread runs this task.
        activity.runOnUiThread(new DismissDialogTask(this));
        Intent result = new Intent();
        result.putExtra("info", activity.bitmapLoader.getInfo());
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
