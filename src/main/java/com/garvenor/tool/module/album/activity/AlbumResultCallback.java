/*
 * Receives the bitmap that ImagePicker delivers for AlbumMainActivity and ends that activity with
 * RESULT_OK. The bitmap is wrapped in a TJBitmap, and only its getInfo() value goes back to the
 * caller, under EXTRA_INFO.
 */
package com.garvenor.tool.module.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImagePicker;

class AlbumResultCallback  extends ImagePicker.EmptyCallback{
    final AlbumMainActivity activity;
    AlbumResultCallback(AlbumMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        TJBitmap tjBitmap=new TJBitmap(bitmap, 1);
        Intent intent=new Intent();
        intent.putExtra(AlbumMainActivity.EXTRA_INFO,tjBitmap.getInfo());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
