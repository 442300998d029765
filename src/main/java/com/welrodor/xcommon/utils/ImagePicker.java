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
    /** Longer edges are sampled down to at most this many pixels. */
    private static final int MAX_EDGE = 2048;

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
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(activity, uri, options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_EDGE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = decode(activity, uri, options);
            if (bitmap != null) {
                callback.onBitmap(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap decode(Activity activity, Uri uri, BitmapFactory.Options options)
            throws IOException {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
