/*
 * ImageView that swaps in a new bitmap and recycles the one it showed before, so large images are
 * freed at once.
 */
package com.garvenor.tool.module.mask.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ShowImageView extends ImageView {


    public ShowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowImageView(Context context) {
        super(context);
    }

    public ShowImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null bitmap is ignored. The old bitmap is read before setImageBitmap and recycled only
     * after the view holds the new one, so callers must not use the old bitmap afterwards.
     */
    public void replaceImage(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        Bitmap inBitmap = getBitmapInDrawable();
        setImageBitmap(bitmap);

        //及时释放bitmap的内存
        if (inBitmap != null) {
            inBitmap.recycle();
        }

    }

    /**
     * Expects the drawable to be a BitmapDrawable; any other kind fails the cast.
     */
    public Bitmap getBitmapInDrawable() {
        Drawable dr = this.getDrawable();
        return dr == null ? null : ((BitmapDrawable) dr).getBitmap();
    }


}
