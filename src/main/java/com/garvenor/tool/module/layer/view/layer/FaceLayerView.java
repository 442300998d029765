/*
 * A LayerView with a uniform inner padding: every constructor calls init, which stores the
 * Context, passes the 2 dp value through ImageSaver.dpToPx and applies the result to all four
 * sides of the inherited frameLayout.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.content.Context;
import android.util.AttributeSet;

import com.welrodor.xcommon.utils.ImageSaver;

public class FaceLayerView extends LayerView {

    private Context context2;
    int padding2 = 2;

    public FaceLayerView(Context context) {
        super(context);
        init(context);
    }

    public FaceLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FaceLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FaceLayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context2 = context;
        // padding2 starts as a dp count and is overwritten with the converted value, so a second
        // init call on the same instance would convert an already converted number.
        padding2 = ImageSaver.dpToPx(context, padding2);
        this.frameLayout.setPadding(padding2, padding2, padding2, padding2);
    }
}
