/*
 * Image view for the rendered blend: it owns each bitmap it shows, and updateImage recycles the
 * previous one after the swap.
 */
package com.garvenor.tool.module.blend.view;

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

    public ShowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null updates are ignored; recycling after setImageBitmap keeps the view from drawing a
     * recycled bitmap.
     */
    public void updateImage(Bitmap image) {
        if(image != null)
        {
            Bitmap oldimage = getBitmapInDrawable();
            setImageBitmap(image);
            if (oldimage != null)
                oldimage.recycle();
        }
    }

    /**
     * Assumes a BitmapDrawable, which setImageBitmap provides; returns null when nothing is shown.
     */
    public Bitmap getBitmapInDrawable()
    {
        Drawable drawable = getDrawable();
        if (drawable == null)
        {
            return null;
        }
        else
        {
            BitmapDrawable tempDrawable = (BitmapDrawable)drawable;
            Bitmap tempBitmap = tempDrawable.getBitmap();
            return tempBitmap;
        }
    }
}
