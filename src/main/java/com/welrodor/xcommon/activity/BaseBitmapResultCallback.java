/*
 * Receives the bitmap that ImagePicker delivers after a pick in BaseActivity, wraps it in a
 * TJBitmap created with the argument 1, and puts that TJBitmap's Info under the "info" extra of
 * the intent passed in at construction.
 */
package com.welrodor.xcommon.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImagePicker;

class BaseBitmapResultCallback extends ImagePicker.EmptyCallback {

    final BaseActivity activity;
    final Intent intent;

    BaseBitmapResultCallback(BaseActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        TJBitmap tjBitmap = new TJBitmap(bitmap, 1);
        intent.putExtra("info", tjBitmap.getInfo());
    }
}
