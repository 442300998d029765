package com.welrodor.xcommon.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Picks an image from the gallery. The picked bitmap reaches the callback synchronously, inside
 * deliverBitmapFromActivity, so a caller can read what the callback stored right after it.
 */
public class ImagePicker {
    public interface Callback {
        void onBitmap(Bitmap bitmap);
    }

    public static class EmptyCallback implements Callback {
        @Override
        public void onBitmap(Bitmap bitmap) {
        }
    }

    public static void requestPickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the image the pick returned and hands it to the callback; nothing is called when it
     * can't be read.
     */
    public static void deliverBitmapFromActivity(Activity activity, Intent data, Callback callback) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        try {
            InputStream in = activity.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                callback.onBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
