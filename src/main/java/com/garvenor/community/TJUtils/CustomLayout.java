package com.garvenor.community.TJUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The part of a "my comments" row that holds the picture label; tapping it shows the picture.
 */
public class CustomLayout extends LinearLayout {

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
