/*
 * Receives the bitmap that ImagePicker delivers after a pick in TJActivity, wraps it in a TJBitmap
 * created with the argument 1, and stores that TJBitmap's Info under "info" in the result intent
 * given at construction.
 */
package com.welrodor.xcommon.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImagePicker;

class TJBitmapResultCallback extends ImagePicker.EmptyCallback {

    final TJActivity activity;
    final Intent intent;

    TJBitmapResultCallback(TJActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        TJBitmap tjBitmap = new TJBitmap(bitmap, 1);
        intent.putExtra("info", tjBitmap.getInfo());
    }
}
