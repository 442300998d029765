/*
 * Editor base activity that reads an Info extra in onCreate, builds a TJBitmap from it, and, when
 * loadBitmaps is set, fills rgbaBitmap and maskBitmap according to the Info type. Subclasses pass
 * the current Info on to other screens, or back to the caller, under the "info" key. They can
 * return it at once with finishWithResult or after a short delay with dismissDialogAfterDelay. A
 * picked image arriving for request code 0xffff is turned into Info inside the result intent by
 * TJBitmapResultCallback.
 */
package com.welrodor.xcommon.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImagePicker;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

public class TJActivity extends UMActivity {
    public TJBitmap tjBitmap;
    public Bitmap rgbaBitmap;
    public Bitmap maskBitmap;
    /**
     * Read inside onCreate, so a subclass must change it before super.onCreate runs, for example
     * in its constructor, to skip decoding the bitmaps.
     */
    public boolean loadBitmaps = true;

    /**
     * This class only reads this flag, in onResume, where true shows a load-failure toast and
     * finishes the activity.
     */
    public boolean loadFailed = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Info info = getIntent().getParcelableExtra("info");
        // Without an info extra, tjBitmap and both bitmaps stay null, and finishWithResult returns
        // an intent with no "info" extra.
        if (info != null) {
            tjBitmap = new TJBitmap(getApplicationContext(), info);

            if (loadBitmaps) {
                switch (info.getType()) {
                    // Type 0: the mask is a new RGB_565 bitmap the size of the image, filled
                    // entirely white.
                    case 0:
                        rgbaBitmap = tjBitmap.getImageBitmap();
                        maskBitmap = Bitmap.createBitmap(rgbaBitmap.getWidth(),
                            rgbaBitmap.getHeight(), Bitmap.Config.RGB_565);
                        Canvas maskCanvas = new Canvas(maskBitmap);
                        maskCanvas.drawRGB(255, 255, 255);
                        break;
                    // Type 1: both the RGBA image and the mask are derived from the source bitmap
                    // by ImageBasicOperation.
                    case 1:
                        Bitmap raw = tjBitmap.getSourceBitmap();
                        rgbaBitmap = ImageBasicOperation.getRgbaImageWithSource(raw);
                        maskBitmap = ImageBasicOperation.getMaskImageWithSource(raw);
                        break;
                    // Type 2: the image and the mask both come from the TJBitmap. Any other type
                    // leaves both bitmaps null.
                    case 2:
                        rgbaBitmap = tjBitmap.getImageBitmap();
                        maskBitmap = tjBitmap.getMaskBitmap();
                        break;
                }
            }
        }
    }


    public void startActivityWithInfo(Intent intent) {
        // Relies on tjBitmap being set, which happens only when an info extra was present at
        // creation.
        intent.putExtra("info", tjBitmap.getInfo());
        startActivity(intent);
    }


    public void startActivityWithInfoForResult(Intent intent, int requestCode) {
        intent.putExtra("info", tjBitmap.getInfo());
        startActivityForResult(intent, requestCode);
    }


    public void startActivityWithBitmapForResult(Intent intent, int requestCode,
                                                 TJBitmap bitmap) {
        // Sends the Info of the given bitmap rather than this activity's tjBitmap.
        intent.putExtra("info", bitmap.getInfo());
        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onBackPressed() {
        // The confirm listener calls finish without setResult, so a caller that started this
        // screen for a result gets RESULT_CANCELED.
        new AlertDialog.Builder(this)
            .setMessage("退出编辑？")
            .setPositiveButton("确定", new TJExitConfirmListener(this))
            .setNegativeButton("取消", null)
            .show();
    }


    /**
     * Returns the result right away. dismissDialogAfterDelay does the same work after a delay and
     * also closes a dialog.
     */
    public void finishWithResult() {
        Intent resultIntent = new Intent();
        if (tjBitmap != null) {
            resultIntent.putExtra("info", tjBitmap.getInfo());
        }
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    public void dismissDialogAfterDelay(ProgressDialog dialog) {
        // A new Handler is bound to the calling thread's Looper, so this must be called on a
        // thread that has one, normally the UI thread. After 300 ms the runnable sets the result,
        // finishes, and then dismisses the dialog.
        new Handler().postDelayed(new FinishAndDismissRunnable(this, dialog), 300);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a failure flagged before the activity comes to the
        // foreground shows the toast and closes the screen at that point.
        if (loadFailed) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the exact code 0xffff is handled here, a narrower rule than BaseActivity's "0xfff0
        // and above".
        if (requestCode == 0xffff &&
            resultCode == RESULT_OK) {
            ImagePicker.deliverBitmapFromActivity(this, data,
                    new TJBitmapResultCallback(this, data));
        }
    }


    /**
     * This does not override anything, since UMActivity has no such method. Only the album class
     * with code 0xffff is routed to ImagePicker.
     */
    public void launchActivityForResult(Class<?> clazz, int requestCode) {
        if (clazz.equals(ActivityClassUtil.getAlbumMainActivity()) &&
            requestCode == 0xffff) {
            ImagePicker.requestPickImage(this, requestCode);
        } else {
            Intent intent = new Intent(this, clazz);
            startActivityForResult(intent, requestCode);
        }
    }
}
