/*
 * A layer view whose image frame gets an equal padding on all four sides, set by init from a 2 dp
 * value converted to pixels. All four constructors run the LayerView constructor first and then
 * init.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.content.Context;
import android.util.AttributeSet;

import com.welrodor.xcommon.utils.ImageSaver;

public class ImageLayerView extends LayerView {

    private Context photoContext;
    /**
     * Holds dp until init overwrites it with pixels, so the conversion must run only once.
     */
    int photoPadding = 2;


    public ImageLayerView(Context context) {
        super(context);
        init(context);
    }

    public ImageLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ImageLayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        photoContext = context;
        photoPadding = ImageSaver.dpToPx(photoContext, photoPadding);
        frameLayout.setPadding(photoPadding, photoPadding, photoPadding, photoPadding);
    }

    /**
     * Gives the image frame this width; the height follows from the layer's aspect ratio, so the
     * photo keeps its shape.
     */
    public void setLayerWidth(int width) {
        // The cast truncates, e.g. width 300 with aspectRatio 1.6 gives 187.5, so the height is
        // 187.
        setLayerSize(width, (int) (width / aspectRatio));
    }
}
